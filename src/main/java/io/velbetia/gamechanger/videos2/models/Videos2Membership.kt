/*
 * Immutable value holding one membership tier's display content: locked-video text, button and
 * login labels, colours, logo references and Android benefit lines.
 */
package io.velbetia.gamechanger.videos2.models

/**
 * Every field is non-null; timestamps, IDs and colours stay plain strings and are not parsed here.
 */
data class Videos2Membership(
    val buttonText: String,
    val lockedVideoTitle: String,
    val renderLabel: Boolean,
    val createdAt: String,
    val orderPosition: Int,
    val displayImage: Boolean,
    val backgroundColour: String,
    val lockedVideoMessage: String,
    val buttonLink: String,
    val mappedEntitlements: String,
    val membershipID: String,
    val loginButtonText: String,
    val textColour: String,
    val updatedAt: String,
    val logoKey: String,
    val androidBenefits: List<String>,
    val description: String,
    val logoMediaLibraryID: String,
    val title: String
)
