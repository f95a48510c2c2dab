package base;

import androidx.fragment.app.DialogFragment;

/** The base of the app's full-screen dialogs. */
public abstract class BaseDialogFragment extends DialogFragment {
}
