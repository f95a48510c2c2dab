/*
 * Stores the suggestion dialog's root, close and OK buttons, container and preview card exactly as
 * the caller passes them. Nothing is looked up or checked here, so a null argument leaves a null
 * field.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/** The views of dialog_suggest_layout. */
public final class SuggestDialogBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView btnClose;
    public final AppCompatButton btnOk;
    public final ConstraintLayout container;
    public final MaterialCardView previewCard;

    public SuggestDialogBinding(ConstraintLayout root, AppCompatTextView btnClose, AppCompatButton btnOk,
                                ConstraintLayout container, MaterialCardView previewCard) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.container = container;
        this.previewCard = previewCard;
    }
}
