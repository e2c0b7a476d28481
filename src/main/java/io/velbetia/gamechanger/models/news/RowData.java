/*
 * Holds one widget row's name, channels, id and type, plus a free-form JSON payload, all mapped
 * from JSON by Gson through the @SerializedName keys. Java serialization is customised.
 * serialPersistentFields limits the default stream to the four plain fields, and writeObject and
 * readObject carry the payload as JSON text after them. getWidgetDataObject gives callers an
 * org.json JSONObject built from that text rather than the Gson tree.
 */
package io.velbetia.gamechanger.models.news;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains details of a piece of news data:
 */
public class RowData implements Serializable {

    // widgetDataObject is written separately as JSON text by writeObject/readObject
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("widgetName", String.class),
            new ObjectStreamField("widgetChannels", List.class),
            new ObjectStreamField("widgetID", String.class),
            new ObjectStreamField("widgetType", String.class)
    };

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
     * Turns the Gson tree into text and reparses it as an org.json JSONObject, so each call
     * returns a new object. Returns null when no payload is set, or when parsing throws, after
     * printing the stack trace.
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

    /**
     * Writes the four declared fields first, then the payload as a JSON string or null. readObject
     * must read back in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(widgetDataObject == null ? null : widgetDataObject.toString());
    }

    /**
     * Restores the declared fields, then reads the string written after them. A null string leaves
     * the payload null. Otherwise the string is reparsed and must be a JSON object, or
     * getAsJsonObject throws.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        widgetDataObject = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }

}
