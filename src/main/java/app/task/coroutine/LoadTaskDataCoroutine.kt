/*
 * Builds the task screen's category and prompt lists. After a 300 ms delay, it picks an asset file
 * from the saved language and reads it. It decrypts the file with the view model's key and iv,
 * which loadKeyAndIv sets, and parses the result into categories. Every prompt is then collected
 * into one flat list.
 */
package app.task.coroutine

import android.app.Application
import android.util.Base64
import app.ads.parser.ResponseDecryptor
import com.alibaba.fastjson.JSON
import app.prefs.AppPrefs
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.app.MyApp
import com.ai.chat.gpt.aichat.main.ui.task.bean.CatBean
import com.ai.chat.gpt.aichat.main.ui.task.bean.PromptsBean
import com.ai.chat.gpt.aichat.main.ui.task.bean.TaskBean
import com.ai.chat.gpt.aichat.main.ui.task.vms.TaskViewModel
import kotlinx.coroutines.delay
import logging.DebugLog
import java.util.Locale

internal suspend fun loadTaskData(viewModel: TaskViewModel) {
    val categories = ArrayList<CatBean>();
    val tasks = ArrayList<TaskBean>();
    delay(300);
    try {
        val lang = Locale.getDefault().language;
        DebugLog.log("device default lang = $lang");
        var file = AppPrefs.getInstance().getString("key_cur_language", lang);
        // The regional tags es-MX and pt-BR share their base language file. Any code not listed
        // falls back to the file name decoded from the Base64 constant.
        file =
            when (file) {
                "ko" -> "emoji_ko.dat";
                "ja" -> "emoji_ja.dat";
                "fr" -> "emoji_fr.dat";
                "it" -> "emoji_it.dat";
                "es", "es-MX" -> "emoji_es.dat";
                "de" -> "emoji_de.dat";
                "pt", "pt-BR" -> "emoji_pt.dat";
                "nl" -> "emoji_nl.dat";
                "sv" -> "emoji_sv.dat";
                "fa" -> "emoji_fa.dat";
                "no" -> "emoji_no.dat";
                "th" -> "emoji_th.dat";
                "ru" -> "emoji_ru.dat";
                "zh" -> "emoji_zh.dat";
                "ar" -> "emoji_ar.dat";
                "vi" -> "emoji_vi.dat";
                else -> String(Base64.decode("ZW1vamkuZGF0", Base64.NO_WRAP), Charsets.UTF_8);
            }

        var encrypted = com.google.android.gms.internal.ads.AssetText.read(viewModel.getApplication<Application>(), file);
        // A missing asset becomes an empty string. If decryption or parsing then fails, the catch
        // block handles it.
        if (encrypted == null) encrypted = "";

        val promptsBean = JSON.parseObject(
            ResponseDecryptor.decrypt(viewModel.key, viewModel.iv, encrypted),
            PromptsBean::class.java
        );
        // A synthetic "all" category is placed first and selected by default. Its prompts are set
        // only after the loop finishes.
        val allCat = CatBean(viewModel.getApplication<MyApp>().getString(R.string.category_all));
        allCat.isAll = true;
        allCat.isSelected = true;

        categories.add(allCat);
        for (cat in promptsBean.categories) {
            categories.add(cat);
            for (prompt in cat.prompts) {
                // Each prompt is tagged with its category name before it is collected. For
                // example, category A with 2 prompts and B with 1 give categories [all, A, B] and
                // 3 tasks.
                prompt.cat = cat.name;
                tasks.add(prompt);
            }
        }
        allCat.prompts = tasks;
    } catch (e: Exception) {
        e.printStackTrace();
    } finally {
        // Runs even after an exception, so observers receive whatever was collected. That may be
        // empty lists or a partial list.
        viewModel.categories.postValue(categories);
        viewModel.tasks.postValue(tasks);
    }
}
