/*
 * Builds a fixed list of three sample AboutLibraries Library entries from three private License
 * values. A license value can be shared between entries, so one license object can appear under
 * several libraries. Together the entries give one library with a single license, one with two
 * licenses, and one with neither a website nor a license URL.
 */
package io.velbetia.gamechanger.oss_licenses

import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

object MockLibraryData {
    /**
     * Shared by two entries: it is the only license of the first entry and one of the two licenses
     * of the second.
     */
    private val apacheLicense = License(
        name = "Apache License 2.0",
        url = "https://www.apache.org/licenses/LICENSE-2.0.txt",
        year = "2004",
        licenseContent = "Licensed under the Apache License, Version 2.0 (the \"License\");\nyou may not use this file except in compliance with the License.\nYou may obtain a copy of the License at\n\n   http://www.apache.org/licenses/LICENSE-2.0",
        hash = "apache_2_0"
    )

    /**
     * Used only by the second entry, beside the Apache license, which gives that entry a set of
     * two licenses.
     */
    private val mitLicense = License(
        name = "MIT License",
        url = "https://opensource.org/licenses/MIT",
        year = "2026",
        licenseContent = "Permission is hereby granted, free of charge, to any person obtaining a copy\nof this software and associated documentation files...",
        hash = "mit"
    )

    // Case where URL is missing and content exists
    private val missingUrlLicense = License(
        name = "Custom Internal License",
        url = null,
        year = "2026",
        licenseContent = "This is a proprietary license with no external URL. You may not distribute this code.",
        hash = "custom_internal"
    )

    /**
     * All three entries have empty developer and funding collections and a null organization and
     * scm, so only the name, version, description, website and license fields differ between them.
     */
    val mockLibraries = listOf(
        Library(
            uniqueId = "com.squareup.retrofit2:retrofit",
            artifactVersion = "2.9.0",
            name = "Retrofit",
            description = "A type-safe HTTP client for Android and Java.",
            website = "https://square.github.io/retrofit/",
            developers = persistentListOf(),
            organization = null,
            scm = null,
            licenses = persistentSetOf(apacheLicense),
            funding = persistentSetOf()
        ),
        Library(
            uniqueId = "com.google.accompanist:accompanist",
            artifactVersion = "0.36.0",
            name = "Accompanist",
            description = "A collection of extension libraries for Jetpack Compose.",
            website = "https://google.github.io/accompanist/",
            developers = persistentListOf(),
            organization = null,
            scm = null,
            licenses = persistentSetOf(apacheLicense, mitLicense),
            funding = persistentSetOf()
        ),
        Library(
            uniqueId = "uk.co.myapp.legacy:imageloader",
            artifactVersion = "1.0.0",
            name = "Legacy Image Loader",
            description = "An old internal image loading library.",
            website = null,
            developers = persistentListOf(),
            organization = null,
            scm = null,
            licenses = persistentSetOf(missingUrlLicense),
            funding = persistentSetOf()
        ),
    )
}
