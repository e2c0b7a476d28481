/*
 * Pairs a row ID with that row's RowData content, as parsed by Gson from "rowID" and "rowData".
 */
package io.velbetia.gamechanger.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsContent implements Serializable {


    /**
     * The fully qualified RowData type here and the simple name in setRowData refer to the same
     * class in this package.
     */
    @SerializedName("rowData")
    @Expose
    private io.velbetia.gamechanger.models.news.RowData rowData;
    @SerializedName("rowID")
    @Expose
    private String rowID;
    /**
     * @return The rowData
     */
    public io.velbetia.gamechanger.models.news.RowData getRowData() {
        return rowData;
    }

    /**
     * @param rowData The rowData
     */
    public void setRowData(RowData rowData) {
        this.rowData = rowData;
    }

    /**
     * @return The rowID
     */
    public String getRowID() {
        return rowID;
    }

    /**
     * @param rowID The rowID
     */
    public void setRowID(String rowID) {
        this.rowID = rowID;
    }
}
