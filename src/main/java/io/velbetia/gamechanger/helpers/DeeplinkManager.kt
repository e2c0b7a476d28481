/*
 * Turns deep-link payloads from push messages, marketing custom data and in-app calls into
 * Intents, most of which open SplashActivity with a DEEPLINK_TYPE extra plus the payload values.
 * init stores the Application that the intent builders and startFromApp use as their context, so
 * it has to run before any of them. Push data goes through getFirebaseDeeplinkPendingIntent, which
 * takes the first key found in a fixed priority order and wraps the chosen Intent in a
 * PendingIntent. Custom data given to handleEmarsysDeeplink is parsed, partly with splitQuery, and
 * launched right away in a new task. The deepLinkTo methods instead start screens directly from an
 * activity the caller passes in.
 */
package io.velbetia.gamechanger.helpers

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.client.ClientManager
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.screen_builder.data.repository.MatchesRepository
import io.velbetia.gamechanger.versions.shared.splash.SplashActivity
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

object DeeplinkManager {

    /**
     * Shared context for every Intent built here; it stays null until init is called.
     */
    private var mApp:Application? = null

    private const val TAG = "DeeplinkManager"

    @JvmStatic
    fun init(app:Application) {
        mApp = app
    }

    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun splitQuery(url: URI): Map<String, String> {
        val queryPairs: MutableMap<String, String> = LinkedHashMap()

        val query = url.query

        if(query != null) {

            // Kotlin's split keeps trailing empty parts, so "a=1&" would end in an empty element;
            // dropLastWhile removes it.
            val pairs = query.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()

            for (pair in pairs) {

                val idx = pair.indexOf("=")

                if(idx != -1) {
                    // Splitting at the first "=" keeps any later "=" inside the value, so "k=x=y"
                    // gives k to "x=y".
                    queryPairs[URLDecoder.decode(pair.substring(0, idx), StandardCharsets.UTF_8)] =
                            URLDecoder.decode(pair.substring(idx + 1), StandardCharsets.UTF_8)
                }
            }
        }
        return queryPairs
    }

    @JvmStatic
    fun deepLinkToMatchCentre(mActivity:FragmentActivity?,
                              context: Context,
                              matchID: String?,
                              seasonID: String?,
                              teamID: String?) {

        Log.d(TAG,"deepLinkToMatchCentre: ")

        // Without an activity there is no lifecycleScope to run the lookup in, so the call does
        // nothing.
        if(mActivity == null) return

        if (matchID != null &&
            seasonID != null &&
            teamID != null) {
            // Tied to the activity's lifecycle, so the lookup is cancelled if mActivity is
            // destroyed first; when any of the three IDs is null, nothing happens.
            mActivity.lifecycleScope.launch(Dispatchers.Main) {
                val repo = MatchesRepository()
                val middlewareResult =
                    repo.getSingleFixture(matchID, seasonID, teamID)
                // When no fixture comes back, the user stays on the current screen.
                val fixture = middlewareResult.data as Fixture?

                if (fixture != null) {
                    val intent = Intent(context, MainActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("MATCH_CENTRE_DEEPLINK", fixture)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                    // The calling activity is finished so that MainActivity, which carries the
                    // fixture under MATCH_CENTRE_DEEPLINK, replaces it.
                    mActivity.finish()
                }

            }
        }
    }

    private fun showErrorToast(context: Context, message: String) {
        // Posting to the main looper lets callers on background threads show the toast; the
        // application context stays valid after the caller goes away.
        val main = Handler(Looper.getMainLooper())
        main.post {
            Toast
                .makeText(context.applicationContext, message, Toast.LENGTH_LONG)
                .show()
        }
    }

    @JvmStatic
    fun deepLinkToNewsArticle(mActivity: Activity?,
                              context: Context,
                              postSlug:String?) {
        if(postSlug != null) {
            // The Intent is built from the stored Application but started from mActivity, so a
            // null activity opens nothing.
            val intent = Intent(mApp, NativeNewsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val bundle = Bundle()
            bundle.putSerializable("POST_SLUG", postSlug)
            intent.putExtras(bundle)
            mActivity?.startActivity(intent)
            // Must follow startActivity to apply the slide animation to that transition.
            mActivity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }


    @JvmStatic
    fun getFirebaseDeeplinkPendingIntent(fms: FirebaseMessagingService, remoteMessage: RemoteMessage): PendingIntent? {

        // A client-specific handler gets the first chance; only when it returns null does the
        // key-based routing below apply.
        val deeplinkIntent: PendingIntent? = ClientManager.getDeeplinkIntent(fms,remoteMessage.data)

        if(deeplinkIntent != null) {
            return deeplinkIntent
        }

        // Fallback used when the payload matches none of the keys below or fails to parse: a plain
        // launch of SplashActivity.
        var intent: Intent? = Intent(mApp, SplashActivity::class.java)

        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        try {

            val json = JSONObject(remoteMessage.data)

            val storytellerURL = json.optString("storytellerURL", "")

            // The branches form a priority order, so a payload with both storytellerURL and
            // postSlug opens only the story. Only the first two branches and the fallback add
            // CLEAR_TOP; the builder methods do not.
            if(storytellerURL.isNotEmpty()) {
                intent = Intent(mApp, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("storytellerURL", json.getString("storytellerURL"))
            }

            else if(json.optString("deeplink_target","").isNotEmpty()) {
                intent = Intent(mApp, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("deeplink_target", json.getString("deeplink_target"))

                if(json.optString("path", "").isNotEmpty()) {
                    intent.putExtra("path", json.getString("path"))
                }

            }

            else if (json.optString("url", "").isNotEmpty()) {
                intent = getWebDeeplinkIntent(json.getString("url"))
            }

            else if (json.optString("uri", "").isNotEmpty()) {
                intent = getWebDeeplinkIntent(json.getString("uri"))
            }

            else if (json.optString("appurl", "").isNotEmpty()) {
                intent = getWebDeeplinkIntent(json.getString("appurl"))
            }

            else if (json.optString("judoUrl", "").isNotEmpty()) {
                intent = getJudoDeeplinkIntent(json.getString("judoUrl"))
            }

            else if((json.optString("matchID", "").isNotEmpty() && json.optString("seasonID", "").isNotEmpty() && json.optString("teamID", "").isNotEmpty())) {
                intent = getMatchCentreDeeplinkIntent(json.getString("matchID"), json.getString("seasonID"), json.getString("teamID"))
            }

            else if (json.optString("postSlug", "").isNotEmpty()) {
                intent = getNewsDeeplinkIntent(json.getString("postSlug"))
            }

            else if (json.optString("videoEntryId", "").isNotEmpty()) {
                intent = getVideoDeeplinkIntent(json.getString("videoEntryId"))
            }

            else if (json.optString("streamlineVideoId", "").isNotEmpty()) {
                intent = getStreamlineVideoDeeplinkIntent(json.getString("streamlineVideoId"))
            }

        }
        catch (e: JSONException) {
            e.printStackTrace()
        }

        var pendingIntentToReturn :PendingIntent? = null

        // Every notification is marked with DEEPLINK_MANAGER and its title, which is null when the
        // message has no notification block.
        intent?.let{
            Log.d(TAG, "getFirebaseDeeplinkPendingIntent: HERE")
            it.putExtra("NOTIFICATION_TITLE", remoteMessage.notification?.title)
            it.putExtra("DEEPLINK_MANAGER", true)
            // Every target is SplashActivity, so each notification takes its own request code;
            // a shared one would let the newest extras replace the older ones.
            // FLAG_IMMUTABLE is required from Android 12.
            pendingIntentToReturn = PendingIntent.getActivity(fms, System.currentTimeMillis().toInt(), it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return pendingIntentToReturn

    }



    @JvmStatic
    fun handleEmarsysDeeplink(customData:JSONObject?) {
        customData?.let{
            try {
                Log.d(TAG, "customData: $customData")

                if (customData.optString("app_deeplink").isNotEmpty()) {
                    // A malformed link throws URISyntaxException here and is caught below without
                    // opening anything.
                    emarsysAppDeeplink(URI(customData.getString("app_deeplink")))
                }
                else if (customData.optString("web_deeplink").isNotEmpty()) {
                    val intent = getWebDeeplinkIntent(customData.getString("web_deeplink"))
                    startFromApp(intent)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    private fun emarsysAppDeeplink(uri: URI) {
        try {
            val params = splitQuery(uri)
            val host = uri.host
            host?.let {
                when (it) {
                    "news" ->  startFromApp(getNewsDeeplinkIntent(params["postSlug"]))
                    "match" -> startFromApp(getMatchCentreDeeplinkIntent(params["matchID"], params["seasonID"], params["teamID"]))
                    "video" -> startFromApp(getVideoDeeplinkIntent(params["videoEntryId"]))
                }
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    private fun startFromApp(intent: Intent?) {
        if (intent == null) return
        // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no calling activity task to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mApp?.startActivity(intent)
    }

    @JvmStatic
    fun getNewsDeeplinkIntent(postSlug: String?) : Intent? {
        postSlug?.let {
            val intent = Intent(mApp, SplashActivity::class.java)
            intent.putExtra("DEEPLINK_TYPE", "News")
            intent.putExtra("postSlug", postSlug)
            return intent
        }
        return null
    }

    @JvmStatic
    fun getWebDeeplinkIntent(url: String?) : Intent? {
        url?.let {
            val intent = Intent(mApp, SplashActivity::class.java)
            intent.putExtra("DEEPLINK_TYPE", "Web")
            intent.putExtra("url", url)
            return intent
        }
        return null
    }


    @JvmStatic
    fun getMatchCentreDeeplinkIntent(matchID: String?, seasonID: String?, teamID: String?) : Intent? {
        if(matchID != null && seasonID != null && teamID != null) {
            val intent = Intent(mApp, SplashActivity::class.java)
            intent.putExtra("DEEPLINK_TYPE", "Match")
            intent.putExtra("matchID", matchID)
            intent.putExtra("seasonID", seasonID)
            intent.putExtra("teamID", teamID)
            return intent
        }
        return null
    }

    @JvmStatic
    fun getVideoDeeplinkIntent(videoEntryId: String?) : Intent? {
        videoEntryId?.let {
            val intent = Intent(mApp, SplashActivity::class.java)
            intent.putExtra("DEEPLINK_TYPE", "Video")
            intent.putExtra("videoEntryId", videoEntryId)
            return intent
        }
        return null
    }

    @JvmStatic
    fun getStreamlineVideoDeeplinkIntent(streamlineVideoId: String?) : Intent? {
        streamlineVideoId?.let {
            val intent = Intent(mApp, SplashActivity::class.java)
            intent.putExtra("DEEPLINK_TYPE", "Streamline")
            intent.putExtra("streamlineVideoId", streamlineVideoId)
            return intent
        }
        return null
    }

    @JvmStatic
    fun getJudoDeeplinkIntent(judoUrl: String?) : Intent? {
        judoUrl?.let {
            val intent = Intent(mApp, SplashActivity::class.java)
            intent.putExtra("DEEPLINK_TYPE", "Judo")
            intent.putExtra("judoUrl", judoUrl)
            return intent
        }
        return null
    }

}
