/*
 * Holds one report request as a bean of string fields that fastjson maps to snake_case JSON keys
 * through @JSONField, so the annotation, not the Java field name, fixes each key. Values are set
 * one by one through the setters and read back through the getters. Every accessor passes its
 * field through unchanged except getPhoneModel(), which caps its result at 32 characters while the
 * stored value keeps its full length.
 */
package com.ai.chat.gpt.aichat.basic.report.self.param;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class RequestParam {
    /**
     * Every field is a String, including flags such as is_root and times such as
     * first_install_time, so any number or boolean must be turned into text before it is set.
     */
    @JSONField(name ="answer")
    private String answer;
    @JSONField(name ="campaign")
    private String campaign;
    @JSONField(name ="channel")
    private String channel;
    @JSONField(name ="country")
    private String country;
    @JSONField(name ="error_msg")
    private String errorMsg;
    @JSONField(name ="first_install_time")
    private String firstInstallTime;
    @JSONField(name ="ip")
    private String ip;
    @JSONField(name ="is_root")
    private String isRoot;
    @JSONField(name ="is_vip")
    private String isVip;
    @JSONField(name ="is_vpn")
    private String isVpn;
    @JSONField(name ="isp")
    private String isp;
    @JSONField(name ="lang")
    private String lang;
    @JSONField(name ="last_update_time")
    private String lastUpdateTime;
    @JSONField(name ="network_type")
    private String networkType;
    @JSONField(name ="phone_model")
    private String phoneModel;
    @JSONField(name ="phone_sdk")
    private String phoneSdk;
    @JSONField(name ="pk")
    private String pk;
    @JSONField(name ="query")
    private String query;
    /**
     * The Java name queryResul and its accessors do not match the JSON key query_result; the key
     * comes only from this annotation, so renaming the field leaves it unchanged.
     */
    @JSONField(name ="query_result")
    private String queryResul;
    @JSONField(name ="query_waittime")
    private String queryWaitTime;
    @JSONField(name ="session_id")
    private String sessionId;
    @JSONField(name ="timezone")
    private String timezone;
    @JSONField(name ="uuid")
    private String uuid;
    @JSONField(name ="ver")
    private String ver;

    public String getAnswer() {
        return answer;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getChannel() {
        return channel;
    }

    public String getCountry() {
        return country;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getIsVpn() {
        return isVpn;
    }

    public String getLang() {
        return lang;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getPhoneModel() {
        //字段长度控制32
        if(!TextUtils.isEmpty(phoneModel) && phoneModel.length()>32){
            return phoneModel.substring(0,32);
        }
        return phoneModel;
    }

    public String getPhoneSdk() {
        return phoneSdk;
    }

    public String getPk() {
        return pk;
    }

    public String getQuery() {
        return query;
    }

    public String getQueryResul() {
        return queryResul;
    }

    public String getQueryWaitTime() {
        return queryWaitTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVer() {
        return ver;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setIsVpn(String isVpn) {
        this.isVpn = isVpn;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    /**
     * Stores the value without cutting it; the 32-character limit is applied only on read in
     * getPhoneModel(), so the field itself keeps the full text.
     */
    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneSdk(String phoneSdk) {
        this.phoneSdk = phoneSdk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setQueryResul(String queryResul) {
        this.queryResul = queryResul;
    }

    public void setQueryWaitTime(String queryWaitTime) {
        this.queryWaitTime = queryWaitTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
