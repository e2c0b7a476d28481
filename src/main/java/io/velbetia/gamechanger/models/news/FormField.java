package io.velbetia.gamechanger.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of one field of a CMS form. model is the key the answer is sent under; type picks the
 * input (input, email, textArea, bodyText, checkbox, radios, select, upload…); values are the
 * choices of radios and selects; content is the text of a bodyText field.
 */
public class FormField implements Serializable {

    private final static long serialVersionUID = 1L;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("helpText")
    @Expose
    private String helpText;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("fieldOptions")
    @Expose
    private FieldOptions fieldOptions;
    @SerializedName("values")
    @Expose
    private List<FormValue> values = null;

    public String getModel() {
        return model;
    }

    public String getLabel() {
        return label;
    }

    public String getHelpText() {
        return helpText;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public FieldOptions getFieldOptions() {
        return fieldOptions;
    }

    public List<FormValue> getValues() {
        return values;
    }
}
