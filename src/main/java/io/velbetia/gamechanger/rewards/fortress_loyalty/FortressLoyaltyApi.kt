/*
 * Retrofit interface for one POST to GetMemberDigitalBarcodeForAccount/. It sends a prebuilt JSON
 * body with a caller-supplied Authorization header and returns the member details.
 */
package io.velbetia.gamechanger.rewards.fortress_loyalty

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface FortressLoyaltyApi {

    @Headers("Content-Type: application/json")
    @POST("GetMemberDigitalBarcodeForAccount/")
    fun getMemberDigitalBarcodeForAccount(

        @Body body: RequestBody,
        @Header("Authorization") basicAuth: String?
    ) : Call<FortressLoyaltyUserDetails?>
}
