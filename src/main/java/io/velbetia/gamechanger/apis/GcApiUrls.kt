package io.velbetia.gamechanger.apis

/**
 * Single app-wide URL object; every endpoint comes from GcApiUrlDefaults set up with this domain.
 * The system property "gc.api.standin" (an origin such as "http://127.0.0.1:8080"), when set before
 * this object is first used, sends every request to that stand-in server instead.
 */
object GcApiUrls : GcApiUrlDefaults("clubservices.example", System.getProperty("gc.api.standin"))
