/*
 * Fetches a points balance and a transaction list from a rewards HTTP API and turns them into
 * currency strings for display. initialise passes the token to getBalance, which builds the URL
 * from the rewards ID that getRewardsID reads from the login token. The parsed response is cached,
 * rewardsStatus is set, and the initialise callback is reported. getRewardsPoints and
 * getPendingPoints later read that cached balance and scale it by the stored conversion rate. The
 * balance, transactions and token live in the companion object, so every ClubCash instance shares
 * them, and logout clears the cached data.
 */
package io.velbetia.gamechanger.rewards.club_cash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.text.HtmlCompat
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.MainActivityNavigation
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.rewards.RewardsMethod
import io.velbetia.gamechanger.rewards.page_model.RewardsScreen
import io.velbetia.gamechanger.utils.StorageUtil
import java.util.Base64

class ClubCash(private val mContext: Context) :
    RewardsMethod(mContext) {

    companion object {
        private const val TAG = "ClubCash"
        /**
         * getBalance fills this and the two points getters read it; while it is null they fall
         * back to the base class.
         */
        private var clubCashBalance: ClubCashBalance?=null
        private var clubCashTransactions: ClubCashTransactions?=null
        /**
         * getRewardsID replaces this with the login method's validated token every time it runs,
         * including from inside the header builders.
         */
        private var jwt : JWT? = null
    }

    /**
     * This starts at 4 and returns to 4 on logout. A balance response sets it to 1 when success is
     * true and to 3 otherwise.
     */
    var rewardsStatus = 4

    val apiPass = "YOUR_API_PASS"

    override fun getDisplayPoints(points: Double): String {
        val rewardsScreen: RewardsScreen? = StorageUtil.getInstance(mContext).getRewardsScreen()

        if (rewardsScreen?.displayType == "cash") {
            // fromHtml decodes entities in the stored symbol, so "&pound;" plus 12.5 renders as
            // "£12.50".
            return Html.fromHtml(rewardsScreen.displayCurrencySymbol, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() + String.format(
                "%.2f",
                points
            )
        }

        // When the display type is not "cash", the raw double is returned with no symbol or
        // rounding, so 12.5 gives "12.5".
        return "$points"
    }

    override fun initialise(jwt: JWT?, callback: InitialiseCallback?) {
        Log.d(TAG, "initialise: ")
        super.initialise(jwt, callback)

        // Cannot do anything with initialisation yet as no jwt
        if (jwt != null) {
            // The result arrives later through getBalance's response handlers, not from this call.
            getBalance(jwt)
        } else {
            callback?.onInitialisationFailed()
        }
    }

    override fun rewardsStatus(): Int {
        return rewardsStatus
    }

    override fun logout() {
        // The companion jwt is left as it is; the next getRewardsID call overwrites it.
        rewardsStatus = 4
        clubCashBalance = null
        clubCashTransactions = null
    }

    override fun openTransactionsList(activity: Activity) {
        super.openTransactionsList(activity)

        activity.startActivity(Intent(context, ClubCashTransactionsActivity::class.java))
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun startRewardsActivity(activity: Activity, requestCode: Int) {
        if (activity is MainActivity) {
            // For any other activity type this call does nothing.
            activity.navigationHandler?.navigateSafe(R.id.navigation_club_cash)
        }
    }

    override fun openRewardsAccount(rewardsAccountURL: String) {
        super.openRewardsAccount(rewardsAccountURL)

        val uri = Uri.parse(rewardsAccountURL)
        CustomTabsIntent.Builder().let {
            it.setToolbarColor(mContext.resources.getColor(R.color.colorPrimary))

            it.build().let { customTabsIntent ->
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                customTabsIntent.launchUrl(mContext, uri)
            }
        }
    }

    override fun activateUserAccount(activateURL: String?) {
        super.activateUserAccount(activateURL)

        // A null URL opens nothing.
        if (activateURL != null) {
            Log.d(TAG, "activateUserAccount: $activateURL")
            val uri = Uri.parse(activateURL)
            CustomTabsIntent.Builder().let {
                it.setToolbarColor(mContext.resources.getColor(R.color.colorPrimary))

                it.build().let { customTabsIntent ->
                    customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    customTabsIntent.launchUrl(mContext, uri)
                }
            }
        }
    }

    override fun getTransactionsList(transactionsCallback: TransactionsCallback?) {
        super.getTransactionsList(transactionsCallback)

        var apiURL: Uri
        // The companion jwt is tested before getRewardsID refreshes it. If either check fails, no
        // request is sent and transactionsCallback is never called.
        if (jwt != null && getRewardsID() != null) {
            Uri.Builder().let{
                // Only the path is set on the builder, so apiURL.toString() is just the two string
                // resources followed by the rewards ID.
                it.encodedPath(
                    context.getString(R.string.gc_rewards_api)+
                    context.getString(R.string.gc_rewards_transactions)+
                    getRewardsID()
                )
                apiURL = it.build()
            }
            Log.d(TAG, apiURL.toString())
            val request: JsonObjectRequest = object : JsonObjectRequest(
                Request.Method.GET,
                apiURL.toString(),
                null, {
                    Log.d(TAG, it.toString())
                    // The parsed list is cached in the companion, shared across instances, before
                    // it is handed to the callback.
                    clubCashTransactions = Gson().fromJson(it.toString(),ClubCashTransactions::class.java)
                    transactionsCallback?.getTransactionsList(clubCashTransactions)
                }, {
                    Log.d(TAG, "getTransactionsList: request failed")
                    // On failure the callback receives null and the previously cached transactions
                    // are kept.
                    transactionsCallback?.getTransactionsList(null)
                }
            ) {
                override fun getHeaders(): Map<String, String> {
                    val headers =
                        HashMap<String, String>()
                    // The header is built when the request runs, so getRewardsID is called again
                    // and re-reads the token at that moment.
                    headers["Authorization"] = genAuthKey(getRewardsID(), apiPass)
                    return headers
                }
            }
            request.setRetryPolicy(
                DefaultRetryPolicy(
                    DefaultRetryPolicy.RETRY_5_SECONDS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
            OkHttpAdapter.enqueueRequest(request);
        }
    }

    /**
     * The ext_acc_ticketing claim is preferred when present; otherwise the auth method's userID is
     * used. Null is returned only when there is no validated token.
     */
    internal fun getRewardsID(): String?{
        jwt = LoginManager.getAuthMethod(context).validatedToken
        if (jwt != null){
            return if (jwt!!.claims.containsKey("ext_acc_ticketing")) {
                jwt!!.getClaim("ext_acc_ticketing").asString()
            } else {
                LoginManager.getAuthMethod(context).userID
            }
        }
        return null;
    }

    private fun getBalance(jwt: JWT?) {

        var apiURL: Uri
        // If there is no rewards ID, no request is sent. In that case
        // onInitialisationFailed is called.
        if (jwt != null && getRewardsID() != null) {
            Uri.Builder().let {
                it.encodedPath(
                    context.getString(R.string.gc_rewards_api)+
                    context.getString(R.string.gc_rewards_balance)+
                    getRewardsID()
                )
                // The parameter jwt shadows the companion field here, so the null check above
                // tests the token passed to initialise.
                apiURL = it.build()
            }
            Log.d(TAG, apiURL.toString())
            val request: JsonObjectRequest = object : JsonObjectRequest(
                Request.Method.GET,
                apiURL.toString(),
                null, {
                    Log.d(TAG, it.toString())
                    clubCashBalance = Gson().fromJson(it.toString(),ClubCashBalance::class.java)
                    // A null body, or success that is false or null, sets the status to 3.
                    if (clubCashBalance != null && clubCashBalance!!.success == true)
                        rewardsStatus = 1
                    else
                        rewardsStatus = 3
                    // A parsed response counts as complete even when success is false; only a
                    // failed request reports onInitialisationFailed.
                    initialiseCallback?.onInitialisationComplete()
                }, {
                    Log.d(TAG, "getBalance: request failed")
                    initialiseCallback?.onInitialisationFailed()
                }
            ) {
                override fun getHeaders(): Map<String, String> {
                    val headers =
                        HashMap<String, String>()
                    headers["Authorization"] = genAuthKey(getRewardsID(), apiPass)
                    return headers
                }
            }
            request.setRetryPolicy(
                DefaultRetryPolicy(
                    DefaultRetryPolicy.RETRY_5_SECONDS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
            OkHttpAdapter.enqueueRequest(request);
        } else {
            initialiseCallback?.onInitialisationFailed()
        }
    }

    override fun getRewardsPoints(): String {
        val rewardsScreen: RewardsScreen? = StorageUtil.getInstance(mContext).getRewardsScreen()

        if (clubCashBalance != null) {
            // With accountbalance 250 and pointCashConversionRate 0.01, this gives 2.5, shown as
            // "£2.50" for the symbol "&pound;". A missing rate scales by 0.0 and shows "0.00".
            val displayPoints: Double? =
                if (clubCashBalance?.points?.accountbalance != null)
                    clubCashBalance?.points?.accountbalance?.times(rewardsScreen?.pointCashConversionRate?:0.0)
                else null
            return Html.fromHtml(rewardsScreen?.displayCurrencySymbol, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() +
                    String.format("%.2f", displayPoints)
        }
        // When no balance has been cached yet, the base class supplies the text.
        return super.getRewardsPoints()
    }

    override fun getPendingPoints(): String {
        val rewardsScreen: RewardsScreen? = StorageUtil.getInstance(mContext).getRewardsScreen()

        if (clubCashBalance != null) {
            val displayPoints: Double? =
                if (clubCashBalance?.points?.pendingbalance != null)
                    // This works the same way as getRewardsPoints but uses pendingbalance, so
                    // pendingbalance 40 at rate 0.5 shows the symbol followed by "20.00".
                    clubCashBalance?.points?.pendingbalance?.times(rewardsScreen?.pointCashConversionRate?:0.0)
                else null
            return Html.fromHtml(rewardsScreen?.displayCurrencySymbol, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() +
                    String.format("%.2f", displayPoints)
        }
        return super.getPendingPoints()
    }

    // Builds an HTTP Basic authorization header value
    fun genAuthKey(userID: String?,pass: String) : String{
        Log.d(TAG, "genAuthKey: $userID")
        // A null userID is written into the template as the text "null".
        val input = "$userID:$pass"
        // For user "abc" and password "xyz", the input "abc:xyz" encodes to "YWJjOnh5eg==", giving
        // "Basic YWJjOnh5eg==".
        return "Basic " + Base64.getEncoder().encodeToString(input.toByteArray(Charsets.UTF_8))
    }

}
