/*
 * Shows a frameless, full-screen update prompt built from dialog_update_layout. The static
 * showIfNeeded compares the app's version code with two stored thresholds and decides whether to
 * show it. Like the suggest dialog, onCreateView checks the required children, then builds a
 * binding that onViewCreated uses and onDestroyView clears. The close view must exist for the
 * layout to load, but it is not stored in the binding and gets no listener.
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
import com.ai.chat.gpt.aichat.R
import com.google.android.material.card.MaterialCardView
import databinding.UpdateDialogBinding
import androidx.viewbinding.ViewBindings
import credits.DismissClickListener
import androidx.fragment.app.FragmentActivity
import prefs.AdPrefs
import util.AppVersion

class UpdateDialog : DialogFragment() {

    /**
     * Non-null only between a successful onCreateView and onDestroyView. onViewCreated
     * force-unwraps it.
     */
    var binding: UpdateDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_App_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view : View = inflater.inflate(R.layout.dialog_update_layout, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.btn_close
        // The children are checked in this order: close, ok, then preview card. missingId always
        // names the child whose lookup failed.
        val btnClose : AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.btn_close)
        if (btnClose != null) {
            missingId = R.id.btn_ok
            val btnOk : AppCompatButton? = ViewBindings.findChildViewById(view, R.id.btn_ok)
            if (btnOk != null) {
                // The root must be a ConstraintLayout. It fills both the root and the container
                // slots of the binding.
                val container : ConstraintLayout = view as ConstraintLayout
                val previewCard : MaterialCardView? = ViewBindings.findChildViewById(view, R.id.preview_card)
                if (previewCard != null) {
                    this.binding = UpdateDialogBinding(container, btnOk, container, previewCard)
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    return this.binding!!.root
                }
                // This is reached only when preview_card is missing, after close and ok were both
                // found.
                missingId = R.id.preview_card
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // Full-screen sizing is applied on every start, once the dialog window exists.
        requireDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding!!.previewCard.setOnClickListener(DismissClickListener())
        this.binding!!.container.setOnClickListener(DismissClickListener())
        // The ok button gets an UpdateClickListener with argument 0 and this fragment.
        this.binding!!.btnOk.setOnClickListener(UpdateClickListener(0, this))
    }

    companion object {
        /**
         * Shows the dialog when this version is below the config's key_suggest_version or
         * key_min_version. Below the minimum the dialog cannot be cancelled.
         */
        @JvmStatic
        fun showIfNeeded(activity: FragmentActivity) {
            val versionCode = AppVersion.getVersionCode()
            // Both thresholds default to 0 when their keys are absent, so with no stored values
            // any version code of 0 or more shows nothing.
            val minVersion = AdPrefs.getInstance().getInt("key_min_version", 0)
            val suggestVersion = AdPrefs.getInstance().getInt("key_suggest_version", 0)
            // For example, with version 10, a minimum of 12 and a suggested version of 11, the
            // dialog shows and is not cancelable. With version 12, a minimum of 12 and a suggested
            // version of 15, it shows and is cancelable.
            if (versionCode < minVersion || versionCode < suggestVersion) {
                val dialog = UpdateDialog()
                dialog.isCancelable = versionCode >= minVersion
                // The dialog is added to the activity's fragment manager under the tag "ud".
                dialog.show(activity.supportFragmentManager, "ud")
            }
        }
    }
}
