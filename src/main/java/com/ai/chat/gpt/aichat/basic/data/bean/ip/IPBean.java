package com.ai.chat.gpt.aichat.basic.data.bean.ip;

import androidx.annotation.Keep;

/** An IP lookup reply: the device's public address. */
@Keep
public class IPBean {
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
