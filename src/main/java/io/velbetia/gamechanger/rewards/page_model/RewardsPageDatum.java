/*
 * Gson-mapped model of one section of the rewards page: its id, type, target audience, title,
 * "more" link text and URL, style and its list of RowData items. Each field carries @Expose and
 * @SerializedName, so it reads and writes the JSON key of the same name. The string constants name
 * the expected values for rowTargetUsers, rowType and rowStyle. It is Serializable with a fixed
 * serialVersionUID, so serialized instances stay readable as long as the field layout stays
 * compatible.
 */
package io.velbetia.gamechanger.rewards.page_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RewardsPageDatum implements Serializable {

    @SerializedName("rowID")
    @Expose
    private String rowID;

    @SerializedName("rowType")
    @Expose
    private String rowType;

    @SerializedName("rowTargetUsers")
    @Expose
    private String rowTargetUsers;

    @SerializedName("rowTitle")
    @Expose
    private String rowTitle;

    @SerializedName("rowMoreText")
    @Expose
    private String rowMoreText;

    @SerializedName("rowMoreURL")
    @Expose
    private String rowMoreURL;

    @SerializedName("rowStyle")
    @Expose
    private String rowStyle;

    /**
     * Stays null when the JSON has no rowData key, so callers must check before iterating.
     */
    @SerializedName("rowData")
    @Expose
    private List<RowData> rowData = null;
    /**
     * Fixed so Java serialization does not depend on a computed class fingerprint.
     */
    private final static long serialVersionUID = -4751182967667466480L;

    /**
     * Values expected in rowTargetUsers, one per user state.
     */
    public static final String TARGET_NOT_SPECIFIED = "";
    public static final String TARGET_ACTIVE = "active";
    public static final String TARGET_NOT_LOGGED_IN = "not-logged-in";
    public static final String TARGET_REQUIRES_ACTIVATING = "requires-activating";

    /**
     * Values expected in rowType.
     */
    public static final String ROW_TYPE_CAROUSEL = "carousel";
    public static final String ROW_TYPE_LIST = "list";

    /**
     * Values expected in rowStyle.
     */
    public static final String ROW_STYLE_DARK = "dark";
    public static final String ROW_STYLE_LIGHT = "light";

    public String getRowMoreText() {
        return rowMoreText;
    }

    public void setRowMoreText(String rowMoreText) {
        this.rowMoreText = rowMoreText;
    }

    public String getRowType() {
        return rowType;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public String getRowTitle() {
        return rowTitle;
    }

    public void setRowTitle(String rowTitle) {
        this.rowTitle = rowTitle;
    }

    public String getRowStyle() {
        return rowStyle;
    }

    public void setRowStyle(String rowStyle) {
        this.rowStyle = rowStyle;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public List<RowData> getRowData() {
        return rowData;
    }

    /**
     * Replaces the list reference; the list passed in is kept, not copied.
     */
    public void setRowData(List<RowData> rowData) {
        this.rowData = rowData;
    }

    public String getRowMoreURL() {
        return rowMoreURL;
    }

    public void setRowMoreURL(String rowMoreURL) {
        this.rowMoreURL = rowMoreURL;
    }

    public String getRowTargetUsers() {
        return rowTargetUsers;
    }

    public void setRowTargetUsers(String rowTargetUsers) {
        this.rowTargetUsers = rowTargetUsers;
    }

    public String getRowID() {
        return rowID;
    }

    public void setRowID(String rowID) {
        this.rowID = rowID;
    }

}
