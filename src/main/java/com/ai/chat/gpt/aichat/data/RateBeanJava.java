/*
 * Holds a rate value and a user value as strings, which fastjson maps to the JSON keys rate and
 * user.
 */
package com.ai.chat.gpt.aichat.data;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class RateBeanJava {

    @JSONField(name = "rate")
    private String rate;
    @JSONField(name = "user")
    private String user;

    /**
     * The no-argument constructor lets fastjson create an empty instance and fill it through the
     * setters when parsing.
     */
    public RateBeanJava() {
    }


    public RateBeanJava(String rate, String user) {
        this.rate = rate;
        this.user = user;
    }

    public String getRate() {
        return rate;
    }

    public String getUser() {
        return user;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
