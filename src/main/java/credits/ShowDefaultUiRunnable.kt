package credits

import android.view.View

/** Puts the watch-ad button back: its text shown, its progress bar hidden. */
class ShowDefaultUiRunnable(private val fragment: CreditsDialogFragment) : Runnable {
    override fun run() {
        val binding = fragment.binding ?: return
        binding.tvWatchAds.visibility = View.VISIBLE
        binding.loadingAdsProgressBar.visibility = View.GONE
    }
}
