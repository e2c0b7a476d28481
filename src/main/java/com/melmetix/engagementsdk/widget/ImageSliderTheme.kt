/*
 * Checks an image slider theme by having each styling part it holds validate itself, and hands
 * back the first error message found. Its own five parts are checked together with the body,
 * dismiss, footer, header, timer and title parts it inherits from WidgetBaseThemeComponent.
 */
package com.melmetix.engagementsdk.widget

/**
 * Every part defaults to null, which validate treats as unset and skips.
 */
data class ImageSliderTheme(
    val marker: ViewStyleProps? = null,
    val track: ViewStyleProps? =null,
    val submitButtonEnabled: ViewStyleProps? = null,
    val submitButtonDisabled: ViewStyleProps? =null,
    val confirmation: ViewStyleProps? =null
    ) : WidgetBaseThemeComponent(){

    /**
     * Stops at the first failing part. If marker and track both fail, only the marker's message is
     * returned, because marker is checked first.
     */
    override fun validate(): String? {
        this.body?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.dismiss?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.footer?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.header?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.marker?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.timer?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.title?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.track?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.submitButtonEnabled?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.submitButtonDisabled?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        this.confirmation?.let {
            val error = it.validate()
            if (error != null) {
                return error
            }
        }
        // Reached only when every part that is set returned null from its own check.
        return null
    }
}
