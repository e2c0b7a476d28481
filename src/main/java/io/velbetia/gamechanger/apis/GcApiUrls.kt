package io.velbetia.gamechanger.apis

/**
 * Single app-wide URL object; every endpoint comes from GcApiUrlDefaults set up with this domain.
 */
object GcApiUrls : GcApiUrlDefaults("clubservices.example")
