/*
 * Gson model of a FAQ group holding an id, a title and a list of QuestionItem entries read from
 * the "question" key.
 */
package io.velbetia.gamechanger.videos2.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqsItem {

    @SerializedName("question")
    private List<QuestionItem> question;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public List<QuestionItem> getQuestion() {
        return question;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
