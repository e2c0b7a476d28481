package com.torsano.domain.settings.entities

/**
 * How a page or clip is shared: as a link, or as the media itself. Parcelled by constant name.
 */
enum class ShareMethod {
    LINK,
    MEDIA;

    companion object {
        /** The constant of that name (e.g. a ShareMethodDto's name), or null when none matches. */
        fun fromName(name: String): ShareMethod? = entries.firstOrNull { it.name == name }
    }
}
