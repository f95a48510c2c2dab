/*
 * Holds one category of the task library: its name, a flag for the synthetic all-category, a
 * selection flag and its prompts. name starts as an empty string and prompts as an empty list, so
 * neither is null unless a setter passes null.
 */
package com.ai.chat.gpt.aichat.main.ui.task.bean;

import java.util.ArrayList;
import java.util.List;

/** A category of the task library and its prompts; the synthetic "all" category has isAll set. */
public class CatBean {
    private String name = "";
    private boolean all;
    /**
     * selected is plain mutable state; keeping only one category selected is up to whoever sets
     * it.
     */
    private boolean selected;
    private List<TaskBean> prompts = new ArrayList<>();

    public CatBean() {
    }

    public CatBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<TaskBean> getPrompts() {
        return prompts;
    }

    public void setPrompts(List<TaskBean> prompts) {
        this.prompts = prompts;
    }
}
