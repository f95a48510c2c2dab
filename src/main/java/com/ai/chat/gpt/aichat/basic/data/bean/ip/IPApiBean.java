/*
 * Holds one IP geolocation reply: the looked-up address in query, its country and its isp, each a
 * String read and set through its own getter and setter. @Keep keeps these members through code
 * shrinking.
 */
package com.ai.chat.gpt.aichat.basic.data.bean.ip;

import androidx.annotation.Keep;

/** An IP geolocation reply: the address (query), its country and its ISP. */
@Keep
public class IPApiBean {
    private String query;
    private String country;
    private String isp;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }
}
