/*
 * Holds the views of the complex chat screen, each looked up once by id in a layout inflated with
 * no parent. inflate creates the view tree and the private constructor fills each field with
 * findViewById on it. The caller then attaches root, for example through setContentView, and reads
 * the fields directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.chat.gpt.aichat.R;

/** The views of activity_chat_complex. */
public final class ActivityChatComplexBinding {
    public final View root;
    public final TextView btnBack;
    public final TextView tvCredits;
    public final TextView btnCredits;
    public final TextView btnRefresh;
    public final TextView btnAutoRead;
    public final TextView btnShare;
    public final FrameLayout topNativeLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView simpleRecyclerView;
    public final FrameLayout bottomNativeLayout;
    public final EditText etInput;
    public final TextView btnSpeech;
    public final TextView btnSend;

    private ActivityChatComplexBinding(View root) {
        this.root = root;
        // findViewById gives null for an id the layout lacks, so a renamed id shows up later as a
        // NullPointerException where the field is used, not here.
        btnBack = root.findViewById(R.id.btn_back);
        tvCredits = root.findViewById(R.id.tv_credits);
        btnCredits = root.findViewById(R.id.btn_credits);
        btnRefresh = root.findViewById(R.id.btn_refresh);
        btnAutoRead = root.findViewById(R.id.btn_auto_read);
        btnShare = root.findViewById(R.id.btn_share);
        topNativeLayout = root.findViewById(R.id.top_native_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        simpleRecyclerView = root.findViewById(R.id.simple_recycler_view);
        bottomNativeLayout = root.findViewById(R.id.bottom_native_layout);
        etInput = root.findViewById(R.id.et_input);
        btnSpeech = root.findViewById(R.id.btn_speech);
        btnSend = root.findViewById(R.id.btn_send);
    }

    public static ActivityChatComplexBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not turned into layout params;
        // the container it is attached to supplies them.
        return new ActivityChatComplexBinding(inflater.inflate(R.layout.activity_chat_complex, null, false));
    }
}
