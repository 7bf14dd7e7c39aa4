/*
 * Lets page JavaScript ask the app to dial: phoneCall parses a JSON string, reads its phoneNum
 * field and opens the system dialer with that number, using the Context passed to the constructor.
 */
package com.example.xinyun.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: JS和Android交互的方法类
 */

public class AndroidForJs {
    private Context mContext;

    public AndroidForJs(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void phoneCall(String jsonParams) {
        LogUtil.e("TAG===js返回：" + jsonParams);

        if (TextUtils.isEmpty(jsonParams)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            // getString throws JSONException when phoneNum is absent, and the catch below only
            // prints it, so no dialer opens.
            String telNum = jsonObject.getString("phoneNum");
            if(!TextUtils.isEmpty(telNum))
            {
                //直接一步到位，Uri.parse()转换出来的就是Uri对象
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNum));
                // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                mContext.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
