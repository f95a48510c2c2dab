package a4;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/** The base of the app's fragments: a main-thread handler. */
public abstract class BaseFragment extends Fragment {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
