package host;

/** What a dialog tells the screen that shows it. */
public final class DialogHost {
    private DialogHost() {
    }

    public interface DialogHostListener {
        void onDialogClose();

        void onDialogCancel();
    }
}
