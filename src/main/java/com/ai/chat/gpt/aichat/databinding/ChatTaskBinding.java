/*
 * Looks up every view of the chat_task layout once, in the private constructor, and exposes each
 * as a final field. The only way in is inflate, which inflates the layout detached from any
 * parent. The fields fall into three groups: a header of buttons with a credits label, two frames
 * around two lists, and an input row with the speech button, the text field and the send button.
 */
package com.ai.chat.gpt.aichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.chat.gpt.aichat.R;

/** The views of chat_task.xml, the task chat (ChatTaskActivity). */
public final class ChatTaskBinding {
    public final LinearLayout root;
    public final ImageView btnBack;
    public final TextView tvCredits;
    public final ImageView btnCredits;
    public final ImageView btnRefresh;
    public final ImageView btnShare;
    public final ImageView btnAutoRead;
    public final FrameLayout topNativeLayout;
    public final RecyclerView simpleRecyclerView;
    public final RecyclerView recyclerView;
    public final FrameLayout bottomNativeLayout;
    public final ImageView btnSpeech;
    public final EditText etInput;
    public final ImageView btnSend;

    private ChatTaskBinding(View root) {
        // The root of chat_task must be a LinearLayout, or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        btnBack = root.findViewById(R.id.btn_back);
        tvCredits = root.findViewById(R.id.tv_credits);
        btnCredits = root.findViewById(R.id.btn_credits);
        btnRefresh = root.findViewById(R.id.btn_refresh);
        btnShare = root.findViewById(R.id.btn_share);
        btnAutoRead = root.findViewById(R.id.btn_auto_read);
        topNativeLayout = root.findViewById(R.id.top_native_layout);
        // The two lists come from separate ids, so the layout must hold both; either field is null
        // if its id is absent.
        simpleRecyclerView = root.findViewById(R.id.simple_recycler_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        bottomNativeLayout = root.findViewById(R.id.bottom_native_layout);
        btnSpeech = root.findViewById(R.id.btn_speech);
        etInput = root.findViewById(R.id.et_input);
        btnSend = root.findViewById(R.id.btn_send);
    }

    public static ChatTaskBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the caller must pass root to setContentView.
        return new ChatTaskBinding(inflater.inflate(R.layout.chat_task, null, false));
    }
}
