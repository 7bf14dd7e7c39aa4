/*
 * Callback that receives the offered version when the user accepts an update prompt.
 */
package com.example.xinyun.wight;

import com.example.xinyun.bean.VersionBean;

public interface AppUpdateFunction {
    void confirmFunction(VersionBean version);
}
