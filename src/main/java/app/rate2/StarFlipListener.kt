package app.rate2

import android.content.Intent
import android.net.Uri
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import app.dialog2.SuggestDialog
import app.prefs.AppPrefs
import com.ai.chat.gpt.aichat.R

/**
 * The end of a star's flip. The opening flip (not filled) turns the star back and starts the red
 * point's loop towards star 5. A rating is saved (key_rate_162, so the dialog is not offered
 * again): five stars open the store page, fewer open the suggestion dialog.
 */
class StarFlipListener(
    private val view: AppCompatImageView,
    private val fragment: RateDialogFragment,
    private val isFilled: Boolean
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        if (!isFilled) {
            view.setImageResource(R.drawable.ic_rate_star)
            fragment.starRevealRunnable?.let { fragment.handler.post(it) }
            return
        }
        AppPrefs.getInstance().putBoolean("key_rate_162", true, false)
        if (!fragment.isAdded) {
            return
        }
        if (view.id == R.id.ivStar5) {
            try {
                val context = fragment.requireContext()
                fragment.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            SuggestDialog().show(fragment.parentFragmentManager, "sd")
        }
    }
}
