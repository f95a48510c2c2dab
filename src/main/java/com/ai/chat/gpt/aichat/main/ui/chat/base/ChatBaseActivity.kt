/*
 * Base for chat screens that adds a rate-or-exit step on back, a native ad slot and PDF export of
 * a list. onCreate stores the creation time in AppPrefs. On every back press, showRateOrExit reads
 * that time together with a persisted try counter to decide whether to show the rate dialog. It
 * then shows the enter ad and finishes. attachNativeAd creates the ad view kept in adView, which
 * onResume refreshes.
 */
package com.ai.chat.gpt.aichat.main.ui.chat.base

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdManager
import app.rate2.RateDialogFragment
import callbacks.EnterAdCallback
import callbacks.NativeAdsCallback
import callbacks.PdfGenerationCallback
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.ads.nativeads.small.NativeAdView
import com.ai.chat.gpt.aichat.base.TTSBaseActivity
import com.ai.chat.gpt.aichat.pdf.PdfGenerator
import logging.DebugLog
import prefs.AdPrefs
import app.prefs.AppPrefs

abstract class ChatBaseActivity : TTSBaseActivity() {

    /**
     * Marked final so subclasses cannot skip the rate-or-exit flow on system back.
     */
    final override fun onBackPressed() {
        showRateOrExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each ChatBaseActivity creation overwrites this value, so the stay time in showRateOrExit
        // is measured from the most recently created chat screen.
        AppPrefs.getInstance().prefs.edit().putLong("key_stay_start_ms", System.currentTimeMillis()).apply()
    }

    private val stayCheckTask: () -> Unit = {
        if (isForeground and isForeground) {
            adView?.refreshAd()
        }
    }

    var adView: NativeAdView? = null

    override fun onResume() {
        super.onResume()
        adView?.refreshAd()
        // Ads are preloaded on every resume unless the premium flag is set; a missing flag counts
        // as not premium.
        if (!AdPrefs.getInstance().getBoolean("key_ad_premium_status", false)) {
            AdManager.preloadAll()
        }
    }

    final override fun onStop() {
        super.onStop()
        // Removes any pending stayCheckTask posts from the handler once the screen is no longer
        // visible.
        handler.removeCallbacks(stayCheckTask)
    }

    fun saveViewsAsPdf(view: RecyclerView, fileName: String) {
        // Renders the given RecyclerView into an A4 PDF named fileName and reports the outcome to
        // a new PdfGenerationCallback.
        PdfGenerator.getBuilder()
            .setContext(this)
            .setViews(mutableListOf(view))
            .setFileName(fileName)
            .setPageSize(PdfGenerator.A4)
            .setCallback(PdfGenerationCallback())
            .create()
    }

    // -------------------------------
    // MAIN RATE LOGIC FUNCTION
    // -------------------------------
    fun showRateOrExit() {
        // Once the rated flag is true, the dialog is never shown and back goes straight to the ad
        // and finish.
        val isRated = AppPrefs.getInstance().getBoolean("key_rate_162", false)
        DebugLog.log("rate flag = $isRated")
        
        val shouldShow = if (!isRated) {
            val count = AppPrefs.getInstance().getInt("key_rate_try_count", 0)
            // The counter is saved before the parity check, so the first back press reads 1 (odd,
            // time check) and the second reads 2 (even, dialog shown).
            AppPrefs.getInstance().putInt(count + 1, "key_rate_try_count")

            // Every other try shows the dialog; the rest only after 30 seconds on screen
            val isEvenCount = (AppPrefs.getInstance().getInt("key_rate_try_count", 0) % 2 == 0)
            if (isEvenCount) {
                true
            } else {
                val start = AppPrefs.getInstance().prefs.getLong("key_stay_start_ms", System.currentTimeMillis())
                // Example: a screen created at 1,000,000 ms with back pressed at 1,045,000 ms
                // gives 45 s, which is enough to show the dialog; if the start key is missing, the
                // fallback is the current time, giving 0.
                val duration = Math.abs(Math.abs(System.currentTimeMillis() - start) / 1000)
                DebugLog.log("rate foreground sec = $duration")
                duration >= 30
            }
        } else {
            false
        }
        if (shouldShow) {
            val rateDialog = RateDialogFragment()
            if (!rateDialog.isAdded()) {
                rateDialog.show(supportFragmentManager, "rd")
            }
            // Exit waits for dismissal: the enter ad and finish run only when the dialog closes.
            rateDialog.onDismissCallback = {
                AdManager.getInstance().showAd(this, "enter", false, EnterAdCallback())
                finish()
            }
        } else {
            // Same exit path as after the dialog, but run immediately.
            AdManager.getInstance().showAd(this, "enter", false, EnterAdCallback())
            finish()
        }
    }

    fun attachNativeAd(
        topContainer: FrameLayout,
        bottomContainer: FrameLayout
    ) {
        // When the chat placement is disabled, both containers are left untouched; a null
        // placement also does nothing.
        if (!AdManager.getInstance().isPlacementIdEnabled("chat")) return

        val placement = AdManager.getInstance()
            .findPlacement("chat")

        placement?.let {

            when {
                // Any position other than exactly "top", including null, uses the bottom
                // container.
                TextUtils.equals(it.position, "top") -> {
                    topContainer.visibility = android.view.View.VISIBLE
                    bottomContainer.visibility = android.view.View.GONE
                }

                else -> {
                    topContainer.visibility = android.view.View.GONE
                    bottomContainer.visibility = android.view.View.VISIBLE
                }
            }

            val targetContainer =
                if (TextUtils.equals(it.position, "top")) topContainer else bottomContainer

            // Stored in adView so onResume can refresh it; each call adds another view to the
            // chosen container.
            adView = NativeAdView(this).apply {
                setAdPlaceId("chat")
                setNativeAdStyle(12)
                setAdTheme(0)
                setAdBackgroundRes(R.color.main_color_white_trans_light)
                setOnAdsCallback(NativeAdsCallback(this@ChatBaseActivity))
            }

            targetContainer.addView(adView)
        }
    }
}
