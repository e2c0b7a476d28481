/*
 * Declares one suspending call that takes a user-agent string and returns a Flow of
 * PlayerInformationResponseModel.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface PlayerInformationAPI {

    suspend fun getPlayerInformation(userAgent: String): Flow<PlayerInformationResponseModel>
}
