/*
 * Holds an optional Videos2Hero and WidgetContent list, read from JSON keys hero and content.
 */
package io.velbetia.gamechanger.videos2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.velbetia.gamechanger.models.news.WidgetContent

import java.io.Serializable

/**
 * Every parameter has a default, so a field stays null when its key is absent.
 */
data class Videos2Content(
        @Expose
        @SerializedName("hero")
        var hero: Videos2Hero? = null,

        @Expose
        @SerializedName("content")
        var content: List<WidgetContent>? = null) : Serializable
