/*
 * Carries per-field form options as parsed by Gson: whether the field is required, plus rows and
 * max kept as strings.
 */
package io.velbetia.gamechanger.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FieldOptions implements Serializable {

    private final static long serialVersionUID = -8029016586073744637L;
    @SerializedName("required")
    @Expose
    private Boolean required;
    @SerializedName("rows")
    @Expose
    private String rows;
    @SerializedName("max")
    @Expose
    private String max;

    /**
     * @return The required
     */
    public Boolean getRequired() {
        // required is a nullable Boolean, so unboxing it directly throws a NullPointerException
        // when the JSON left the key out.
        return required;
    }

    /**
     * @param required The required
     */
    public void setRequired(Boolean required) {
        this.required = required;
    }

    /**
     * @return The rows
     */
    public String getRows() {
        // Turns an empty rows string into null so callers only test for null: "" and null both
        // give null, and "3" gives "3".
        if (rows == null || rows.isEmpty())
            return null;
        else
            return rows;
    }

    /**
     * @param rows The rows
     */
    public void setRows(String rows) {
        this.rows = rows;
    }

    /**
     * @return The max
     */
    public String getMax() {
        // Same empty-to-null rule as getRows, applied to max.
        if (max == null || max.isEmpty())
            return null;
        else
            return max;
    }

    /**
     * @param max The max
     */
    public void setMax(String max) {
        this.max = max;
    }

}
