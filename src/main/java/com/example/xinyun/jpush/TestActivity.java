/*
 * Screen that shows one notification: a fixed title bar whose back button finishes the screen, and
 * two text views filled from the launching intent's extras under JPush's notification title and
 * alert keys. Without extras, both views keep the text from the layout.
 */
package com.example.xinyun.jpush;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.xinyun.R;

/**
 * Opened by MyReceiver when the user taps a push notification: shows its title and content.
 */
public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_test);
        TextView mTitle = findViewById(R.id.mTitle);
        mTitle.setText("通知");
        findViewById(R.id.mLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView jpushTvTitle = findViewById(R.id.jpushTvTitle);
        TextView jpushTvContent = findViewById(R.id.jpushTvContent);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, and a TextView shows null as empty
            // text.
            jpushTvTitle.setText(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            jpushTvContent.setText(bundle.getString("cn.jpush.android.ALERT"));
        }
    }
}
