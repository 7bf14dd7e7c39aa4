/*
 * Shows full-screen, transparent update prompts centred over targetView. Each method inflates its
 * own layout, builds a PopupWindow, fills in a message from version, and wires two views. The
 * confirm view dismisses and passes version to appUpdateFunction; the close view only dismisses.
 * The first method shows the version's description; the second builds a question from the version
 * number.
 */
package com.example.xinyun.wight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.xinyun.R;
import com.example.xinyun.bean.VersionBean;

public class MyPopupWindow {


    public static void showAppUpdate(Activity activity, View targetView, String message,AppUpdateFunction appUpdateFunction,VersionBean version) {
        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = LayoutInflater.from(activity).inflate(R.layout.view_pw_app_update, null);
        // MATCH_PARENT on both axes makes the popup cover the screen. With focusable false, the
        // popup does not take key input.
        final PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, false);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setFocusable(false);
        // Every key event delivered to targetView, such as back, is consumed. Nothing here removes
        // this listener after the popup closes.
        targetView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });

        TextView vpauTvMs = layout.findViewById(R.id.vpauTvMs);
        TextView vpauTvLjsj = layout.findViewById(R.id.vpauTvLjsj);
        ImageView vpauIvGb = layout.findViewById(R.id.vpauIvGb);
        // version and appUpdateFunction are used without null checks, so both must be non-null.
        vpauTvMs.setText(version.getDesciption());

        vpauTvLjsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                // The popup is dismissed before the callback runs, with the same version object
                // that was shown.
                appUpdateFunction.confirmFunction(version);
            }
        });

        vpauIvGb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });


        // window is created fresh on each call, so this is always true here; repeated calls stack
        // separate popups.
        if (!window.isShowing()) {
            window.showAtLocation(targetView, Gravity.CENTER, 0, 0);
        }
    }


    public static void showAppUpdate02(Activity activity, View targetView, String message,AppUpdateFunction appUpdateFunction,VersionBean version) {
        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Same setup as showAppUpdate, but with a different layout.
        View layout = LayoutInflater.from(activity).inflate(R.layout.view_pw_app_update02, null);
        final PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, false);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setFocusable(false);
        targetView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });

        TextView vpauTvMs = layout.findViewById(R.id.vpauTvMs);
        TextView vpauTvLjsj = layout.findViewById(R.id.vpauTvLjsj);
        // Here the close control is a TextView, matching this layout rather than the first one.
        TextView vpauIvGb = layout.findViewById(R.id.vpauIvGb);
        View vpauV = layout.findViewById(R.id.vpauV);
        // For a version number "2.1", the text reads 检测到新版本v2.1是否更新？.
        vpauTvMs.setText("检测到新版本v"+version.getVersionno()+"是否更新？");

        vpauTvLjsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                appUpdateFunction.confirmFunction(version);
            }
        });

        vpauIvGb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });


        if (!window.isShowing()) {
            window.showAtLocation(targetView, Gravity.CENTER, 0, 0);
        }
    }
}
