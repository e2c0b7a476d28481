package io.velbetia.gamechanger.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A widget row: its id and the row data.
 */
public class WidgetContent implements Serializable {

    /**
     * Null when the JSON has no rowData key; getRowData returns that null unchanged.
     */
    @SerializedName("rowData")
    @Expose
    private RowData rowData;

    @SerializedName("rowID")
    @Expose
    private String rowID;

    /**
     * @return Row data: widget name, id, type, channels and data.
     */
    public RowData getRowData() {
        return rowData;
    }

    public void setRowData(RowData rowData) {
        this.rowData = rowData;
    }

    public String getRowID() {
        return rowID;
    }

    public void setRowID(String rowID) {
        this.rowID = rowID;
    }

}
