/*
 * Loads rates from a JSON file chosen by device language, parses them into RateBeanJava objects,
 * shuffles them, and posts the first five through the view model's ratesLazy holder.
 */
package app.billing3

import android.app.Application
import com.alibaba.fastjson.JSON
import com.ai.chat.gpt.aichat.data.RateBeanJava
import com.google.android.gms.internal.ads.AssetText
import com.google.android.gms.internal.ads.DeviceLocale
import java.util.Collections

fun initRateListCoroutine(
    viewModel: PremiumViewModel
) {
    // Portuguese gets its own file; every other language uses rates.json.
    val jsonPath =
        if (DeviceLocale.language() == "pt")
            "rates_pt.json"
        else {
            "rates.json"
        }

    val rates =
        JSON.parseArray(AssetText.read(viewModel.getApplication<Application>(), jsonPath), RateBeanJava::class.java)
    // Publish five randomly chosen rates
    Collections.shuffle(rates)
    // The parsed list needs at least five entries, or subList throws.
    viewModel.ratesLazy.value
        .postValue(rates.subList(0, 5))
}
