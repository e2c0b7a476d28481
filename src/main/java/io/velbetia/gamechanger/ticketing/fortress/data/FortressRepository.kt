/*
 * Fetches a customer's season passes from the Fortress GetUserData endpoint. getUserDate builds a
 * JSON request holding device and club identifiers plus the customer number, sends it through
 * FortressApi with a Basic authorization header, and suspends until Retrofit's callback fires. A
 * network failure or a missing body resumes with null instead of throwing; Retrofit gives a null
 * body for non-2xx replies.
 */
package io.velbetia.gamechanger.ticketing.fortress.data

import android.provider.Settings
import android.util.Log

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.security.SecureApiKey
import io.velbetia.gamechanger.security.SecureKeys
import io.velbetia.gamechanger.ticketing.fortress.models.SeasonPasses

import java.util.Base64
import java.util.Random

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fortress Repo
 */
class FortressRepository {

    val TAG = FortressRepository::class.simpleName

    /**
     * If details has no "Customer Number", JSONObject.put with null removes ExternalRef, so the
     * request is sent without it.
     */
    suspend fun getUserDate(details: Map<String, String>):SeasonPasses? {

        val customerNumber = details["Customer Number"]
        val androidId = Settings.Secure.getString(GamechangerApplication.appContext.contentResolver, Settings.Secure.ANDROID_ID)

        val jsonObj = JSONObject()
        val header = JSONObject()
        try {
            header.put("SourceSystemID", "SampleVendor")
            header.put("SourceDeviceID", androidId)
            header.put("PlatformTypeID", 3)
            header.put("UniqID", getUniqueId())
            header.put("ClubID", 1044052147)
            jsonObj.put("RequestHeader", header)
            jsonObj.put("ExternalRef", customerNumber)
        } catch (e: JSONException) {
            // A failed put is only printed, and the request still goes out with the fields added
            // before it.
            e.printStackTrace()
        }

        Log.d(TAG, "getSeasonTickets: $jsonObj")

        val jsonTxt = jsonObj.toString().encodeToByteArray()
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = jsonTxt.toRequestBody(mediaType)
        // The coroutine must be resumed exactly once, and exactly one callback runs, each resuming
        // once.
        return suspendCoroutine { cot ->
            FortressApi.api.getUserData(body, getAuthHeader()).enqueue(object : Callback<SeasonPasses> {
                override fun onResponse(call: Call<SeasonPasses>, response: Response<SeasonPasses>) {
                    Log.d(TAG, "onResponse: 1")
                    val parsedData = response.body()
                    parsedData?.let {
                        Log.d(TAG, "onResponse: 2")
                        cot.resume(it)
                    }
                    if (parsedData == null) {
                        cot.resume(null)
                    }
                }

                override fun onFailure(call: Call<SeasonPasses>, error: Throwable) {
                    Log.d(TAG, "onResponse: 3")
                    cot.resume(null)
                }
            })
        }
    }

    /**
     * Joins user and password from SecureKeys with a colon and Base64-encodes the result, so "u:p"
     * becomes "Basic dTpw".
     */
    private fun getAuthHeader(): String {
        val autnString =
            SecureKeys.getSecureKey(SecureApiKey.FORTRESS_USER) + ":" + SecureKeys.getSecureKey(SecureApiKey.FORTRESS_PASS)
        return "Basic " + Base64.getEncoder().encodeToString(autnString.toByteArray())
    }

    /**
     * Epoch seconds plus a random 0..9999, so 1,700,000,000 + 42 gives 1,700,000,042; toInt keeps
     * the low 32 bits.
     */
    private fun getUniqueId(): Int {
        val timeStampInSec = System.currentTimeMillis() / 1000
        val randomNumber = Random().nextInt(10000)
        return (timeStampInSec + randomNumber).toInt()
    }
}
