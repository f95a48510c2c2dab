/*
 * Handles clicks on the child buttons of chat message rows. The clicked view's id picks copy,
 * delete, read aloud or share, and each action is sent to analytics under its own event name. The
 * row's ChatMessage is looked up from the adapter by position, and its msg text is used by every
 * action except delete.
 */
package billing;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.base.TTSBaseActivity;
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import analytics.AnalyticsHub;
import model.ChatMessage;

/**
 * The buttons of the free chat's message rows: copy, share, delete and read aloud. Sent and
 * received messages behave the same.
 */
public final class BillingGateListener implements OnItemChildClickListener {
    public final ChatComplexActivity activity;

    public BillingGateListener(ChatComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast needs an adapter that holds ChatMessage items.
        ChatMessage message = (ChatMessage) adapter.getItem(position);
        // Sent and received buttons share each branch; a click on any other child view does
        // nothing.
        int id = view.getId();
        if (id == R.id.btn_receive_copy || id == R.id.btn_send_copy) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The message text is both the clip label and the clip content.
            clipboard.setPrimaryClip(ClipData.newPlainText(message.msg, message.msg));
            Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT).show();
            AnalyticsHub.EventTracker.track("message_copy");
        } else if (id == R.id.btn_receive_delete || id == R.id.btn_send_delete) {
            // Only the adapter's row is removed here; the list redraws from the adapter.
            adapter.removeAt(position);
            AnalyticsHub.EventTracker.track("message_delete");
        } else if (id == R.id.btn_receive_read || id == R.id.btn_send_read) {
            // Reading toggles: a second tap stops the speech.
            if (TTSBaseActivity.isSpeaking()) {
                TTSBaseActivity.stopSpeaking();
            } else {
                TTSBaseActivity.speak(message.msg);
            }
            AnalyticsHub.EventTracker.track("message_read");
        } else if (id == R.id.btn_receive_share || id == R.id.btn_send_share) {
            // The plain-text share goes through the system chooser, titled with the share_send_to
            // string.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, message.msg);
            intent.setType("text/plain");
            activity.startActivity(Intent.createChooser(intent, activity.getResources().getText(R.string.share_send_to)));
            AnalyticsHub.EventTracker.track("message_forward");
        }
    }
}
