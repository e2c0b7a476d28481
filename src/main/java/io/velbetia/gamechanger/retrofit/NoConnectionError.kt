/*
 * Subclass of VolleyError whose message is always No Connection; it adds no fields or behaviour.
 */
package io.velbetia.gamechanger.retrofit

@Deprecated(
    "DO NOT USE FOR NEW CODE.\nThis class was only created to replicate some Volley functionality, in order to make it possible to migrate away from Volley without breaking existing code. It should not be used when writing new code."
)
class NoConnectionError : VolleyError("No Connection")
