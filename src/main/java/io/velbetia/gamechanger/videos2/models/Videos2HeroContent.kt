/*
 * Holds hero content mapped from JSON keys by Gson annotations and makes it Java-serializable.
 * Custom writeObject and readObject carry the widget data as its JSON text, written after the
 * default fields and parsed back in the same order. widgetDataObject converts the stored element
 * to an org.json JSONObject on each access.
 */
package io.velbetia.gamechanger.videos2.models

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

data class Videos2HeroContent (
    @SerializedName("heroDescription")
    var heroDescription: String? = "",

    @SerializedName("buttonType")
    var buttonType: String? = "",

    @SerializedName("heroMode")
    var heroMode: String? = "",

    @SerializedName("widgetData")
    var _widgetDataObject: JsonElement? = null,

    @SerializedName("backgroundImageID")
    var backgroundImageID: String? = "",

    @SerializedName("style")
    var style: String? = "",

    @SerializedName("destinationUrl")
    var destinationUrl: String? = "",

    @SerializedName("title")
    var title: String? = "",

    @SerializedName("subtitle")
    var subtitle: String? = "",

    @SerializedName("body")
    var body: String? = "",

    @SerializedName("destinationLinkText")
    var destinationLinkText: String? = "",

    @SerializedName("backgroundImageKey")
    var backgroundImageKey: String? = "",

    @SerializedName("secondaryContentType")
    var secondaryContentType: String? = "",

    @SerializedName("header")
    var header: String? = "",

    @SerializedName("subheader")
    var subheader: String? = ""
) : Serializable {
    private fun writeObject(out: ObjectOutputStream) {
        val widgetData = _widgetDataObject
        // Clearing the field first keeps the element out of the default field data; the finally
        // block restores it even if writing throws.
        _widgetDataObject = null
        try {
            out.defaultWriteObject()
        } finally {
            _widgetDataObject = widgetData
        }
        // Written after the default fields, so readObject must read it at the same position; a
        // null element is written as null.
        out.writeObject(widgetData?.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // A null string leaves the field null; any other text is parsed back into a JsonElement.
        _widgetDataObject = (input.readObject() as String?)?.let { JsonParser().parse(it) }
    }
    val widgetDataObject: JSONObject?
        get() {
            try {
                if (_widgetDataObject != null) {
                    // Builds a new JSONObject from the element's text each time; array or
                    // primitive text throws JSONException, which is printed and yields null.
                    return JSONObject(_widgetDataObject!!.toString())
                }
            } catch (error: JSONException) {
                error.printStackTrace()
            }
            return null
        }

}
