package com.example.xinyun.activity;

import android.app.Activity;
import android.content.Intent;

import com.example.xinyun.activity.web.AboutWebActivity;
import com.example.xinyun.app.MyApplication;
import com.example.xinyun.wight.OutLoginDialog;

/**
 * The screen changes that many screens share.
 */
public class ToActivity {

    /**
     * The "logged in elsewhere" dialog while it is shown; screens close it before showing another.
     */
    public static OutLoginDialog dialog;

    public static void toWebActivity(Activity act, String url, String title) {
        Intent intent = new Intent(act, AboutWebActivity.class);
        intent.putExtra("path", url);
        intent.putExtra("name", title);
        act.startActivity(intent);
    }

    public static void toMainActivity(Activity act, int newuser, String phone) {
        Intent intent = new Intent(act, MainActivity.class);
        intent.putExtra("newuser", newuser);
        intent.putExtra("phone", phone);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
    }

    /**
     * Tells the user the account was logged in elsewhere; confirming clears the login and goes
     * back to the login screen.
     */
    public static void setOutLogin(Activity act, String msg) {
        dialog = new OutLoginDialog(act, msg);
        dialog.setOnButtonClickListener(new OutLoginDialog.OnButtonClickListener() {
            @Override
            public void onDetermineClick() {
                dialog = null;
                MyApplication.getInstance().startLoginActivity();
            }
        });
        dialog.show();
    }
}
