/*
 * Packs a subscription purchase's details, together with the device SDK level and the default
 * locale's language, into a SubsParam and writes its JSON to the log.
 */
package app.report2;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.ai.chat.gpt.aichat.report.param.SubsParam;

import java.util.Locale;

import util.LogUtils;

public final class IapReporter {
    /**
     * Builds the subscription payload and hands its JSON to LogUtils.log. Any exception is printed and
     * swallowed, so a reporting failure never reaches the caller.
     */
    public static void reportSubscription(String sku, String orderId, double price, long purchaseTime, String purchaseToken, boolean autoRenewing, String fromPage) {
        try {
            SubsParam subsParam = new SubsParam();
            subsParam.setAndroidSdk(String.valueOf(Build.VERSION.SDK_INT));
            Locale locale = Locale.getDefault();
            subsParam.setLang(locale.getLanguage());
            subsParam.setSku(sku);
            subsParam.setOrderId(orderId);
            // price and purchaseTime are stored as their String.valueOf text, so 4.99 becomes
            // "4.99".
            subsParam.setPrice(String.valueOf(price));
            subsParam.setPurchaseTime(String.valueOf(purchaseTime));
            subsParam.setPurchaseToken(purchaseToken);
            // autoRenewing becomes "1" or "0", while trial is set to "1" whatever the arguments
            // are.
            subsParam.setAutoRenewing(autoRenewing ? "1" : "0");
            subsParam.setTrial("1");
            subsParam.setFromPage(fromPage);
            LogUtils.log("report iap ev = ".concat(JSON.toJSONString(subsParam)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
