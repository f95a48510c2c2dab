package com.ai.chat.gpt.aichat.data;

import androidx.annotation.Keep;

import m6.b_2;

/**
 * Both values stay Strings and are stored exactly as given. Neither constructor nor setter checks
 * for null.
 */
@Keep
public class RateBeanJava {

    @b_2(name = "rate")
    private String rate;
    @b_2(name = "user")
    private String user;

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
