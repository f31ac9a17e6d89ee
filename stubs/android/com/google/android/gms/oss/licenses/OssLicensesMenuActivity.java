/* Stand-in for Play services' open-source licences screen: lists the libraries this build uses. */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    private static String title;

    public static void setActivityTitle(String activityTitle) {
        title = activityTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (title != null) {
            setTitle(title);
        }
        TextView text = new TextView(this);
        // Fixed text, unlike the Play services screen, which lists licences from generated data.
        text.setText("AndroidX, Material Components, Volley, Gson, Kotlin, Sentry: Apache License 2.0");
        setContentView(text);
    }
}
