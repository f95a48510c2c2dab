/*
 * Carries a subscription report as ten String fields. fastjson's @JSONField maps each field to a
 * fixed snake_case key, whatever the Java field is called. Because every value is a String, the
 * caller must turn numbers and flags such as the purchase time or the renewal flag into text
 * before setting them, and they appear in the JSON as quoted strings.
 */
package com.ai.chat.gpt.aichat.report.param;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/** The subscription report's payload; every value is held as a String. */
@Keep
public class SubsParam {
    /**
     * The name here overrides the key fastjson would derive from the accessor, so androidSdk is
     * written as android_sdk.
     */
    @JSONField(name = "android_sdk")
    private String androidSdk;
    @JSONField(name = "lang")
    private String lang;
    @JSONField(name = "sku")
    private String sku;
    @JSONField(name = "order_id")
    private String orderId;
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "purchase_time")
    private String purchaseTime;
    @JSONField(name = "purchase_token")
    private String purchaseToken;
    /**
     * auto_renewing and trial hold yes-or-no facts but as text, so the caller decides the exact
     * wording of each value.
     */
    @JSONField(name = "auto_renewing")
    private String autoRenewing;
    @JSONField(name = "trial")
    private String trial;
    @JSONField(name = "from_page")
    private String fromPage;

    /**
     * Each field has the plain getter and setter pair that fastjson uses to read it and to fill it
     * in.
     */
    public String getAndroidSdk() { return androidSdk; }
    public void setAndroidSdk(String androidSdk) { this.androidSdk = androidSdk; }
    public String getLang() { return lang; }
    public void setLang(String lang) { this.lang = lang; }
    public String getSku() { return sku; }
    public void setSku(String sku) { this.sku = sku; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPurchaseTime() { return purchaseTime; }
    public void setPurchaseTime(String purchaseTime) { this.purchaseTime = purchaseTime; }
    public String getPurchaseToken() { return purchaseToken; }
    public void setPurchaseToken(String purchaseToken) { this.purchaseToken = purchaseToken; }
    public String getAutoRenewing() { return autoRenewing; }
    public void setAutoRenewing(String autoRenewing) { this.autoRenewing = autoRenewing; }
    public String getTrial() { return trial; }
    public void setTrial(String trial) { this.trial = trial; }
    public String getFromPage() { return fromPage; }
    public void setFromPage(String fromPage) { this.fromPage = fromPage; }
}
