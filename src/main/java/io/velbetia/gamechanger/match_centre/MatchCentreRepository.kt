/*
 * Fetches match-centre data (fixture, commentary, today's games, recent results, league table and
 * the page layout template) through RetrofitApiManager, turning each enqueued Retrofit callback
 * into a suspend result with suspendCoroutine so callers receive a Resource.Success or
 * Resource.Error. The one-shot methods resume their continuation exactly once, from either
 * onResponse or onFailure. getPageTemplate is a Flow instead: it first emits a cached template,
 * then fetches the remote one and re-emits it only when it differs. The cache lives in
 * cachedPageTemplate and, as Gson JSON, in pageTemplatePrefs under pageTemplateKey, and
 * persistPageTemplate keeps the two in step.
 */
package io.velbetia.gamechanger.match_centre

import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson

import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.models.BodyWrapper
import io.velbetia.gamechanger.models.match_centre.CommentaryResponseV2
import io.velbetia.gamechanger.models.match_centre.CommentaryV2
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.FixturesResponse
import io.velbetia.gamechanger.models.match_centre.MatchCentreResponse
import io.velbetia.gamechanger.models.page_templates.PageTemplateResponse
import io.velbetia.gamechanger.models.tables.TableResponse
import io.velbetia.gamechanger.retrofit.RetrofitApiManager

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * pageTemplatePrefs may be null; every prefs access goes through ?. so the disk cache then simply
 * does nothing and only the in-memory copy is used.
 */
class MatchCentreRepository(
    private val pageTemplatePrefs: SharedPreferences?
) {
    private val TAG = MatchCentreRepository::class.java.simpleName
    /**
     * In-memory template, checked before SharedPreferences so the JSON is parsed from disk at most
     * while this is still null.
     */
    private var cachedPageTemplate: PageTemplateResponse? = null

    private val gson = Gson()
    /**
     * SharedPreferences key holding the Gson-serialised PageTemplateResponse, read by
     * loadCachedPageTemplate and written by persistPageTemplate.
     */
    private val pageTemplateKey = "cached_page_template"

    /**
     * Fills the {seasonID}, {teamID} and {matchID} placeholders of the URL template and returns
     * the fixture attributes, or an Error carrying the HTTP status.
     */
    suspend fun getFixture(matchID: String, season: String, teamID: String): Resource<Fixture> {
        return suspendCoroutine { cont ->
            RetrofitApiManager.gamechangerApi.getMatchCentre(
                GcApiUrls.MATCH_CENTRE_V2
                    .replace("{seasonID}", season)
                    .replace("{teamID}", teamID)
                    .replace("{matchID}", matchID)
            ).enqueue(object : Callback<MatchCentreResponse> {
                override fun onResponse(call: Call<MatchCentreResponse>, response: Response<MatchCentreResponse>) {
                    Log.d(TAG, "onResponse")
                    // Retrofit's body() is null both for non-2xx responses and for an empty body,
                    // so both go to the Error branch with the status code.
                    if (response.body() != null) {
                        val fixture = response.body()?.data?.attributes
                        // The attributes object lacks the match id, so it is copied from the
                        // envelope's data.id; if data or attributes is null this is skipped and
                        // Success(null) is returned.
                        fixture?.also { it.matchID = response.body()?.data?.id }
                        cont.resume(Resource.Success(fixture))
                    } else {
                        cont.resume(Resource.Error("HTTP ${response.code()}", null))
                    }
                }

                // Network or conversion failure; t.message can be null, giving an Error with no
                // message.
                override fun onFailure(call: Call<MatchCentreResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure ${t.message}")
                    cont.resume(Resource.Error(t.message, null))
                }
            })
        }
    }

    /**
     * Emits at most twice. With a cached template: cached first, then the remote one only if it
     * succeeded, is non-null and differs; a remote error is not emitted. Without a cache: exactly
     * one emission of whatever the remote call returned, Error included.
     */
    fun getPageTemplate(): Flow<Resource<PageTemplateResponse>> = flow {
        val cached = cachedPageTemplate ?: loadCachedPageTemplate()
        if (cached != null) {
            // Stores the prefs result in memory so later collections skip the disk read.
            cachedPageTemplate = cached
            emit(Resource.Success(cached))
        }

        // Collection pauses here until the callback resumes, after any cached emission has already
        // gone out.
        val remoteResource = suspendCoroutine<Resource<PageTemplateResponse>> { cont ->
            RetrofitApiManager.gamechangerApi
                .getPageTemplate(
                    GcApiUrls.PAGE_TEMPLATE.replace("{pageTemplateID}", "match-centre")
                )
                .enqueue(object : Callback<PageTemplateResponse> {
                    override fun onResponse(call: Call<PageTemplateResponse>, response: Response<PageTemplateResponse>) {
                        // A 2xx with an empty body yields Success(null), which reaches the
                        // collector only in the no-cache branch.
                        if (response.isSuccessful) {
                            cont.resume(Resource.Success(response.body()))
                        } else {
                            cont.resume(Resource.Error("HTTP ${response.code()}", null))
                        }
                    }

                    override fun onFailure(call: Call<PageTemplateResponse>, t: Throwable) {
                        cont.resume(Resource.Error(t.message, null))
                    }
                })
        }
        if (cached != null) {
            // Inequality uses PageTemplateResponse's equals, so an unchanged remote template
            // produces no second emission and no write.
            if (remoteResource is Resource.Success && remoteResource.data != null && remoteResource.data != cached) {
                persistPageTemplate(remoteResource.data)
                emit(remoteResource)
            }
        } else {
            if (remoteResource is Resource.Success && remoteResource.data != null) {
                persistPageTemplate(remoteResource.data)
            }
            // Emitted even when it is an Error or a Success with null data, so a first-time
            // collector always receives a result.
            emit(remoteResource)
        }
    }

    /**
     * Returns null when there are no prefs, the key is absent or the JSON cannot be parsed; a
     * corrupt entry is logged and left in place, to be replaced on the next successful persist.
     */
    private suspend fun loadCachedPageTemplate(): PageTemplateResponse? = withContext(Dispatchers.IO) {
        val raw = pageTemplatePrefs?.getString(pageTemplateKey, null) ?: return@withContext null
        try {
            gson.fromJson(raw, PageTemplateResponse::class.java)
        } catch (e: Exception) {
            Log.w(TAG, "Failed to parse cached page template, ignoring cache", e)
            null
        }
    }

    /**
     * Updates the in-memory copy before the disk write so later calls see it at once; apply()
     * commits to disk asynchronously.
     */
    private suspend fun persistPageTemplate(response: PageTemplateResponse) {
        cachedPageTemplate = response
        withContext(Dispatchers.IO) {
            pageTemplatePrefs?.edit()
                ?.putString(pageTemplateKey, gson.toJson(response))
                ?.apply()
        }
    }

    /**
     * A non-2xx response becomes an Error with an empty message, so callers cannot read the status
     * code from it.
     */
    suspend fun getPreviousResult(opponentTeamID: String): Resource<FixturesResponse> {
        return suspendCoroutine { cont ->
            RetrofitApiManager.gamechangerApi.getPrevious(opponentTeamID = opponentTeamID).enqueue(object : Callback<FixturesResponse> {
                override fun onResponse(call: Call<FixturesResponse>, response: Response<FixturesResponse>) {
                    Log.d(TAG, "onResponse ${call.request().url} :")
                    if (response.isSuccessful) {
                        cont.resume(Resource.Success(response.body()))
                    } else {
                        cont.resume(Resource.Error("", null))
                    }
                }

                override fun onFailure(call: Call<FixturesResponse>, t: Throwable) {
                    cont.resume(Resource.Error(t.message, null))
                }
            })
        }
    }

    /**
     * Builds the commentary URL with the same placeholder substitution as getFixture and returns
     * the response's data list, which is Success(null) if that field is absent.
     */
    suspend fun getMinByMin(
        matchID: String,
        season: String,
        teamID: String
    ): Resource<List<CommentaryV2>> {
        return suspendCoroutine { cont ->
            RetrofitApiManager.gamechangerApi.getMatchCentreCommentary(
                GcApiUrls.MATCH_CENTRE_COMMENTARY
                    .replace("{seasonID}", season)
                    .replace("{teamID}", teamID)
                    .replace("{matchID}", matchID)
            ).enqueue(object : Callback<CommentaryResponseV2> {
                    override fun onResponse(call: Call<CommentaryResponseV2>, response: Response<CommentaryResponseV2>) {
                        Log.d(TAG, "onResponse")
                        if (response.body() != null) {
                            cont.resume(Resource.Success(response.body()?.data))
                        } else {
                            cont.resume(Resource.Error("Response error: ${response.code()}", null))
                        }
                    }

                    override fun onFailure(call: Call<CommentaryResponseV2>, t: Throwable) {
                        Log.d(TAG, "onFailure ${t.message}")
                        cont.resume(Resource.Error(t.message, null))
                    }
                })
        }
    }

    /**
     * season must parse as an integer: toInt() runs before the request is built, so a non-numeric
     * value throws NumberFormatException out of this call instead of returning an Error.
     */
    suspend fun getTodaysGames(
        matchID: String,
        season: String,
        teamID: String,
        competitionID: Int?
    ): Resource<List<Fixture>> {
        return suspendCoroutine { cont ->
            RetrofitApiManager.gamechangerApi.todaysGamesUrl(
                GcApiUrls.TODAYS_GAMES_URL,
                matchID,
                competitionID,
                season.toInt(),
                teamID
            ).enqueue(object : Callback<BodyWrapper<List<Fixture>>> {
                override fun onResponse(call: Call<BodyWrapper<List<Fixture>>>, response: Response<BodyWrapper<List<Fixture>>>) {
                    Log.d(TAG, "onResponse")
                    if (response.body() != null) {
                        cont.resume(Resource.Success(response.body()?.body))
                    } else {
                        val responseCode = response.code()
                        // 204 No Content gives an Error with an empty message, while other
                        // bodiless responses carry "Unexpected response: <code>", letting callers
                        // tell "no games today" apart from a failure.
                        if (responseCode == 204) {
                            cont.resume(Resource.Error("", null))
                        } else {
                            cont.resume(Resource.Error("Unexpected response: ${response.code()}", null))
                        }
                    }
                }

                override fun onFailure(call: Call<BodyWrapper<List<Fixture>>>, t: Throwable) {
                    Log.d(TAG, "onFailure ${t.message}")
                    cont.resume(Resource.Error(t.message, null))
                }
            })
        }
    }

    /**
     * The nullable team, season and count are passed straight to the API call; the result is the
     * fixture list taken from FixturesResponse.
     */
    suspend fun getLastResults(
        teamID: String?,
        seasonID: Int?,
        numberOfMatches: Int?
    ) : Resource<List<Fixture>>{
        return suspendCoroutine { cont ->
            RetrofitApiManager.gamechangerApi
                .getLastResults(teamID = teamID, seasonID = seasonID, numberOfFixtures = numberOfMatches)
                .enqueue(object : Callback<FixturesResponse> {
                    override fun onResponse(call: Call<FixturesResponse>, response: Response<FixturesResponse>) {
                        if (response.body() != null) {
                            // Inside apply, body refers to the FixturesResponse's own body field,
                            // so only the fixture list is wrapped; the body() null check above
                            // ensures this block runs and resumes.
                            response.body()?.apply {
                                cont.resume(Resource.Success(body))
                            }
                        } else {
                            cont.resume(Resource.Error("HTTP ${response.code()}", null))
                        }
                    }

                    override fun onFailure(call: Call<FixturesResponse>, t: Throwable) {
                        cont.resume(Resource.Error(t.message, null))
                    }
                })
        }
    }

    /**
     * Returns the whole TableResponse for the team and optional competition; a missing body gives
     * an Error with an empty message.
     */
    suspend fun getTable(
        teamID: String,
        competitionID: Int?
    ): Resource<TableResponse> {
        return suspendCoroutine { cont ->
            RetrofitApiManager.gamechangerApi
                .getLeagueTable(teamID = teamID, competitionID = competitionID)
                .enqueue(object : Callback<TableResponse> {
                    override fun onResponse(call: Call<TableResponse>, response: Response<TableResponse>) {
                        Log.d("ScreenBuilderRepository", "onResponse")
                        if (response.body() != null) {
                            cont.resume(Resource.Success(response.body()))
                        } else {
                            cont.resume(Resource.Error("", null))
                        }
                    }

                    override fun onFailure(call: Call<TableResponse>, t: Throwable) {
                        Log.d("ScreenBuilderRepository", "onFailure ${t.message}")
                        cont.resume(Resource.Error(t.message, null))
                    }
                })
        }
    }
}
