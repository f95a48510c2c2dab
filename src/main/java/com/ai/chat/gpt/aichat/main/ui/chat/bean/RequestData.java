package com.ai.chat.gpt.aichat.main.ui.chat.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/** The body of a chat request: the question and the context rounds before it. */
@Keep
public class RequestData {
    private String query;
    private List<Conversation> conversation = new ArrayList<>();

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public List<Conversation> getConversation() {
        return conversation;
    }

    public void setConversation(List<Conversation> conversation) {
        this.conversation = conversation;
    }
}
