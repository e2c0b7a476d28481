/*
 * Stores an Int type, while the companion holds the String keys for form field kinds, such as
 * emailAddress, select, radios and upload.
 */
package io.velbetia.gamechanger.constants

class FormFieldTypes (type: Int) {
    val type : Int

    companion object {
        const val EMAIL_ADDRESS = "emailAddress"
        const val INPUT = "input"
        const val EDIT_TEXT = "editText"
        const val BODY_TEXT = "bodyText"
        const val SELECT = "select"
        const val RADIOS = "radios"
        const val CHECK_BOX = "checkbox"
        const val UPLOAD = "upload"
        const val TEXT_AREA = "textArea"
    }

    init {
        this.type = type
    }
}
