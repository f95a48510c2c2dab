/*
 * Models the chat server's reply as a code, a message and a nested Data holding the answer, so a
 * caller reads getData().getAnswer(). getData() returns null until setData is called, so that
 * chain must be guarded.
 */
package com.ai.chat.gpt.aichat.data.bean;

import androidx.annotation.Keep;

/** The decrypted reply of the chat server: code 0 with data.answer, or an error code and message. */
@Keep
public class ChatResponse {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Keep
    public static class Data {
        private String answer;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
