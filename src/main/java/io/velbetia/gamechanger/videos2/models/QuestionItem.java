/*
 * Gson model of one FAQ entry, with a heading and its question text; a missing key leaves null.
 */
package io.velbetia.gamechanger.videos2.models;

import com.google.gson.annotations.SerializedName;

public class QuestionItem {

    @SerializedName("question")
    private String question;

    @SerializedName("heading")
    private String heading;

    public String getQuestion() {
        return question;
    }

    public String getHeading() {
        return heading;
    }
}
