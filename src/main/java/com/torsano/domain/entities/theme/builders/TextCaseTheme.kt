/*
 * Lists the three text-case options a theme can choose from.
 */
package com.torsano.domain.entities.theme.builders

enum class TextCaseTheme {
    LOWER,
    UPPER,
    DEFAULT,
}
