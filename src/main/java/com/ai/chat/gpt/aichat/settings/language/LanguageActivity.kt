/*
 * Lists the supported languages with the stored choice highlighted, and handles Back and Done.
 * onCreate reads the caller's key_action_from extra and the stored language code, then builds one
 * LangBean per LANGUAGES entry, marking the one that matches. It hands those beans to
 * LanguageAdapter, whose convert turns each bean's flag into the row's selected state. Row taps go
 * to ClickListener; Done sends a first-run user on to MainActivity, while from settings it only
 * closes.
 */
package com.ai.chat.gpt.aichat.settings.language

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import ads.ClickListener
import app.prefs.AppPrefs
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.base.BaseActivity
import com.ai.chat.gpt.aichat.databinding.ActivityLanguageBinding
import com.ai.chat.gpt.aichat.main.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Locale

/**
 * The language list. key_action_from tells where it was opened from: from settings a choice is
 * applied at once (ads.ClickListener), otherwise it is stored and Done goes on to the main screen.
 */
class LanguageActivity : BaseActivity() {

    lateinit var binding: ActivityLanguageBinding
    lateinit var adapter: LanguageAdapter
    /**
     * Null when the extra is absent, which counts as not from settings, so Done then opens the
     * main screen.
     */
    var from: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.contentView)
        from = intent.getStringExtra("key_action_from")
        // With nothing stored, the device language stands in: a pt_BR device gives "pt", so
        // Português starts highlighted. A code outside LANGUAGES, such as "pl", leaves no row
        // selected.
        val current = AppPrefs.getInstance().getString("key_cur_language", Locale.getDefault().language)
        val languages = LANGUAGES.map { LangBean(it.first, it.second, it.first == current) }.toMutableList()
        adapter = LanguageAdapter(languages)
        adapter.setOnItemClickListener(ClickListener(0, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.btnBack.setOnClickListener { finish() }
        binding.btnDone.setOnClickListener {
            if (from != "action_from_settings") {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
    }

    class LanguageAdapter(data: MutableList<LangBean>) :
        BaseQuickAdapter<LangBean, BaseViewHolder>(R.layout.item_language, data) {
        override fun convert(holder: BaseViewHolder, item: LangBean) {
            holder.setText(R.id.tv_language, item.name)
            // The highlight follows the bean's selected flag, so a click handler has to update the
            // flags and rebind before the highlight moves.
            holder.itemView.isSelected = item.selected
        }
    }

    companion object {
        /** The codes the app has content for (the task assets), with each language's own name. */
        val LANGUAGES = listOf(
            "en" to "English", "ar" to "العربية", "de" to "Deutsch", "es" to "Español",
            "fa" to "فارسی", "fr" to "Français", "it" to "Italiano", "ja" to "日本語",
            "ko" to "한국어", "nl" to "Nederlands", "no" to "Norsk", "pt" to "Português",
            "ru" to "Русский", "sv" to "Svenska", "th" to "ไทย", "vi" to "Tiếng Việt", "zh" to "中文"
        )
    }
}
