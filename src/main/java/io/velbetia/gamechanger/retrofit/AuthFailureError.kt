package io.velbetia.gamechanger.retrofit

/**
 * DO NOT USE FOR NEW CODE.
 *
 * This class was only created to replicate some Volley functionality, in order to make it possible
 * to migrate away from Volley without breaking existing code. It should not be used when writing
 * new code.
 */
@Deprecated(
    "DO NOT USE FOR NEW CODE.\nThis class was only created to replicate some Volley functionality, in order to make it possible to migrate away from Volley without breaking existing code. It should not be used when writing new code."
)
/**
 * Error with the fixed message "Auth Failure", kept for code still written against Volley-style
 * error types.
 */
class AuthFailureError : VolleyError("Auth Failure")
