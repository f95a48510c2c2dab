/*
 * Builds the more dialog from dialog_more and gives each of its three buttons a listener
 * constructed with this fragment.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.chat.HistoryViewModel
import app.chat.HistoryViewModelFactory
import app.click2.ChatDeleteClickListener
import app.click2.ChatNavClickListener
import app.click2.ChatTipsClickListener
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.app.MyApp

/**
 * The more dialog of a history row (the chat in HistoryViewModel.selectedSession): delete, rename (which
 * runs onRenameAction, set by the opener) and cancel.
 */
class MoreDialogFragment : DialogFragment() {
    /**
     * Because it is scoped to the activity, this resolves to the same HistoryViewModel instance
     * that RenameDialogFragment and the activity's other fragments get. The factory is only used
     * when no instance exists yet, and nothing is resolved until value is first read.
     */
    @JvmField
    val viewModel: Lazy<HistoryViewModel> = activityViewModels {
        HistoryViewModelFactory(requireContext().applicationContext as MyApp, (requireContext().applicationContext as MyApp).repository)
    }

    @JvmField
    var onRenameAction: Function0<Unit>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated against the dialog's container without being attached, and the
        // framework adds it later.
        val root = inflater.inflate(R.layout.dialog_more, container, false)
        root.findViewById<View>(R.id.btn_delete).setOnClickListener(ChatDeleteClickListener(1, this))
        root.findViewById<View>(R.id.btn_rename).setOnClickListener(ChatTipsClickListener(1, this))
        root.findViewById<View>(R.id.btn_cancel).setOnClickListener(ChatNavClickListener(this, 1))
        return root
    }
}
