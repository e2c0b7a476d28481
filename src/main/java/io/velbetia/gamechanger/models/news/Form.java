/*
 * Describes a form as Gson parses it: an admin-facing name and description, an ID, the list of
 * FormField entries, and a FormMeta object holding presentation and sending settings.
 */
package io.velbetia.gamechanger.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Form implements Serializable {

    private final static long serialVersionUID = 5033499935131087774L;
    @SerializedName("description_admin")
    @Expose
    private String descriptionAdmin;
    /**
     * The JSON key is "fields" but the field and its accessors say formFields; the value is null
     * when the key is absent, and getFormFields returns this same list.
     */
    @SerializedName("fields")
    @Expose
    private List<FormField> formFields = null;
    @SerializedName("formID")
    @Expose
    private String formID;
    @SerializedName("name_admin")
    @Expose
    private String nameAdmin;
    @SerializedName("formMeta")
    @Expose
    private FormMeta formMeta;

    /**
     * @return The formFields
     */
    public List<FormField> getFormFields() {
        return formFields;
    }

    /**
     * @param formFields The formFields
     */
    public void setFormFields(List<FormField> formFields) {
        this.formFields = formFields;
    }


    /**
     * @return The nameAdmin
     */
    public String getNameAdmin() {
        return nameAdmin;
    }

    /**
     * @param nameAdmin The name_admin
     */
    public void setNameAdmin(String nameAdmin) {
        this.nameAdmin = nameAdmin;
    }

    /**
     * @return The formID
     */
    public String getFormID() {
        return formID;
    }

    /**
     * @param formID The formID
     */
    public void setFormID(String formID) {
        this.formID = formID;
    }


    /**
     * @return The descriptionAdmin
     */
    public String getDescriptionAdmin() {
        return descriptionAdmin;
    }

    /**
     * @param descriptionAdmin The description_admin
     */
    public void setDescriptionAdmin(String descriptionAdmin) {
        this.descriptionAdmin = descriptionAdmin;
    }

    public FormMeta getFormMeta() {
        return formMeta;
    }

    public void setFormMeta(FormMeta formMeta) {
        this.formMeta = formMeta;
    }
}
