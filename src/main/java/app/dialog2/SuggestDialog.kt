/*
 * Shows a frameless, full-screen dialog built from dialog_suggest_layout. onCreateView checks that
 * three required children exist and throws, naming the first one missing. It then builds the
 * binding and makes the window background transparent. onViewCreated attaches click listeners
 * through that binding, and onDestroyView clears it. The binding is therefore only usable between
 * view creation and view destruction.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.click.HelpLinkClickListener
import app.click.SubscriptionClickListener
import com.ai.chat.gpt.aichat.R
import com.google.android.material.card.MaterialCardView
import databinding.SuggestDialogBinding
import androidx.viewbinding.ViewBindings
import credits.DismissClickListener

class SuggestDialog : DialogFragment() {

    /**
     * Set only in onCreateView and cleared in onDestroyView. The force-unwraps in onViewCreated
     * depend on onCreateView having already succeeded.
     */
    var binding: SuggestDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_App_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view : View = inflater.inflate(R.layout.dialog_suggest_layout, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.btn_close
        // The children are checked in this order: close, ok, then preview card. missingId is moved
        // forward before each lookup, so a failure reports the first missing child.
        val btnClose : AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.btn_close)
        if (btnClose != null) {
            missingId = R.id.btn_ok
            val btnOk : AppCompatButton? = ViewBindings.findChildViewById(view, R.id.btn_ok)
            if (btnOk != null) {
                // The layout root must be a ConstraintLayout. It is passed to the binding twice,
                // as both root and container.
                val container : ConstraintLayout = view as ConstraintLayout
                missingId = R.id.preview_card
                val previewCard : MaterialCardView? = ViewBindings.findChildViewById(view, R.id.preview_card)
                if (previewCard != null) {
                    this.binding = SuggestDialogBinding(container, btnClose, btnOk, container, previewCard)
                    // With a transparent window background, only the inflated layout shows around
                    // the content.
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    return this.binding!!.root
                }
            }
        }
        // For example, if btn_close exists but btn_ok does not, missingId is still btn_ok, so that
        // is the resource name put in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full screen on each start. The layout is set here because
        // the dialog's window exists by this point.
        requireDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding!!.previewCard.setOnClickListener(DismissClickListener())
        this.binding!!.container.setOnClickListener(DismissClickListener())
        // Each click listener receives this fragment together with an integer argument.
        this.binding!!.btnClose.setOnClickListener(SubscriptionClickListener(1, this))
        this.binding!!.btnOk.setOnClickListener(HelpLinkClickListener(1, this))
    }
}
