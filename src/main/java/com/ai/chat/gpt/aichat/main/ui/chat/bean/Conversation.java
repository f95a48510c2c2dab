package com.ai.chat.gpt.aichat.main.ui.chat.bean;

import androidx.annotation.Keep;

/** One round of the context sent with a question: an earlier question and its answer. */
@Keep
public class Conversation {
    private String question;
    private String answer;

    public Conversation() {
    }

    public Conversation(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
