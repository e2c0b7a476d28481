/*
 * Declares the Fortress endpoints as Retrofit POST calls. Each one takes a prebuilt JSON
 * RequestBody and the Basic Authorization value as parameters. It returns a Call that does nothing
 * until it is executed or enqueued, and Gson from FortressApi maps the reply to the named model.
 */
package io.velbetia.gamechanger.ticketing.fortress.data

import io.velbetia.gamechanger.ticketing.fortress.models.AggregatedTicketResponse
import io.velbetia.gamechanger.ticketing.fortress.models.PassHashResponse
import io.velbetia.gamechanger.ticketing.fortress.models.SeasonPasses
import io.velbetia.gamechanger.ticketing.fortress.models.TicketsPerProdResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Fortress ticketing & customer data service
 */
interface FortressTicketingApi {

    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL path instead of
     * replacing it.
     */
    @Headers("Content-Type: application/json")
    @POST("FGB_WebApplication/SampleVendor/Production/api/FGBMobileApp/GetAccountAggregateTicketInfo/")
    fun getAggregatedTicketInfo(
        @Body body: RequestBody,
        @Header("Authorization") basicAuth: String
    ): Call<AggregatedTicketResponse>

    /**
     * Has the same body and auth pattern as the other endpoints; the reply maps to
     * PassHashResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("FGB_WebApplication/SampleVendor/Production/api/FGBMobileApp/GeneratePassHash/")
    fun getPassHash(
        @Body body: RequestBody,
        @Header("Authorization") basicAuth: String
    ): Call<PassHashResponse>

    /**
     * Has the same body and auth pattern; the reply maps to TicketsPerProdResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("FGB_WebApplication/SampleVendor/Production/api/FGBMobileApp/GetAccountTicketsPerProduct/")
    fun getTicketsPerProduct(
        @Body body: RequestBody,
        @Header("Authorization") basicAuth: String
    ): Call<TicketsPerProdResponse>

    /**
     * FortressRepository.getUserDate calls this with a RequestHeader and an ExternalRef, and a
     * missing body there becomes null.
     */
    @Headers("Content-Type: application/json")
    @POST("FGB_WebApplication/SampleVendor/Production/api/FGBMobileApp/GetUserData/")
    fun getUserData(
        @Body body: RequestBody,
        @Header("Authorization") basicAuth: String
    ): Call<SeasonPasses>

}
