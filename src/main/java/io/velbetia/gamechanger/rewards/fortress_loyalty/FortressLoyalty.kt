/*
 * Connects the app to a loyalty service. initialise builds a Retrofit client and, given a JWT,
 * posts a member lookup whose response is kept in userDetails. Points, barcode and rewardsStatus
 * all read the first member of that stored response, so they report defaults until the
 * asynchronous call succeeds. A successful response notifies the initialisation callback, sends a
 * local "entitlements-successful" broadcast and sets initialised; after that, further initialise
 * calls only report completion, until logout clears both fields. openRewardsAccount separately
 * opens the web account in a Chrome tab, with query parameters signed by an MD5 hash that includes
 * a configured secret.
 */
package io.velbetia.gamechanger.rewards.fortress_loyalty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.auth0.android.jwt.JWT
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.rewards.QRCodeActivity
import io.velbetia.gamechanger.rewards.RewardsMethod
import io.velbetia.gamechanger.security.SecureApiKey
import io.velbetia.gamechanger.security.SecureKeys
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.OkHttpClientProvider
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Base64
import java.util.Random
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FortressLoyalty(context: Context) : RewardsMethod(context) {

    private lateinit var fortressRewardsApi: FortressLoyaltyApi
    private var userDetails: FortressLoyaltyUserDetails? = null
    /**
     * Becomes true only after a response with a body arrives, not when initialise starts. Calls
     * made while a request is still outstanding, or after a failure, therefore build the client
     * and send the request again.
     */
    private var initialised = false

    override fun initialise(jwt: JWT?, callback: InitialiseCallback?) {
        if (!initialised) {
            super.initialise(jwt, callback)
            fortressRewardsApi = Retrofit.Builder()
                .baseUrl(context.getString(R.string.fortress_rewards_api))
                .client(OkHttpClientProvider.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FortressLoyaltyApi::class.java)

            // Without a JWT, this class sends no request and invokes no callback method itself.
            jwt?.let { getRewardsMemberDetails(jwt) }
        } else callback?.onInitialisationComplete()
    }

    override fun logout() {
        userDetails = null
        initialised = false
    }

    override fun getRewardsPoints(): String? {
        // Reads only the first member. With no stored details or an empty member list, the balance
        // is "0".
        return if (userDetails?.members?.isNotEmpty() == true)
            userDetails?.members?.first()?.pointsBalance.toString()
        else "0"
    }

    override fun getRewardsBarcode(): String? {
        // Follows the same first-member rule. It returns null when there is no member, and that
        // null then reaches QRCodeActivity as the BARCODE extra.
        return if (userDetails?.members?.isNotEmpty() == true)
            userDetails?.members?.first()?.digitalBarcode.toString()
        else null
    }

    override fun openRewardsAccount(rewardsAccountURL: String?) {

        // Get IDs and keys from strings.xml
        val entityType = context.getString(R.string.fortress_loyalty_entity_type)
        val entity = LoginManager.getAuthMethod(context)?.getCustomerNumber(context)
        val clubId = context.getString(R.string.fortress_loyalty_club_id)
        val providerId = context.getString(R.string.fortress_loyalty_provider_id)
        val loginDate = DateUtil.getDateNow("yyyy-MM-dd+HH:mm:ss")
        // loginDate and hashedValueDate are two separate clock readings in different formats. Only
        // this compact one goes into the hash, and only loginDate is sent.
        val hashedValueDate = DateUtil.getDateNow("yyyyMMddHHmmss")
        val secretKey = context.getString(R.string.fortress_loyalty_secret_key)

        // Create MD5 hash of keys
        val concatenatedString = entityType + entity + hashedValueDate + providerId + secretKey
        val hashedValue = toMd5(concatenatedString)

        // Build and launch customized Chrome Tab for Fortress Loyalty account
        val builder = Uri.Builder()
        builder.encodedPath(rewardsAccountURL)
        builder.appendQueryParameter("entityType", entityType)
        builder.appendQueryParameter("entity", entity)
        builder.appendQueryParameter("loginDate", loginDate)
        builder.appendQueryParameter("hashedValue", hashedValue)
        builder.appendQueryParameter("clubId", clubId)
        builder.appendQueryParameter("providerId", providerId)

        builder.build()?.let {
            Log.d(TAG, "openRewardsAccount: ${it.encodedPath}")
            ChromeTabLauncher.launchChromeTab(context, it)
        }
    }

    /**
     * Method to create MD5 hash
     * */
    fun toMd5(input: String?): String? {
        if (input == null)
            return null

        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest = messageDigest.digest(input.toByteArray(StandardCharsets.UTF_8))
            // Signum 1 makes the digest read as a positive number. toString(16) drops leading zero
            // digits, so a digest whose first byte is 0x0a yields 31 characters, and the loop
            // below pads it back to 32.
            val hexString = BigInteger(1, digest).toString(16)

            var result = hexString
            while (result.length < 32) {
                result = "0$result"
            }

            result
        }
        catch (e: NoSuchAlgorithmException) {
            System.err.println("MD5 algorithm not found: " + e.message)
            null
        }
    }

    override fun startQRCodeActivity(activity: Activity?) {
        super.startQRCodeActivity(activity)

        val intent = Intent(context, QRCodeActivity::class.java)
        val extras = Bundle()
        extras.putString("BARCODE", getRewardsBarcode())
        extras.putInt("LOGO_RES_ID", R.mipmap.rewards_logo)
        extras.putString("SCREEN_TITLE", context.getString(R.string.title_rewards))
        extras.putString("MESSAGE", context.getString(R.string.rewards_qr_message))
        intent.putExtras(extras)
        activity?.startActivity(intent)
    }

    /**
     * Returns 1 when logged in with at least one stored member, 2 when logged in without members
     * (including before the lookup answers), and 4 when not logged in.
     * ClubCashTransactionsActivity only loads transactions on 1.
     */
    override fun rewardsStatus() : Int {

        if (LoginManager.getAuthMethod(context)?.isUserLoggedIn() == true) {
            return if (userDetails?.members?.isNotEmpty() == true)
                1
            else 2

        } else return 4
    }

    private fun getRewardsMemberDetails(jwt: JWT?) {

        if (jwt == null) return

        // The same stored user value is sent as Operator in the body and used as the username in
        // the Basic auth header.
        val fortressUser = SecureKeys.getSecureKey(SecureApiKey.FORTRESS_USER)
        val customerNumber = LoginManager.getAuthMethod(context)?.getCustomerNumber(context)

        val jsonObject = JSONObject()
        val requestHeader = JSONObject()

        try {
            requestHeader.put("Client_AppID", "YOUR_CLIENT_APP_ID")
            requestHeader.put("Client_APIKey", "YOUR_CLIENT_API_KEY")
            requestHeader.put("Client_AgencyCode", "Portal")
            requestHeader.put("UniqID", getUniqueId())

            jsonObject.put("RequestHeader", requestHeader)
            jsonObject.put("Operator", fortressUser)
            jsonObject.put("ExternalRefNumber", customerNumber)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestBodyText = jsonObject.toString()
        val requestBody = requestBodyText.encodeToByteArray().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // enqueue runs asynchronously, so this method returns before userDetails is set.
        val response = fortressRewardsApi.getMemberDigitalBarcodeForAccount(
            body = requestBody,
            basicAuth = getAuthHeader(context)!!)

        response.enqueue(object : Callback<FortressLoyaltyUserDetails?> {
            override fun onResponse(call: Call<FortressLoyaltyUserDetails?>, response: Response<FortressLoyaltyUserDetails?>) {

                Log.d(TAG, "$response")

                // A response without a body, including an error status for which Retrofit leaves
                // the body null, neither stores details nor calls either callback method.
                response.body()?.let{
                    Log.d(TAG, "onResponse: $it")
                    userDetails = it
                    initialiseCallback?.onInitialisationComplete()

                    // Send broadcast that member details were loaded
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                        Intent("entitlements-successful")
                    )

                    initialised = true
                }
            }

            override fun onFailure(call: Call<FortressLoyaltyUserDetails?>, error: Throwable) {
                Log.e(TAG, "error making request " + call.request() + " to " + call.request().url, error)
                // A failure leaves userDetails and initialised untouched, so the next initialise
                // call sends the request again.
                initialiseCallback?.onInitialisationFailed()
            }
        })
    }

    /**
     * Builds a Basic auth header from the stored credentials
     */
    private fun getAuthHeader(context: Context): String? {

        val username = SecureKeys.getSecureKey(SecureApiKey.FORTRESS_USER)
        val password = SecureKeys.getSecureKey(SecureApiKey.FORTRESS_PASS)
        // Joins the credentials as user:password and Base64-encodes them with the platform default
        // charset, giving "Basic <encoded>".
        val usernameAndPassword = "$username:$password"
        val base64EncodedCredentials = Base64.getEncoder().encodeToString(usernameAndPassword.toByteArray())
        return "Basic $base64EncodedCredentials"
    }

    private fun getUniqueId() : Int {
        // Seconds since the epoch plus a random 0 to 9999, narrowed to Int. Two calls in the same
        // second differ only by the random part.
        return (System.currentTimeMillis() / 1000 + Random().nextInt(10000)).toInt()
    }

    companion object {
        private const val TAG = "FortressLoyalty"
    }
}
