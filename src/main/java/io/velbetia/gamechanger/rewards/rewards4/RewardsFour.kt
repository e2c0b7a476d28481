/*
 * Connects the app's rewards feature to a remote SOAP web service through hand-built XML envelopes
 * sent with Retrofit as plain strings. A member lookup by the JWT's email address fills the cached
 * fields, and the points, balance, status and link-opening methods all read from that cache, so
 * they fall back to base-class values or do nothing until a lookup has succeeded. Registration,
 * lookup and point allocation run asynchronously and chain: a successful registration triggers a
 * lookup, and a lookup may trigger a linking award. Each allocation is recorded in shared
 * preferences under a key per action so it is not repeated.
 */
package io.velbetia.gamechanger.rewards.rewards4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.rewards.RewardsActionEnum
import io.velbetia.gamechanger.rewards.RewardsMethod
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.OkHttpClientProvider
import java.io.IOException
import java.io.StringReader
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Enumeration
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class RewardsFour(context: Context): RewardsMethod(context) {

    /**
     * One Gson instance serialises and reads the recorded-action list in shared preferences.
     */
    private val gson = Gson()
    /**
     * Element names whose text parseXmlResponse keeps; only three of these values are copied into
     * SignificantFieldsFromResponse.
     */
    val REWARDS_FIELDS = listOf("iAvailablePoints", "iAvailablePointsValue", "sDeepLink", "iActivationStatus", "bError", "iErrorCode", "iRewardsID")
    /**
     * Cache read by most public methods; replaced wholesale after each member lookup, reset by
     * logout and changed in place only by saveRewardsAction.
     */
    var fields = SignificantFieldsFromResponse()

    /**
     * With a null JWT no lookup is made, so fields keep their current values.
     */
    override fun initialise(jwt: JWT?, callback: InitialiseCallback?) {
        super.initialise(jwt, callback)
        Log.d(TAG, "initialise")
        jwt?.let {
            Log.i(TAG, "jwt is not null")
            getRewardsMemberDetails(jwt)
        }
    }

    override fun logout() {
        super.logout()
        // Dropping the cache makes rewardsStatus report the empty state and stops the link-opening
        // methods from launching anything.
        fields = SignificantFieldsFromResponse()

    }

    override fun startRewardsActivity(activity: Activity, requestCode: Int) {
        super.startRewardsActivity(activity, requestCode)
        val activityIntent = Intent(context, RewardsFourActivity::class.java)
        // The result comes back to the calling activity's onActivityResult under the given
        // requestCode.
        activity.startActivityForResult(activityIntent, requestCode)
    }

    /**
     * The status code depends only on the cache: all three fields null gives 4, an ID of "0" gives
     * 2, and anything else, including a null ID beside a non-null link or points value, gives 1.
     */
    override fun rewardsStatus(): Int {
        if (fields.isEmpty()) return 4
        return if ("0" == fields.iRewardsID) 2 else 1
    }

    override fun activateUserAccount(activateURL: String) {
        super.activateUserAccount(activateURL)
        // Without a deep link from a lookup nothing is opened; the link is appended to activateURL
        // as is, with no separator added.
        fields.sDeepLink?.let {
            val deepLink = "$activateURL$it"
            Log.d(TAG, "activateUserAccount: $deepLink")
            val uri = Uri.parse(deepLink)
            // FLAG_ACTIVITY_NEW_TASK is needed because the tab is launched from a context that may
            // not be an Activity.
            val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(context.resources.getColor(R.color.colorPrimary))
                .build()
                .apply { intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            customTabsIntent.launchUrl(context, uri)
        }
    }

    override fun openRewardsAccount(rewardsAccountURL: String?) {
        super.openRewardsAccount(rewardsAccountURL)
        // Both the base URL and the cached deep link must be non-null, otherwise the call does
        // nothing.
        rewardsAccountURL?.let {
            fields.sDeepLink?.let {
                val deepLink = "$rewardsAccountURL$it"
                val uri = Uri.parse(deepLink)
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setToolbarColor(context.resources.getColor(R.color.colorPrimary))
                    .build()
                    .apply { intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                customTabsIntent.launchUrl(context, uri)
            }
        }
    }

    override fun openSpendPoints() {
        super.openSpendPoints()
        fields.sDeepLink?.let {
            // The spend-points base URL comes from resources, and the deep link is appended
            // directly.
            val deepLink = "${context.getString(R.string.rewards_spend_points_url)}$it"
            val uri = Uri.parse(deepLink)
            val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(context.resources.getColor(R.color.colorPrimary))
                .build()
                .apply { intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            customTabsIntent.launchUrl(context, uri)
        }
    }

    override fun getRewardsPoints(): String {
        // Returns the raw cached points text, without parsing it.
        return fields.iAvailablePoints ?: super.getRewardsPoints()
    }

    override fun getRewardsBalance(): String {
        fields.iAvailablePoints?.let {
            return try {
                // Every 200 points count as one pound, shown with two decimals in the default
                // locale; for example "1500" gives 7.5 and then "£7.50", while a non-numeric value
                // such as "abc" gives "0".
                val balance = it.toInt() / 200.0
                "£${String.format("%.2f", balance)}"
            } catch (e: NumberFormatException) {
                "0"
            }
        }
        return super.getRewardsBalance()
    }

    override fun shouldShowRewardsBalance(): Boolean {
        Log.d(TAG, "showRewardsBalance?")
        // The resource flag overrides everything, so when it is off the points are never checked.
        if (!context.resources.getBoolean(R.bool.show_rewards_balance)) return false
        fields.iAvailablePoints?.let {
            try {
                // At or above SHOW_AS_CURRENCY (1000) this returns true; 999 falls through to the
                // base-class answer rather than returning false.
                if (it.toInt() >= SHOW_AS_CURRENCY) {
                    Log.d(TAG, "showRewardsBalance? - YES")
                    return true
                }
            } catch (e: NumberFormatException) {
                Log.d(TAG, "showRewardsBalance? - NO")
                return false
            }
        }
        Log.d(TAG, "showRewardsBalance? - NO")
        return super.shouldShowRewardsBalance()
    }

    private fun getRewardsMemberDetails(jwt: JWT?) {
        jwt?.let {
            // Lookup needs the email claim; without it no request is sent and the cache is left
            // alone.
            it.getClaim("email").asString()?.let {
                val xml = """|<soap:Envelope xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/">
            |  <soap:Header>
            |      <AuthorizationHeader xmlns="https://secure.rewards4group.com/">
            |          <ID>${context.getString(R.string.rewards4_header_id)}</ID>
            |          <Password>${context.getString(R.string.rewards4_header_password)}</Password>
            |      </AuthorizationHeader>
            |  </soap:Header>
            |  <soap:Body>
            |        <GetMemberDetails_ByEmailAddressOrSourceID xmlns="https://secure.rewards4group.com/">
            |            <sEmail>${escapeXml(it)}</sEmail>
            |        </GetMemberDetails_ByEmailAddressOrSourceID>
            |  </soap:Body>
            |</soap:Envelope>
            """.trimMargin()

                // The same ID and password resources go both in the SOAP header and as arguments
                // to the API call.
                rewardsFourApi.rewardsFourCall(xml, RewardsFourApi.Op.GET_MEMBER_DETAILS,
                    context.getString(R.string.rewards4_header_id),
                    context.getString(R.string.rewards4_header_password)).enqueue(object :
                    Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        Log.d(TAG, response.toString())
                        // A null body, such as from an error response, leaves the cache unchanged
                        // and sends no broadcast.
                        response.body()?.let {
                            // A parse failure still replaces the cache, with an empty instance.
                            fields = parseXmlResponse(it)
                            // Any ID other than "0", including null, goes on to the linking award.
                            // When the linking flag is off, no points are awarded, but the
                            // broadcast below is still sent for that member.
                            if ("0" != fields.iRewardsID) {
                                if (context.resources.getBoolean(R.bool.assign_points_for_linking_account)) {
                                    // The linking award uses a null actionID, so its record key is
                                    // the bare action key and it is granted at most once per
                                    // recorded-actions list.
                                    allocateRewardPoints(assignPointsCallback, RewardsActionEnum.ACTION_ACCOUNT_LINKED, null, null)
                                }
                            }
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("entitlements-successful"))
                        }
                    }

                    override fun onFailure(call: Call<String>, error: Throwable) {
                        // A network failure leaves the cached fields as they were and sends no
                        // broadcast.
                        Log.e(TAG, "error making request ${call.request()} to ${call.request().url}", error)
                    }
                })
            }
        }
    }

    override fun registerUserForRewards(
        registrationCallback: RegistrationCallback,
        assignPointsCallback: AssignPointsCallback, jwt: JWT
    ) {
        super.registerUserForRewards(registrationCallback, assignPointsCallback, jwt)
        Log.d(TAG, "registerUserForRewards")
        // Each claim may be null; the XML-bearing ones go through escapeXml before insertion.
        val sourceID = jwt.getClaim("sub").asString()
        val email = jwt.getClaim("email").asString()
        val firstName = jwt.getClaim("given_name").asString()
        val lastName = jwt.getClaim("family_name").asString()
        // Resolved on the calling thread before the request is queued.
        val ip = getLocalIpAddress()
        val venue = context.getString(R.string.rewards_venue)
        val dateNow = Calendar.getInstance().time
        // Consent date is the current local time, formatted without a time zone.
        val formattedDate = formatRewardsDate(dateNow)

        val xml = """|<soap:Envelope xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/">
            |  <soap:Header>
            |      <AuthorizationHeader xmlns="https://secure.rewards4group.com/">
            |           <ID>${context.getString(R.string.rewards4_header_id)}</ID>
            |          <Password>${context.getString(R.string.rewards4_header_password)}</Password>
            |      </AuthorizationHeader>
            |  </soap:Header>
            |  <soap:Body>
            |        <RegisterMember_WithIPAddress xmlns="https://secure.rewards4group.com/">
            |          <sSourceID>${escapeXml(sourceID)}</sSourceID>
            |          <sEmail>${escapeXml(email)}</sEmail>
            |          <sTitle>Unknown</sTitle>
            |          <sFirstname>${escapeXml(firstName)}</sFirstname>
            |          <sLastname>${escapeXml(lastName)}</sLastname>
            |          <gender>Unknown</gender>
            |          <sPassword></sPassword>
            |          <sAddress1></sAddress1>
            |          <sAddress2></sAddress2>
            |          <sCity></sCity>
            |          <sPostcode></sPostcode>
            |          <sMobileTelephone></sMobileTelephone>
            |          <sTelephone></sTelephone>
            |          <sWorkTel></sWorkTel>
            |          <dDob>1900-01-01</dDob>
            |          <sClientIP>$ip</sClientIP>
            |          <bConsentGiven>true</bConsentGiven>
            |          <dConsentDate>$formattedDate</dConsentDate>
            |          <sVenue>$venue</sVenue>
            |        </RegisterMember_WithIPAddress>
            |  </soap:Body>
            |</soap:Envelope>""".trimMargin()

        rewardsFourApi.rewardsFourCall(xml, RewardsFourApi.Op.REGISTER_USER,
            context.getString(R.string.rewards4_header_id),
            context.getString(R.string.rewards4_header_password)).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                Log.d(TAG, response.toString())
                val responseXml = response.body()
                // Only a result text of exactly "0" counts as failure; a missing body or a missing
                // result tag gives null and takes the success path.
                if (getTagTextFromXmlResponse(responseXml, "RegisterMember_WithIPAddressResult") != "0"){
                    Log.d(TAG, "Registration success, get details")
                    // Re-running the lookup fills the cache and can lead on to the linking award.
                    getRewardsMemberDetails(jwt)
                } else {
                    Log.d(TAG, "Failed to register for rewards")
                    Toast.makeText(context, "Failed to register for rewards", Toast.LENGTH_SHORT).show()
                }
                // This runs on both branches, and onFailure also completes registration on a
                // network error.
                registrationCallback?.onRegisterComplete()
            }

            override fun onFailure(call: Call<String>, error: Throwable) {
                Log.e(TAG, "error making request ${call.request()} to ${call.request().url}", error)
                registrationCallback?.onRegisterComplete()
            }
        })
    }

    override fun allocateRewardPoints(
        assignPointsCallback: AssignPointsCallback?,
        rewardsAction: RewardsActionEnum,
        actionID: String?,
        pointsOverride: Int?
    ) {
        super.allocateRewardPoints(assignPointsCallback, rewardsAction, actionID, pointsOverride)
        // An explicit override wins; otherwise the action's point value is read from integer
        // resources.
        val rewardPoints = pointsOverride ?: context.resources.getInteger(rewardsAction.pointValue)
        // Already-recorded actions are skipped, and nothing is sent until a lookup has supplied a
        // rewards ID.
        if (!pointsAllocatedForAction(rewardsAction, actionID)) {
            fields.iRewardsID?.let {
                val currentDate = Calendar.getInstance().time
                val formattedDate = formatRewardsDate(currentDate)
                // actionID is inserted as is into sSource, so a null actionID appears there as the
                // text null.
                val xml = "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                    "  <soap:Header>\n" +
                    "      <AuthorizationHeader xmlns=\"https://secure.rewards4group.com/\">\n" +
                    "          <ID>${context.getString(R.string.rewards4_header_id)}</ID>\n" +
                    "          <Password>${context.getString(R.string.rewards4_header_password)}</Password>\n" +
                    "      </AuthorizationHeader>\n" +
                    "  </soap:Header>\n" +
                    "  <soap:Body>\n" +
                    "  \t<AllocatePoints xmlns=\"https://secure.rewards4group.com/\">\n" +
                    "      <iRewardsID>$it</iRewardsID>\n" +
                    "      <iPoints>$rewardPoints</iPoints>\n" +
                    "      <dValue>${context.getString(R.string.rewards_d_value)}</dValue>\n" +
                    "      <dDate>$formattedDate</dDate>\n" +
                    "      <dActivationDate>$formattedDate</dActivationDate>\n" +
                    "      <sNote>${context.getString(rewardsAction.actionNote)}</sNote>\n" +
                    "      <sSource>$actionID</sSource>\n" +
                    "    </AllocatePoints>\n" +
                    "  </soap:Body>\n" +
                    "</soap:Envelope>"

                rewardsFourApi.rewardsFourCall(xml, RewardsFourApi.Op.ALLOCATE_POINTS,
                    context.getString(R.string.rewards4_header_id),
                    context.getString(R.string.rewards4_header_password)).enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        Log.d(TAG, "onResponse: ${call.request().url}")
                        Log.d(TAG, "onResponse: ${call.request().headers}")
                        Log.d(TAG, "allocate points response: ${response.body() ?: "null"}")
                        val responseXml = response.body()

                        // The first text found inside an AllocatePointsResult element decides the
                        // outcome.
                        val result = getTagTextFromXmlResponse(responseXml, "AllocatePointsResult")
                        Log.d(TAG, "AllocatePointsResult: $result")
                        result?.let {
                            // A "-3" result returns without recording, so the same action can be
                            // tried again later.
                            if (it == "-3") return
                            if (it == "-5") {
                                // A "-5" result is also not recorded, but may notify the user
                                // through the throttled error path.
                                handleAssignPointsError()
                                return
                            }
                            // Any other result text, including other negative values, counts as
                            // success and is recorded.
                            assignPointsCallback?.assignPointsSuccess(rewardsAction)
                            saveRewardsAction(rewardsAction, actionID, rewardPoints)
                        }
                    }

                    override fun onFailure(call: Call<String>, error: Throwable) {
                        // Nothing is recorded on a network failure, so a later call will retry.
                        Log.e(TAG, "error making request ${call.request()} to ${call.request().url}", error)
                    }
                })
            }
        }
    }

    private fun handleAssignPointsError() {
        Log.d(TAG, "handleAssignPointsError")
        // if error is more than a day old, notify the user and update the error date
        val sharedPreferences = context.getSharedPreferences(REWARDS_ACTIONS_PREFS, Context.MODE_PRIVATE)
        // No stored date means this is the first error, so the user is notified at once.
        val errorDate = sharedPreferences.getString("REWARDS_ACTION_ERROR_DATE", null)
        Log.d(TAG, "errorDate = $errorDate")
        if (errorDate != null) {
            // Fewer than one day since the last notification suppresses this one, so the user is
            // told at most once a day.
            val numDays = DateUtil.numDaysSince(errorDate)
            if (numDays < 1) return
        }

        // Uses the assignPointsCallback property, not the callback passed to allocateRewardPoints.
        assignPointsCallback?.assignPointsError()

        val editor = sharedPreferences.edit()
        // Stored in whatever format DateUtil.getDateNow produces, which numDaysSince reads back on
        // the next error.
        editor.putString("REWARDS_ACTION_ERROR_DATE", DateUtil.getDateNow(null))
        editor.apply()
    }

    private fun pointsAllocatedForAction(
        rewardsAction: RewardsActionEnum,
        actionID: String?
    ): Boolean {
        // The key is the action key, plus "-" and the actionID when one is given; for example
        // action key K with actionID 42 gives "K-42", and a null actionID gives just "K".
        val allocateKey =
            "${rewardsAction.actionKey}${actionID?.let { "-$it" } ?: ""}"
        Log.d(TAG, "allocateRewardPoints: Recording action $allocateKey")
        val actions = getRewardsActions()
        // Exact string comparison, so "K" and "K-42" count as different actions.
        for (action in actions) {
            if (allocateKey == action) {
                Log.d(TAG, "allocateRewardPoints: Action already recorded")
                return true
            }
        }
        Log.d(TAG, "allocateRewardPoints: GIVE THE POINTS $allocateKey")
        return false
    }

    private fun formatRewardsDate(c: Date): String {
        // Uses the device's default locale and time zone, with no zone written into the result.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        return dateFormat.format(c)
    }

    // Escapes user-supplied text before it is placed inside a SOAP element
    private fun escapeXml(value: String?): String? = value?.let { TextUtils.htmlEncode(it) }

    /**
     * Returns the first non-loopback address in the order the interfaces are listed, which may be
     * IPv4 or IPv6; null when none is found or a SocketException occurs.
     */
    private fun getLocalIpAddress(): String? {
        try {
            val en: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf: NetworkInterface = en.nextElement()
                val enumIpAddr: Enumeration<InetAddress> = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress: InetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        val ip: String = inetAddress.hostAddress
                        Log.i(TAG, "***** IP=$ip")
                        return ip
                    }
                }
            }
        } catch (ex: SocketException) {
            Log.e(TAG, ex.toString())
        }
        return null
    }

    /**
     * Reads the first text event that follows a start tag with the wanted name; with namespace
     * awareness on, name is the local name without prefix.
     */
    private fun getTagTextFromXmlResponse(response: String?, tag: String): String? {
        if (response == null) return null
        try {
            val factory = XmlPullParserFactory.newInstance()
            factory.isNamespaceAware = true
            val myParser = factory.newPullParser()
            myParser.setInput(StringReader(response))
            var event = myParser.eventType
            var fieldName = ""
            while (event != XmlPullParser.END_DOCUMENT) {
                val name = myParser.name
                when (event) {
                    XmlPullParser.START_DOCUMENT -> Log.d("XML", "Start document")
                    XmlPullParser.START_TAG -> {
                        Log.d("XML", "Start tag $name")
                        // fieldName is not cleared at end tags, so it always holds the most recent
                        // start tag seen.
                        fieldName = name
                    }
                    XmlPullParser.END_TAG -> Log.d("XML", "End tag $name")
                    XmlPullParser.TEXT -> {
                        if (fieldName == tag) {
                            // Returns the text unchanged, including any surrounding whitespace.
                            return myParser.text
                        }
                    }
                }
                event = myParser.next()
            }
        } catch (e: IOException) {
            // Parse and read errors are logged, and the method returns null, the same as for a
            // missing tag.
            e.printStackTrace()
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Collects the text of each wanted element into valueMap and builds the cache from the rewards
     * ID, deep link and points.
     */
    private fun parseXmlResponse(response: String): SignificantFieldsFromResponse{
        try {
            val valueMap = mutableMapOf<String, String>()

            val factory = XmlPullParserFactory.newInstance()
            factory.isNamespaceAware = true
            val myParser = factory.newPullParser()
            myParser.setInput(StringReader(response))
            var event = myParser.eventType
            var fieldName = ""
            while (event != XmlPullParser.END_DOCUMENT) {
                val name = myParser.name
                when (event) {
                    XmlPullParser.START_DOCUMENT -> Log.d("XML", "Start document")
                    XmlPullParser.START_TAG -> {
                        Log.d("XML", "Start tag $name")
                        fieldName = name
                    }
                    XmlPullParser.END_TAG -> Log.d("XML", "End tag $name")
                    XmlPullParser.TEXT -> {
                        // Whitespace-only text, such as indentation between tags, is skipped so it
                        // cannot overwrite a value; a repeated element keeps its last value.
                        if (REWARDS_FIELDS.contains(fieldName) && !myParser.isWhitespace) {
                            val value = myParser.text
                            // A value split into several text events, such as around an entity,
                            // keeps only its last part.
                            valueMap[fieldName] = value
                        }
                    }
                }
                event = myParser.next()
            }
            // Missing elements give null fields; if none of the three are present the result
            // counts as empty.
            return SignificantFieldsFromResponse(valueMap["iRewardsID"], valueMap["sDeepLink"], valueMap["iAvailablePoints"])
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // On a parse error any values already collected are discarded and an empty instance is
        // returned.
        return SignificantFieldsFromResponse()
    }

    private fun saveRewardsAction(action: RewardsActionEnum, actionID: String?, points: Int){
        Log.d(TAG, "saveRewardsAction: 1 ${fields.iAvailablePoints}")
        // Adds the awarded points to the cached total so the displayed points and balance change
        // without a new lookup; for example "1500" plus 50 gives "1550", and a null or non-numeric
        // value stays as it was.
        fields.iAvailablePoints = fields.iAvailablePoints?.toIntOrNull()?.plus(points)?.toString() ?: fields.iAvailablePoints
        Log.d(TAG, "saveRewardsAction: 2 ${fields.iAvailablePoints}")
        // Must build the key exactly as pointsAllocatedForAction does, or recorded actions would
        // not be recognised.
        val allocateKey = "${action.actionKey}${actionID?.let { "-$it" } ?: ""}"
        val actions = getRewardsActions().toMutableList()
        actions.add(allocateKey)
        val sharedPreferences = context.getSharedPreferences(REWARDS_ACTIONS_PREFS, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // The full list is rewritten each time as a JSON array of key strings.
        val json: String = gson.toJson(actions)
        editor.putString("REWARDS_ACTIONS", json)
        // apply writes to disk asynchronously; the in-memory preferences see the new list straight
        // away.
        editor.apply()
    }

    private fun getRewardsActions(): List<String> {
        val sharedPreferences = context.getSharedPreferences(REWARDS_ACTIONS_PREFS, Context.MODE_PRIVATE)
        // The list is stored as JSON text under REWARDS_ACTIONS in the REWARDS_ACTIONS_PREFS file.
        val recordedActionsJson = sharedPreferences.getString("REWARDS_ACTIONS", null)
        if (recordedActionsJson != null) {
            // The anonymous TypeToken subclass keeps the List<String> type for Gson at runtime.
            val recordedActions: List<String>? = gson.fromJson(recordedActionsJson, object : TypeToken<List<String>>() {})
            // JSON that decodes to null falls through to the empty list.
            recordedActions?.let { return it }
        }
        return emptyList()
    }

    /**
     * Holds the three values kept from a member lookup; only the points value is a var, so
     * saveRewardsAction can update it in place.
     */
    data class SignificantFieldsFromResponse(
        val iRewardsID: String? = null,
        val sDeepLink: String? = null,
        var iAvailablePoints: String? = null
    ){
        /**
         * True only for the default instance or a parse that found none of the three elements.
         */
        fun isEmpty(): Boolean = iRewardsID == null && sDeepLink == null && iAvailablePoints == null
    }

    companion object {
        private const val TAG = "RewardsFour"
        /**
         * Built once and shared by every instance; the scalars converter sends the envelopes and
         * returns the bodies as plain strings.
         */
        private val rewardsFourApi =
            Retrofit.Builder().baseUrl("https://secure.rewards4group.com/ws2016n/")
                .client(OkHttpClientProvider.getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(RewardsFourApi::class.java)
        /**
         * Points threshold used by shouldShowRewardsBalance.
         */
        private const val SHOW_AS_CURRENCY = 1000
        /**
         * Name of the preferences file holding both the recorded actions and the last error date.
         */
        private const val REWARDS_ACTIONS_PREFS = "REWARDS_ACTIONS_PREFS"
    }

}
