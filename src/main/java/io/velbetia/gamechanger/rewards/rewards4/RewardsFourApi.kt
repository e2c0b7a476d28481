/*
 * Declares a Retrofit interface that POSTs a prebuilt XML string to a SOAP endpoint, picking the
 * operation through the op query parameter and sending credentials in the ID and Password headers.
 */
package io.velbetia.gamechanger.rewards.rewards4

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RewardsFourApi {
    @Headers( "Content-Type: text/xml;charset=UTF-8" )
    @POST( "soap.asmx" )
    fun rewardsFourCall( @Body body: String, @Query( "op" ) op: Op, @Header( "ID" ) headerID: String, @Header( "Password" ) headerPassword: String ) : Call<String>

    enum class Op( private val opName: String ) {
        GET_MEMBER_DETAILS( "GetMemberDetails_ByEmailAddressOrSourceID" ),
        REGISTER_USER( "RegisterMember_WithIPAddress" ),
        ALLOCATE_POINTS( "AllocatePoints");

        // Retrofit turns query values into text with toString by default, so the request carries
        // the remote operation name, such as AllocatePoints, not the enum constant name.
        override fun toString(): String = opName
    }
}
