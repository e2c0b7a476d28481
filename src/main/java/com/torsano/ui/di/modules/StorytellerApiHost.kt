package com.torsano.ui.di.modules

/**
 * Where the content API lives. RetrofitFactory builds the base URL from these values: the scheme,
 * then the host, with "<environment>." in front of the host for every environment but production.
 * A test can point both at a local stand-in before the SDK builds its Retrofit instance.
 */
object StorytellerApiHost {
    @Volatile
    var scheme: String = "https://"

    @Volatile
    var host: String = "api.clipfeed.example"
}
