/*
 * Receives the result of PDF generation. On success the file is shared through a FileProvider
 * content URI and a system chooser; on failure the error is only printed and logged.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.pdf.PdfGenerator;

import java.io.File;

import core.AppContextHolder;
import logging.DebugLog;

/** Shares the written PDF of a chat. */
public final class PdfGenerationCallback implements PdfGenerator.Callback {
    @Override
    public void onSuccess(File file) {
        DebugLog.log("pdf saved = " + file.getAbsolutePath());
        Context context = AppContextHolder.getContext();
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // This flag lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, context.getText(R.string.share_send_to));
        // NEW_TASK is needed because the application context, not an activity, starts the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        DebugLog.log("pdf failed = " + e.getMessage());
    }
}
