/*
 * Shows a full-screen, frameless dialog that offers extra credits, with buttons to watch an ad,
 * upgrade or close. onCreateView inflates the layout and looks up each required child view in
 * turn, building a DialogBinding. onViewCreated then uses that binding to attach click listeners
 * and fill in the bonus title, and onDestroyView clears it. grantRewardCredits adds the configured
 * reward to the stored credit count. The companion helpers start the reward ad load and reset the
 * pending flag before posting a UI update.
 */
package credits

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.ads2.AdManager
import app.chat.CreditsViewModel
import app.click2.DialogActionClickListener
import app.click2.HistoryAdsClickListener
import app.click2.MultiActionClickListener
import logging.AdLog
import app.prefs.AppPrefs
import helper.CreditsHelper
import com.ai.chat.gpt.aichat.R
import com.google.android.material.card.MaterialCardView
import prefs.AdPrefs
import databinding.DialogBinding
import base.BaseDialogFragment

class CreditsDialogFragment : BaseDialogFragment() {

    /**
     * Set only when every view lookup in onCreateView succeeds, and reset to null in
     * onDestroyView. onViewCreated and showDefaultUi dereference it with !!, so they rely on it
     * being set.
     */
    @JvmField var binding: DialogBinding? = null

    /**
     * showDefaultUi resets this flag to false each time it runs.
     */
    @JvmField var isRewardPending = false

    /**
     * Scoped to the host activity, so the credits LiveData is shared with anything else in that
     * activity using the same view model.
     */
    private val viewModel: CreditsViewModel by activityViewModels()

    /**
     * Adds the "reward_credits" value to the stored total, e.g. 10 stored plus a reward of 5
     * writes 15. When attached, it also publishes the total and shows a toast; when detached, it
     * only writes the preference, since getString and the toast need a context.
     */
    fun grantRewardCredits() {
        if (isAdded) {
            val currentCredits = CreditsHelper.currentCredits()
            val bonus = AdPrefs.getInstance().getInt("reward_credits", -1)
            val newCredits = currentCredits + bonus
            // This putInt takes the value first and the key second.
            AppPrefs.getInstance().putInt(newCredits, "key_current_credits")
            // Re-reads through CreditsHelper instead of reusing newCredits, so observers see
            // whatever the helper reports after the write.
            viewModel.creditsLive.value = CreditsHelper.currentCredits()
            val redeemMessage = getString(
                R.string.messages_get_success,
                AdPrefs.getInstance().getInt("reward_credits", -1)
            )
            val ctx = context
            if (ctx != null) {
                Toast.makeText(ctx, redeemMessage, Toast.LENGTH_LONG).show()
            }
        } else {
            // Without CreditsHelper, the fallback chain is spelled out here: the stored wallet,
            // else "key_default_credits", else 20.
            val defaultCredit = AdPrefs.getInstance().getInt("key_default_credits", 20)
            val creditWallet = AppPrefs.getInstance().getInt("key_current_credits", defaultCredit)
            val bonus = AdPrefs.getInstance().getInt("reward_credits", -1)
            val newCredits = creditWallet + bonus
            AppPrefs.getInstance().putInt(newCredits, "key_current_credits")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_App_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_credits_add, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_ads
        // Each successful lookup advances missingId to the next ID, so the first null result
        // leaves missingId naming exactly the view that was not found.
        val btnWatchAds = ViewBindings.findChildViewById<FrameLayout>(root, R.id.btn_ads)
        if (btnWatchAds != null) {
            missingId = R.id.btn_close
            val btnAdClose = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.btn_close)
            if (btnAdClose != null) {
                missingId = R.id.btn_upgrade
                val btnUpgrade = ViewBindings.findChildViewById<FrameLayout>(root, R.id.btn_upgrade)
                if (btnUpgrade != null) {
                    // The layout's root must be a ConstraintLayout; the same object serves as both
                    // the binding root and layoutMain.
                    val layoutMain: ConstraintLayout = root as ConstraintLayout
                    missingId = R.id.loading_ads_progress_bar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.loading_ads_progress_bar)
                    if (progressBar != null) {
                        missingId = R.id.preview_card
                        val previewCard = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.preview_card)
                        if (previewCard != null) {
                            missingId = R.id.tv_bonus_title
                            val tvBonusTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_bonus_title)
                            if (tvBonusTitle != null) {
                                missingId = R.id.tv_watch_ads
                                val tvWatchAds = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_watch_ads)
                                if (tvWatchAds != null) {
                                    binding = DialogBinding(
                                        root = layoutMain,
                                        btnWatchAds = btnWatchAds,
                                        btnClose = btnAdClose,
                                        btnUpgrade = btnUpgrade,
                                        layoutMain = layoutMain,
                                        loadingAdsProgressBar = progressBar,
                                        previewCard = previewCard,
                                        tvBonusTitle = tvBonusTitle,
                                        tvWatchAds = tvWatchAds
                                    )

                                    // Transparent window background
                                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    // This is the only successful return path, so a non-null
                                    // binding is guaranteed whenever onViewCreated runs.
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if btn_upgrade is absent,
        // missingId is still R.id.btn_upgrade and the message names that resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view hierarchy is gone; the fragment object itself may
        // outlive its views.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Make the dialog full-screen.
        requireDialog().window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preview card and the background each get their own DismissClickListener instance.
        binding!!.previewCard.setOnClickListener(DismissClickListener())
        binding!!.layoutMain.setOnClickListener(DismissClickListener())
        // Each listener receives this fragment together with the action code 1.
        binding!!.btnClose.setOnClickListener(
            MultiActionClickListener(1, this)
        )
        binding!!.btnUpgrade.setOnClickListener(
            DialogActionClickListener(this, 1)
        )
        binding!!.btnWatchAds.setOnClickListener(
            HistoryAdsClickListener(1, this)
        )
        // Uses the same "reward_credits" value that grantRewardCredits later adds and reports in
        // its toast.
        binding!!.tvBonusTitle.text =
            getString(R.string.messages_get_title, AdPrefs.getInstance().getInt("reward_credits", -1))
    }

    companion object {
        /**
         * Loads the "start" ad and hands the result to [RewardAdCallback].
         *
         * @param fragment The dialog fragment.
         */
        fun startRewardFlow(fragment: CreditsDialogFragment) {
            // The fragment is passed into RewardAdCallback so the ad result can act on this
            // dialog.
            AdManager.getInstance().loadAd("start", true, RewardAdCallback(fragment))
        }

        /**
         * Clears the pending reward flag and, while resumed, posts the default UI update.
         *
         * @param fragment The dialog fragment.
         */
        fun showDefaultUi(fragment: CreditsDialogFragment) {
            AdLog.log("credits show default ui...resumed = " + fragment.isResumed)
            // Cleared before the resumed check, so the flag resets even when no UI update is
            // posted.
            fragment.isRewardPending = false
            try {
                if (fragment.isResumed) {
                    // post runs the update later on the view's message queue. If binding is null,
                    // the !! throws inside the try, and the exception is printed rather than
                    // propagated.
                    fragment.binding!!.btnWatchAds.post(ShowDefaultUiRunnable(fragment))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
