/*
 * Empty subclass of JPush's JCommonService that adds no code of its own.
 */
package com.example.xinyun.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
