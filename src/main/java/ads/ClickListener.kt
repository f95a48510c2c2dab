/*
 * Handles three kinds of callbacks in one class: list item clicks, touch-exploration changes and
 * rewarded-ad rewards. The `type` and `target` values are fixed at construction and decide how
 * each callback uses `target`. An item click opens a chat session when type is 1 and otherwise
 * switches the app language. The other two callbacks cast target to a search bar or a rewarded ad.
 */
package ads

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import app.ads2.AdManager
import app.util.AppRatingHelper
import app.prefs.AppPrefs
import logging.DebugLog
import com.ai.chat.gpt.aichat.main.ui.chat.ChatFragment
import callbacks.EnterAdCallback
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatComplexActivity
import com.ai.chat.gpt.aichat.settings.language.LangBean
import com.ai.chat.gpt.aichat.settings.language.LanguageActivity
import com.ai.chat.gpt.aichat.settings.language.LanguageApplyRunnable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.search.SearchBar
import java.util.Locale

class ClickListener : OnUserEarnedRewardListener,
    OnItemClickListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener {
    /**
     * Chooses the onItemClick branch: 1 means a chat session list, and any other value means a
     * language list.
     */
    @JvmField
    val type: Int
    /**
     * Must match the callbacks in use. It has to be a ChatFragment for type 1, a LanguageActivity
     * for other types, a SearchBar for touch-exploration callbacks and an AdmobRewardedAd for
     * rewards. Any other object makes the cast throw ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 1: chat session list, anything else: language list
        when (type) {
            1 -> {
                val fragment = target as ChatFragment
                val item = fragment.adapter.getItem(position)
                val activity = fragment.requireActivity()
                val sessionId = item.id
                val intent = Intent(activity, ChatComplexActivity::class.java)
                // Without an id, the activity starts with no session extra.
                if (sessionId != null) {
                    intent.putExtra("key_session_id", sessionId.toLong())
                }
                activity.startActivity(intent)
                // The chat screen is started before the ad is requested. The rating prompt appears
                // only when showAd returns true and shouldShow also returns true.
                if (AdManager.getInstance().showAd(activity, "enter", false, EnterAdCallback())
                    && AppRatingHelper.shouldShow(activity)
                ) {
                    AppRatingHelper.show(activity)
                }
                return
            }

            else -> {
                val activity = target as LanguageActivity
                val bean = adapter.getItem(position) as LangBean
                // Deselects and redraws every selected row before marking the clicked one, so only
                // one language stays selected. Clicking the row that is already selected clears it
                // and then selects it again.
                activity.adapter.data.forEachIndexed { index, lang ->
                    if (lang.selected) {
                        lang.selected = false
                        adapter.notifyItemChanged(index)
                    }
                }
                bean.selected = true
                adapter.notifyItemChanged(position)
                AppPrefs.getInstance().putString("key_cur_language", bean.code)
                // The locale is applied right away only when the screen was opened from settings.
                // Otherwise only the preference is saved.
                if (activity.from == "action_from_settings") {
                    val language = Locale.getDefault().language
                    DebugLog.log("device default lang = $language")
                    // Reads back the code just stored, so the device language default is used only
                    // if that read finds nothing.
                    val currentLanguage = AppPrefs.getInstance().getString("key_cur_language", language)
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(currentLanguage))
                    activity.binding.contentView.post(LanguageApplyRunnable(activity))
                }
                return
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        (target as SearchBar).isFocusableInTouchMode = enabled
    }

    /**
     * Reports the reward through the target ad and ignores the reward's amount and type.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val ad = target as AdmobRewardedAd
        item.getAmount()
        item.getType()
        ad.reportReward()
    }
}
