/*
 * Stores the update dialog's views exactly as the caller passes them, with no lookup and no null
 * checks. Unlike the suggestion dialog, it has an OK button but no close button.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/** The views of dialog_update_layout. */
public final class UpdateDialogBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnOk;
    public final ConstraintLayout container;
    public final MaterialCardView previewCard;

    public UpdateDialogBinding(ConstraintLayout root, AppCompatButton btnOk, ConstraintLayout container,
                               MaterialCardView previewCard) {
        this.root = root;
        this.btnOk = btnOk;
        this.container = container;
        this.previewCard = previewCard;
    }
}
