/*
 * Builds a send-email intent to the feedback inbox. The subject joins the app name, version code
 * and feedback title with dashes. The body starts with blank lines for the user's text, followed
 * by package, version and device details. The intent goes through a chooser; if starting it
 * throws, a short toast reports the failure.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.ai.chat.gpt.aichat.R;

import logging.DebugLog;
import util.AppVersion;

/** The feedback email: to the feedback address, with the app, its version and the device in it. */
public final class FeedbackUtils {
    private FeedbackUtils() {
    }

    public static void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        String appName = context.getString(R.string.app_name);
        String feedbackTitle = context.getString(R.string.settings_feedback);
        // For example, name App, version code 12 and title Feedback give the subject
        // App-12-Feedback.
        intent.putExtra(Intent.EXTRA_SUBJECT,
                TextUtils.concat(appName, "-", String.valueOf(AppVersion.getVersionCode()), "-", feedbackTitle));
        String emailText = "\n\n\npk : " + context.getApplicationContext().getPackageName()
                + "\nvc : " + AppVersion.getVersionCode()
                + "\nvn : " + AppVersion.getVersionName()
                + "\nDevice Manufacturer: " + Build.MANUFACTURER
                + "\nDevice Brand/Model: " + Build.MODEL
                + "\nSystem Version: " + Build.VERSION.RELEASE;
        DebugLog.log("send email str = " + emailText);
        intent.putExtra(Intent.EXTRA_TEXT, emailText);
        try {
            Intent chooser = Intent.createChooser(intent, feedbackTitle);
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // chooser.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
