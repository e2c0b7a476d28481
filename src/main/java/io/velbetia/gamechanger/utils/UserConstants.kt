/*
 * Holds camelCase string constants that are matched as exact, case-sensitive values.
 */
package io.velbetia.gamechanger.utils

object UserConstants {
    const val FULLNAME = "fullName"
    const val IMAGE_ID = "imageID"
    const val JOB_TITLE = "jobTitle"
    const val NUMBER = "number"

    const val DISCLAIMER_TEXT = "disclaimerText"
}
