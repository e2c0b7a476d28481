/*
 * Turns URL templates into concrete paths by replacing brace placeholders with caller-supplied
 * IDs, then asks the shared Retrofit api for the matching Call. Each function does a plain,
 * case-sensitive string replace. Each returns the Call without running it, so the caller decides
 * whether to enqueue or execute it.
 */
package io.velbetia.gamechanger.retrofit

import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.AttributesWrapper
import io.velbetia.gamechanger.models.ConfigResponse
import io.velbetia.gamechanger.models.DataWrapper
import io.velbetia.gamechanger.models.LoanedPlayer
import io.velbetia.gamechanger.models.adverts.AdvertResponse
import io.velbetia.gamechanger.viewmodels.MatchesResponse
import io.velbetia.gamechanger.viewmodels.SquadV2ViewModel
import retrofit2.Call

/**
 * Converts the path constants from [GcApiUrls] into calls on the Retrofit api by filling in
 * their path parameters.
 *
 * ie: convert a variable generated from [GcApiUrls.MATCHES_BY_TEAM_AND_SEASON] to call
 * GamechangerApi.getMatchesByTeamAndSeason
 */
object PathParameterEndpointConverter {

    /**
     * Fills the team and season IDs into [GcApiUrls.MATCHES_BY_TEAM_AND_SEASON] and creates the
     * matches call for it.
     */
    fun getMatchesByTeamAndSeason(
        teamId: String,
        seasonId: String,
        competitionID: String?
    ): Call<MatchesResponse> {
        // String.replace inserts the IDs exactly as given. competitionID is passed through
        // untouched, including null.
        return RetrofitApiManager.gamechangerApi.getMatchesByTeamAndSeason(
            GcApiUrls.MATCHES_BY_TEAM_AND_SEASON
                .replace("{teamID}", teamId, false)
                .replace("{seasonID}", seasonId, false),
            competitionID
        )
    }

    /**
     * Only the {teamID} placeholder is filled; grouped, which may be null, goes to the api method
     * unchanged.
     */
    fun getSquadV2(
        teamID: String,
        grouped: Boolean?
    ): Call<SquadV2ViewModel.SquadsResponse> {
        return RetrofitApiManager.gamechangerApi.getSquadV2(
            GcApiUrls.SQUADS_BY_TEAM.replace("{teamID}", teamID, false),
            grouped
        )
    }

    /**
     * If the template has no {advertSlotID}, replace leaves the path as it is and passes it on
     * unchanged.
     */
    fun getAdvertSlots(slotID: String): Call<DataWrapper<AdvertResponse>> {
        return RetrofitApiManager.gamechangerApi.getAdverts(
            GcApiUrls.AD_SLOTS_API.replace("{advertSlotID}", slotID, false)
        )
    }

    /**
     * Same pattern with {propertyID}. An empty propertyID simply removes the placeholder, so
     * a/{propertyID}/b becomes a//b.
     */
    fun getConfigForProperty(propertyID: String): Call<DataWrapper<AttributesWrapper<ConfigResponse>>> {
        return RetrofitApiManager.gamechangerApi.getConfigForProperty(
            GcApiUrls.CONFIG_BY_PROPERTY.replace("{propertyID}", propertyID, false)
        )
    }

    fun getLoanedPlayers(teamId: String): Call<DataWrapper<List<LoanedPlayer>>> {
        return RetrofitApiManager.gamechangerApi.getLoanedOutPLayers(
            GcApiUrls.LOANED_OUT_PLAYERS_API.replace("{teamID}", teamId, false)
        )
    }
}
