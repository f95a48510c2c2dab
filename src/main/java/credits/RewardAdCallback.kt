package credits

import ads.AdObject
import listener.AdShowListener
import listener.OpenAdListener

/**
 * The rewarded ad of the credits dialog: shown once loaded, the ad's reward crediting the dialog
 * (AdObject.rewardAction, run by reportReward, is grantRewardCredits). A failed load or show, or the ad's close,
 * puts the dialog back to its default state.
 */
class RewardAdCallback(private val fragment: CreditsDialogFragment) : OpenAdListener, AdShowListener {

    override fun onLoaded(adObject: AdObject, cached: Boolean) {
        val activity = fragment.activity
        if (activity == null || !fragment.isAdded) {
            CreditsDialogFragment.showDefaultUi(fragment)
            return
        }
        adObject.rewardAction = Runnable(fragment::grantRewardCredits)
        adObject.showListener = this
        if (!adObject.show(activity)) {
            CreditsDialogFragment.showDefaultUi(fragment)
        }
    }

    override fun onLoadFailed(errorCode: String) {
        CreditsDialogFragment.showDefaultUi(fragment)
    }

    override fun onClicked() {
    }

    override fun onAdShown() {
    }

    override fun onAdShowFailed(errorCode: String) {
        CreditsDialogFragment.showDefaultUi(fragment)
    }

    override fun onAdClicked() {
    }

    override fun onAdClosed() {
        CreditsDialogFragment.showDefaultUi(fragment)
    }
}
