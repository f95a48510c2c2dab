/*
 * Holds the back button, the list and the empty-message text of the history screen, found by id in
 * a tree that inflate creates without a parent. An id missing from the layout leaves its field
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.chat.gpt.aichat.R;

/** The views of activity_history. */
public final class ActivityHistoryBinding {
    public final View root;
    public final TextView btnBack;
    public final RecyclerView recyclerView;
    public final TextView tvEmptyMsg;

    private ActivityHistoryBinding(View root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btn_back);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvEmptyMsg = root.findViewById(R.id.tv_empty_msg);
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
        return new ActivityHistoryBinding(inflater.inflate(R.layout.activity_history, null, false));
    }
}
