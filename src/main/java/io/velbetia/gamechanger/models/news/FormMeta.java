/*
 * Holds display and sending settings for a form as parsed by Gson: two option flags, a
 * description, a title, submit button text and a list of SendToOption entries. Form reaches it
 * through getFormMeta, and every member here is a plain accessor.
 */
package io.velbetia.gamechanger.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FormMeta implements Serializable {

    /**
     * Changing this value breaks reading FormMeta objects serialized before the change.
     */
    private final static long serialVersionUID = 2683914670678746960L;
    /**
     * Both flags are boxed Booleans that stay null when the JSON leaves them out, so test for null
     * or compare with Boolean.TRUE instead of unboxing.
     */
    @SerializedName("allowUserSelectEmail")
    @Expose
    private Boolean allowUserSelectEmail;
    @SerializedName("autoPopulate")
    @Expose
    private Boolean autoPopulate;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("submitButtonText")
    @Expose
    private String submitButtonText;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Null rather than empty when "sendToOptions" is missing; getSendToOptions hands back this
     * same list, so a caller's edits change the stored options.
     */
    @SerializedName("sendToOptions")
    @Expose
    private List<SendToOption> sendToOptions = null;

    /**
     * @return The allowUserSelectEmail
     */
    public Boolean getAllowUserSelectEmail() {
        return allowUserSelectEmail;
    }

    /**
     * @param allowUserSelectEmail The allowUserSelectEmail
     */
    public void setAllowUserSelectEmail(Boolean allowUserSelectEmail) {
        this.allowUserSelectEmail = allowUserSelectEmail;
    }

    /**
     * @return The autoPopulate
     */
    public Boolean getAutoPopulate() {
        return autoPopulate;
    }

    /**
     * @param autoPopulate The autoPopulate
     */
    public void setAutoPopulate(Boolean autoPopulate) {
        this.autoPopulate = autoPopulate;
    }

    /**
     * @return The sendToOptions
     */
    public List<SendToOption> getSendToOptions() {
        return sendToOptions;
    }

    /**
     * @param sendToOptions The sendToOptions
     */
    public void setSendToOptions(List<SendToOption> sendToOptions) {
        this.sendToOptions = sendToOptions;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the text exactly as received; no default label is supplied when it is null.
     */
    public String getSubmitButtonText() {
        return submitButtonText;
    }

    public void setSubmitButtonText(String submitButtonText) {
        this.submitButtonText = submitButtonText;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
