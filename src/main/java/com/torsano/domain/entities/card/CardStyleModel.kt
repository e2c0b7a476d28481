/*
 * Holds the layout, spacing, color and text styling for cards, plus a shorter constructor that
 * supplies fixed values for the rest.
 */
package com.torsano.domain.entities.card

/**
 * Heading and subHeading styles are required, while button, corner radius, button spacing and both
 * background colors may be null.
 */
data class CardStyleModel(
    val textLengthMode: TextLengthModeType,
    val textAlignment: TextAlignmentType,
    val padding: Int,
    val marginHorizontal: Int,
    val cornerRadius: Int?,
    val headingsSpacing: Int,
    val buttonSpacing: Int?,
    val dynamicTypeEnabled: Boolean,
    val backgroundColorLight: String?,
    val backgroundColorDark: String?,
    val heading: CardTextStyleModel,
    val subHeading: CardTextStyleModel,
    val button: CardButtonStyleModel?,
) {
    /**
     * Sets padding to 12 and headings spacing to 3, turns dynamic type on, and leaves button
     * spacing and both background colors null.
     */
    constructor(
        textLengthMode: TextLengthModeType,
        textAlignment: TextAlignmentType,
        marginHorizontal: Int,
        cornerRadius: Int?,
        heading: CardTextStyleModel,
        subHeading: CardTextStyleModel,
        button: CardButtonStyleModel?,
    ) : this(
        textLengthMode = textLengthMode,
        textAlignment = textAlignment,
        padding = 12,
        marginHorizontal = marginHorizontal,
        cornerRadius = cornerRadius,
        headingsSpacing = 3,
        buttonSpacing = null,
        dynamicTypeEnabled = true,
        backgroundColorLight = null,
        backgroundColorDark = null,
        heading = heading,
        subHeading = subHeading,
        button = button,
    )
}
