/*
 * Builds the rename dialog from RenameDialogBinding, fills the name field from the activity-scoped
 * HistoryViewModel, and wires OK and cancel to listeners constructed with this fragment. The
 * binding lives only between onCreateView and onDestroyView.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.binding.RenameDialogBinding
import app.chat.HistoryViewModel
import app.chat.HistoryViewModelFactory
import app.click2.SearchShowClickListener
import app.click2.SearchSendClickListener
import com.ai.chat.gpt.aichat.app.MyApp

/** Renames the chat in HistoryViewModel.selectedSession: OK saves a non-blank name, cancel closes. */
class RenameDialogFragment : DialogFragment() {
    @JvmField
    var binding: RenameDialogBinding? = null

    /**
     * Scoped to the activity, so the selectedSession read below is whatever the history screen set
     * on the shared instance.
     */
    @JvmField
    val viewModel: Lazy<HistoryViewModel> = activityViewModels {
        HistoryViewModelFactory(requireContext().applicationContext as MyApp, (requireContext().applicationContext as MyApp).repository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RenameDialogBinding.inflate(inflater, container)
        this.binding = binding
        // The field starts with the chat's first message. When no session is selected this sets
        // null, which leaves the field empty.
        binding.nameInput.setText(viewModel.value.selectedSession?.firstMsg)
        binding.btnOk.setOnClickListener(SearchSendClickListener(1, this))
        binding.btnCancel.setOnClickListener(SearchShowClickListener(1, this))
        return binding.root
    }

    /**
     * Clearing the binding stops the fragment from holding the destroyed view tree while the
     * fragment itself outlives it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
