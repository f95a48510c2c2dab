/*
 * Inflates dialog_rename and keeps direct references to its name field and its two buttons.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ai.chat.gpt.aichat.R;

/** The views of dialog_rename. */
public final class RenameDialogBinding {
    public final View root;
    public final EditText nameInput;
    public final TextView btnCancel;
    public final TextView btnOk;

    private RenameDialogBinding(View root) {
        this.root = root;
        // Each view is looked up once by id, and an id the layout lacks leaves that field null.
        nameInput = root.findViewById(R.id.name_input);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnOk = root.findViewById(R.id.btn_ok);
    }

    public static RenameDialogBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false the container only supplies layout params, and the caller
        // attaches root itself.
        return new RenameDialogBinding(inflater.inflate(R.layout.dialog_rename, container, false));
    }
}
