package io.velbetia.gamechanger.models.news;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains details of a piece of news data:
 */
public class RowData implements Serializable {

    @SerializedName("widgetData")
    private JsonObject widgetDataObject;

    @SerializedName("widgetName")
    @Expose
    private String widgetName;

    @SerializedName("widgetChannels")
    @Expose
    private List<String> widgetChannels = null;

    @SerializedName("widgetID")
    @Expose
    private String widgetID;

    @SerializedName("widgetType")
    @Expose
    private String widgetType;

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public List<String> getWidgetChannels() {
        return widgetChannels;
    }

    public void setWidgetChannels(List<String> widgetChannels) {
        this.widgetChannels = widgetChannels;
    }

    public String getWidgetID() {
        return widgetID;
    }

    public void setWidgetID(String widgetID) {
        this.widgetID = widgetID;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    /**
     * Builds a new org.json copy by reparsing the text of the Gson tree, so edits to the result
     * never reach this field. Returns null when the field is null or reparsing throws; the error
     * is only printed.
     */
    public JSONObject getWidgetDataObject() {

        try {
            if (widgetDataObject != null)
                return new JSONObject(widgetDataObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setWidgetDataObject(JsonObject widgetDataObject) {
        this.widgetDataObject = widgetDataObject;
    }

}
