/*
 * Fetches a user's match tickets, season-pass wallet hashes and per-product tickets from a remote
 * ticketing service, caches the JSON results in private shared preferences for offline reads, and
 * builds time-based one-time barcodes. The user-ticket flow is a chain: getUserMatchTickets serves
 * the cache when offline; otherwise it calls getProductList, which issues a GET through
 * OkHttpAdapter, then getAggregateTicketInfo, which POSTs through Retrofit, and then
 * getAggregatedProducts, which joins the two lists, caches the result and reports it. All Retrofit
 * calls share one lazily built API instance held by the singleton. Each POST body carries the same
 * RequestHeader shape, built from the device id and getUniqueId, and a Basic auth header from
 * getAuthHeader.
 */
package io.velbetia.gamechanger.ticketing.fortress

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordGenerator

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.retrofit.Response
import io.velbetia.gamechanger.security.SecureApiKey
import io.velbetia.gamechanger.security.SecureKeys
import io.velbetia.gamechanger.ticketing.Ticketing3pSdkInit
import io.velbetia.gamechanger.ticketing.TicketingMethod.AddToWalletCallback
import io.velbetia.gamechanger.ticketing.TicketingMethod.OTPBarcodeCallback
import io.velbetia.gamechanger.ticketing.TicketingMethod.TicketingLinksCallback
import io.velbetia.gamechanger.ticketing.TicketingMethod.TicketsPerProductCallback
import io.velbetia.gamechanger.ticketing.TicketingMethod.UserMatchTicketsCallback
import io.velbetia.gamechanger.ticketing.fortress.data.FortressTicketingApi
import io.velbetia.gamechanger.ticketing.fortress.models.AggregatedTicketInfo
import io.velbetia.gamechanger.ticketing.fortress.models.AggregatedTicketResponse
import io.velbetia.gamechanger.ticketing.fortress.models.FortressProduct
import io.velbetia.gamechanger.ticketing.fortress.models.MatchDayTicket
import io.velbetia.gamechanger.ticketing.fortress.models.PassHashResponse
import io.velbetia.gamechanger.ticketing.fortress.models.TicketsPerProdResponse
import io.velbetia.gamechanger.utils.NetworkUtil
import io.velbetia.gamechanger.utils.OkHttpClientProvider
import io.velbetia.gamechanger.utils.StorageUtil

import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Base64
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FortressGB {

    private const val TAG = "FortressGB"

    /**
     * Keys into the TICKETING_PREFS preferences file; MATCH_TICKET_DATA is used as a prefix with a
     * product code appended, so each product gets its own cache entry.
     */
    const val TICKET_LIST_DATA = "TICKET_LIST_DATA"
    const val SEASON_PASS_DATA = "SEASON_PASS_DATA"
    const val MATCH_TICKET_DATA = "MATCH_TICKET_DATA"
    const val TICKETING_LINKS_DATA = "TICKETING_LINKS_DATA"
    const val TICKETING_PREFS = "TICKETING_PREFS"

    /**
     * Keys that callers must use in the details maps passed to the request methods; a missing key
     * yields a null value below.
     */
    const val CUST_NO = "Customer Number"
    const val BAR_CODE = "Bar Code"
    const val PRODUCT_CODE = "Product Code"

    /**
     * Null until the first call to fortressTicketingApi, then reused by every request for the life
     * of the process.
     */
    private var api: FortressTicketingApi? = null

    /**
     * The base URL comes from a string resource read only on the first call; later calls return
     * the cached instance and ignore the context they are given.
     */
    private fun fortressTicketingApi(context: Context): FortressTicketingApi {
        api?.let {
            return it
        } ?: run {
            val retrofit = Retrofit.Builder()
                .baseUrl(context.getString(R.string.fortress_ticketing_api))
                .client(OkHttpClientProvider.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            val ftApi = retrofit.create(FortressTicketingApi::class.java)
            api = ftApi
            return ftApi
        }
    }

    /**
     * Delivers the ticketing links from the stored config with exactly one callback call. A null
     * config or core throws from the !! operators and is caught as an error, and a null links list
     * is reported through a constructed NullPointerException.
     */
    fun getTicketingLinks(context: Context, callback: TicketingLinksCallback) {

        Log.d(TAG, "getTicketingLinks: HERE 1")

        try {

            Log.d(TAG, "getTicketingLinks: HERE 2")

            val linksList =
                StorageUtil.getInstance(context).getConfig()!!.core!!.ticketingLinks

            linksList?.let {

                Log.d(TAG, "getTicketingLinks: HERE 3")

                callback.ticketingLinksData(it)

                return

            }

            callback.ticketingLinksError(NullPointerException("ticketingLinks is null"))

        } catch (npe: NullPointerException) {

            Log.d(TAG, "getTicketingLinks: HERE 4")

            callback.ticketingLinksError(npe)

        }

    }

    /**
     * apply() writes asynchronously, and a later save under the same key replaces the earlier
     * value.
     */
    internal fun saveTicketingData(context: Context, type: String, data: String) {

        val prefsEditor = context
            .getSharedPreferences(TICKETING_PREFS, Context.MODE_PRIVATE)
            .edit()

        prefsEditor.putString(type, data)
        prefsEditor.apply()

    }

    /**
     * JvmStatic lets Java callers use this as a static method; it returns null when nothing was
     * ever saved under the key.
     */
    @JvmStatic
    fun getSavedTicketData(context: Context, type: String): String? {

        return context
            .getSharedPreferences(TICKETING_PREFS, Context.MODE_PRIVATE)
            .getString(type,null)

    }

    // User's Ticket Data
    fun getUserMatchTickets(mContext: Context,
                            callback: UserMatchTicketsCallback, details: MutableMap<String,String>) {

        // The cache is only consulted when the network is unavailable; when online, a failed
        // request reports an error rather than falling back to saved data.
        val callerContext = mContext

        if (!NetworkUtil.isNetworkAvailable(mContext)) {

            getSavedTicketData(mContext, TICKET_LIST_DATA)?.let {

                callback.userMatchTicketsData(getSavedTicketData(mContext, TICKET_LIST_DATA)!!)

                return

            } ?: run {
                callback.userMatchTicketsError()
                return
            }

        }

        // Starts the three-step chain; the callback is called later from the network callbacks.
        getProductList(callerContext, callback, details)

    }

    // Step 1: Get Product List
    private fun getProductList(mContext: Context,
                               callback: UserMatchTicketsCallback,
                               details: MutableMap<String,String>) {

        Log.d(TAG, "getProductList")

        val productListUrl = mContext.getString(R.string.fortress_get_product_list_proxy)
        // When this guard returns, the callback is never invoked, so the caller gets neither data
        // nor an error.
        if (productListUrl.isEmpty()) return // is it really worth protecting against this, vs crashing?

        // encodedPath keeps the resource string as given, without escaping.
        val urlBuilder = Uri.Builder().encodedPath(productListUrl)
        val url = urlBuilder.build().toString()
        Log.d(TAG, url)
        val method = Request.Method.GET
        // A GET request here sends no body.
        val requestBody = null

        val successListener = Response.Listener<JSONObject> { response ->
            Log.d(TAG, "Product list$response")

            val gson = Gson()
            try {
                // The TypeToken keeps the generic element type, which Gson needs in order to build
                // FortressProduct objects instead of plain maps.
                val listType = object : TypeToken<List<FortressProduct?>?>() {}.type
                // The response must hold a top-level "data" array; if the key is missing,
                // getJSONArray throws a JSONException, which is reported as an error.
                val productList: List<FortressProduct> =
                    gson.fromJson(
                        response.getJSONArray("data").toString(),
                        listType
                    )
                getAggregateTicketInfo(
                    mContext,
                    callback,
                    details,
                    productList
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                callback.userMatchTicketsError()
            }
        }

        // Every transport or HTTP failure maps to the same error call, with no detail passed on.
        val errorListener = Response.ErrorListener { error ->
            callback.userMatchTicketsError()
        }
        val request: JsonObjectRequest = object : JsonObjectRequest(
            method, url, requestBody,
            successListener, errorListener
        ) {
        }

        OkHttpAdapter.enqueueRequest(request)

    }

    // Step 2
    private fun getAggregateTicketInfo(mContext: Context,
                                       callback: UserMatchTicketsCallback,
                                       details: Map<String,String>,
                                       productList: List<FortressProduct>) {

        Log.d(TAG, "getAggregateTicketInfo")

        // When the customer number is absent, the null value makes org.json's put drop the
        // ExternalRefNumber key rather than send a null.
        val customerNumber = details[CUST_NO]

        // The ANDROID_ID value is sent as SourceDeviceID to identify the device to the service.
        val androidId: String = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)

        val requestObject = JSONObject()
        val requestHeader = JSONObject()

        // A JSONException here is only logged; the request is still sent with whatever fields were
        // added before it.
        try {
            requestHeader.put("SourceSystemID", "VelbeTia")
            requestHeader.put("SourceDeviceID", androidId)
            requestHeader.put("PlatformTypeID", 3)
            requestHeader.put("UniqID", getUniqueId())

            requestObject.put("RequestHeader", requestHeader)
            requestObject.put("ExternalRefNumber", customerNumber)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // This can go in it's own function
        val requestBody: RequestBody =
            requestObject.toString()
                .encodeToByteArray().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // The auth header is rebuilt on every call from the stored credentials.
        val request = fortressTicketingApi(mContext).getAggregatedTicketInfo(requestBody,
            getAuthHeader(mContext)
        )

        request.enqueue(object : Callback<AggregatedTicketResponse> {
            override fun onResponse(call: Call<AggregatedTicketResponse>, response: retrofit2.Response<AggregatedTicketResponse>) {
                // A non-2xx status, a null body or a null aggregateTickets list all end as an
                // error; the last case reaches getAggregatedProducts as null and is rejected
                // there.
                if (response.isSuccessful) {
                    val dataResponse = response.body()
                    dataResponse?.let { aggregatedResponse ->
                        val aggregatedTicketInfoList = aggregatedResponse.aggregateTickets?.filterNotNull()
                        getAggregatedProducts(mContext, productList, aggregatedTicketInfoList, callback)
                    } ?: callback.userMatchTicketsError()
                } else {
                    callback.userMatchTicketsError()
                }
            }

            // Called for transport failures such as no connection or timeouts, not for HTTP error
            // statuses.
            override fun onFailure(call: Call<AggregatedTicketResponse>, t: Throwable) {
                val failedRequest = call.request()
                val failedRequestUrl = call.request().url
                Log.e(TAG, "error making request $failedRequest to $failedRequestUrl", t)
                callback.userMatchTicketsError()
            }
        })

    }

    // Step 3
    // Match Product List with Aggregated Ticket Info

    internal fun getAggregatedProducts(mContext: Context,
                                      productList: List<FortressProduct>?,
                                      aggregatedTicketInfoList: List<AggregatedTicketInfo>?,
                                      callback: UserMatchTicketsCallback) {
        // Joins each ticket to the product with the same code by setting matchedProduct in place
        // on the given list. If several products share a code, the last one in productList wins. A
        // ticket with no match keeps whatever matchedProduct it had. For example, tickets with
        // codes A and B and a single product A: only the first ticket gains a product. An empty
        // ticket list is saved and returned as "[]" rather than reported as an error.
        if (productList == null || aggregatedTicketInfoList == null) {

            callback.userMatchTicketsError()

        } else {

            for (ticketInfo in aggregatedTicketInfoList) {
                for (product in productList) {
                    if (ticketInfo.productCode == product.prDCode) {
                        ticketInfo.matchedProduct = product
                    }
                }
            }

            val gson = Gson()
            val matchedTickets = gson.toJson(aggregatedTicketInfoList)
            Log.d(TAG,"MATCHED TICKET: $matchedTickets")
            // The cache is written before the callback runs, so a later offline call to
            // getUserMatchTickets returns this exact JSON.
            saveTicketingData(mContext, TICKET_LIST_DATA, matchedTickets)


            callback.userMatchTicketsData(matchedTickets)

        }
    }

    /**
     * Requests a pass hash for the given barcode. MemberID and TicketBarCodeText are added only
     * when present in details, and on success the hash is passed on with the customer number. This
     * path has no offline check and nothing is cached.
     */
    fun addSeasonTicketToWallet(mContext: Context,
                                callback: AddToWalletCallback,
                                details: MutableMap<String,String>) {

        val customerNumber = details[CUST_NO]
        val barCode = details[BAR_CODE]

        val androidId: String = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)

        Log.d(TAG, "addSeasonTicketToWallet: ")

        val requestObject = JSONObject()
        val requestHeader = JSONObject()

        try {
            requestHeader.put("SourceSystemID", "VelbeTia")
            requestHeader.put("SourceDeviceID", androidId)
            requestHeader.put("PlatformTypeID", 3)
            requestHeader.put("UniqID", getUniqueId())

            requestObject.put("RequestHeader", requestHeader)
            customerNumber?.let {
                requestObject.put("MemberID", it)
            }
            barCode?.let {
                requestObject.put("TicketBarCodeText", it)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // This can go in it's own function
        val requestBody: RequestBody =
            requestObject.toString()
                .encodeToByteArray().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // Uses the same Basic auth header and RequestHeader shape as the other POST requests.
        val request = fortressTicketingApi(mContext).getPassHash(requestBody, getAuthHeader(mContext))

        request.enqueue(object : Callback<PassHashResponse> {
            override fun onResponse(call: Call<PassHashResponse>,
                                    response: retrofit2.Response<PassHashResponse>) {
                if (response.isSuccessful) {
                    val dataResponse = response.body()
                    dataResponse?.let {
                        // A null body on a 2xx response is reported through
                        // ticketAddedToWalletError.
                        callback.ticketAddedToWalletSuccess(dataResponse.passHash,customerNumber)
                    } ?: callback.ticketAddedToWalletError()
                } else {
                    callback.ticketAddedToWalletError()
                }
            }

            override fun onFailure(call: Call<PassHashResponse>, t: Throwable) {
                val failedRequest = call.request()
                val failedRequestUrl = call.request().url
                Log.e(TAG, "error making request $failedRequest to $failedRequestUrl", t)
                callback.ticketAddedToWalletError()
            }
        })

    }

    /**
     * Fetches the tickets for one product and caches them under MATCH_TICKET_DATA plus the product
     * code. For product "P1" the key is "MATCH_TICKET_DATAP1"; if PRODUCT_CODE is missing, string
     * concatenation gives "MATCH_TICKET_DATAnull".
     */
    fun getTicketsPerProduct(mContext: Context,
                             callback: TicketsPerProductCallback,
                             details: MutableMap<String,String>) {

        val customerNumber = details[CUST_NO]
        val productCode = details[PRODUCT_CODE]

        Log.d(TAG, "getTicketsPerProduct: $productCode")

        if (!NetworkUtil.isNetworkAvailable(mContext)) {

            getSavedTicketData(mContext, MATCH_TICKET_DATA+productCode)?.let {

                val gson = Gson()
                val listType = object : TypeToken<List<MatchDayTicket?>?>() {}.type
                // Parses the cached JSON back into MatchDayTicket objects, using the same key that
                // the online path writes.
                val savedTicketData: List<MatchDayTicket> = gson.fromJson(getSavedTicketData(mContext,
                    MATCH_TICKET_DATA+productCode),listType)

                callback.ticketsPerProductData(savedTicketData)

                return

            } ?: run {
                callback.ticketsPerProductError()
                return
            }

        }

        val androidId: String = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
        val requestObject = JSONObject()
        val requestHeader = JSONObject()

        try {
            requestHeader.put("SourceSystemID", "VelbeTia")
            requestHeader.put("SourceDeviceID", androidId)
            requestHeader.put("PlatformTypeID", 3)
            requestHeader.put("UniqID", getUniqueId())

            requestObject.put("RequestHeader", requestHeader)
            // A missing customer number or product code makes put drop that key, so the request
            // goes out without it.
            requestObject.put("ExternalRefNumber", customerNumber)
            requestObject.put("ProductCode", productCode)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // This can go in it's own function
        val requestBody: RequestBody =
            requestObject.toString()
                .encodeToByteArray().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val request = fortressTicketingApi(mContext).getTicketsPerProduct(requestBody,
            getAuthHeader(mContext))

        request.enqueue(object : Callback<TicketsPerProdResponse> {
            override fun onResponse(call: Call<TicketsPerProdResponse>,
                                    response: retrofit2.Response<TicketsPerProdResponse>) {
                if (response.isSuccessful) {
                    val dataResponse = response.body()
                    dataResponse?.let {

                        // Must match the key read by the offline branch above, or cached tickets
                        // would never be found.
                        val keyName = MATCH_TICKET_DATA + productCode

                        // Cache the tickets for offline use
                        val gson = Gson()
                        // The cache stores what the service returned, so the offline branch gives
                        // back the same list.
                        val matchedTickets = gson.toJson(dataResponse.tickets)

                        saveTicketingData(mContext, keyName, matchedTickets)


                        callback.ticketsPerProductData(dataResponse.tickets)
                    }
                } else {
                    callback.ticketsPerProductError()
                }
            }

            override fun onFailure(call: Call<TicketsPerProdResponse>, t: Throwable) {
                val failedRequest = call.request()
                val failedRequestUrl = call.request().url
                Log.e(TAG, "error making request $failedRequest to $failedRequestUrl", t)
                callback.ticketsPerProductError()
            }
        })

    }

    /**
     * Appends a 6-digit TOTP to the barcode, using SHA-1 and 30-second steps with a fixed secret,
     * giving a result of the form "barcode_123456". Time comes from Ticketing3pSdkInit.trueTime
     * when it is set, otherwise from the device clock, so a device with a wrong clock produces
     * codes for the wrong time step when trueTime is absent.
     */
    fun generateOTPBarcode(activity: Activity,
                           barcode: String,
                           callback: OTPBarcodeCallback) {

        Log.d(TAG, "generateOTPBarcode")

        // The secret bytes come from parsing this hex string with fromHexString.
        val secret = fromHexString("01 23 45 67 89 AB CD EF")

        val timeBasedOneTimePasswordConfig = TimeBasedOneTimePasswordConfig(
            codeDigits = 6,
            hmacAlgorithm = HmacAlgorithm.SHA1,
            timeStep = 30,
            timeStepUnit = TimeUnit.SECONDS)

        val timeBasedOneTimePasswordGenerator = TimeBasedOneTimePasswordGenerator(secret, timeBasedOneTimePasswordConfig)

        val trueNowDate = Ticketing3pSdkInit.trueTime?.now() ?: Date()

        // Generate OTP based on TrueTime Service
        val otpBarcode = barcode + "_" + timeBasedOneTimePasswordGenerator.generate(trueNowDate)

        // The formatted time is used only for the log line below, and SimpleDateFormat formats it
        // in the default time zone.
        val trueNowDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val trueTimeDate = trueNowDateFormat.format(trueNowDate)
        Log.d(TAG, "generateOTPBarcode: TrueTimeRx TIME = $trueTimeDate")

        Log.d(TAG, "generateOTPBarcode: $otpBarcode")

        callback.generatedBarcode(otpBarcode)
    }


    //region Utilities
    // Utilities
    private fun getAuthHeader(context: Context): String {
        // Builds "user:pass" from the stored keys and Base64-encodes it as UTF-8 bytes for HTTP
        // Basic authentication.
        val authKey = SecureKeys.getSecureKey(SecureApiKey.FORTRESS_USER) + ":" + SecureKeys.getSecureKey(SecureApiKey.FORTRESS_PASS)

        return "Basic " + Base64.getEncoder().encodeToString(authKey.toByteArray(Charsets.UTF_8))

    }

    /**
     * Returns epoch seconds plus a random value from 0 to 9999, truncated to Int. For example,
     * 1,700,000,000 seconds plus 42 gives 1,700,000,042; two calls can return the same value.
     */
    private fun getUniqueId(): Int {
        val seconds = System.currentTimeMillis() / 1000
        val random = Random().nextInt(10000)
        return (seconds + random).toInt()
    }

    fun openPortalUrl(activity: Activity?, url: String?) {
    }

    /**
     * Whitespace is stripped before parsing. For example, "00 FF" becomes "1000FF", whose bytes
     * are [0x10, 0x00, 0xFF], and dropping the first byte leaves [0x00, 0xFF]. Without the prefix,
     * the leading zero byte would be lost.
     */
    fun fromHexString(src: String): ByteArray {
        // Prefix keeps leading zero bytes; the extra first byte is dropped again below
        val bigInt = BigInteger("10" + src.replace("\\s".toRegex(), ""), 16)
        val bytes = bigInt.toByteArray()
        return Arrays.copyOfRange(bytes, 1, bytes.size)
    }
    //endregion
}
