package com.torsano.data.settings

import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.entities.StorytellerError
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.settings.entities.ClipPagingConfig
import com.torsano.domain.settings.entities.NonSkippableAdsConfig
import com.torsano.domain.settings.entities.Settings
import com.torsano.domain.settings.entities.ShareMethod
import com.torsano.domain.settings.entities.SharingInstructions
import com.torsano.remote.common.ApiResponse
import com.torsano.remote.dtos.SettingsDto
import com.torsano.remote.settings.SettingsApiService
import java.io.IOException
import java.io.InterruptedIOException
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Loads the SDK settings from the settings API and keeps the last loaded ones. Until a load
 * succeeds, [settings] holds the defaults of [SettingsDto].
 */
internal class SettingsRepositoryImpl(
    private val settingsApiService: SettingsApiService,
    private val userIdentityRepository: UserIdentityRepository,
) : SettingsRepository {

    @Volatile
    var settings: SettingsDto = SettingsDto()
        private set

    /** [settings] as the domain reads them; replaced together with [settings]. */
    @Volatile
    private var domainSettings: Settings = Settings()

    private val json = Json { ignoreUnknownKeys = true }

    override fun getSettings(): Settings = domainSettings

    private fun toSettings(dto: SettingsDto): Settings = Settings(
        isSearchEnabled = dto.enableSearch,
        nonSkippableAdsConfig = dto.nonSkippableAdsConfig
            ?.let { json.decodeFromJsonElement(NonSkippableAdsConfig.serializer(), it) } ?: NonSkippableAdsConfig(),
        theme = dto.theme?.let { json.decodeFromJsonElement(SettingsTheme.serializer(), it) },
        shareMethod = dto.shareMethod?.let { ShareMethod.fromName(it.name) } ?: ShareMethod.MEDIA,
        clipPagingConfig = dto.features?.get("paging")
            ?.let { json.decodeFromJsonElement(ClipPagingConfig.serializer(), it) },
        sharingInstructions = dto.sharingInstructions
            ?.let { json.decodeFromJsonElement(SharingInstructions.serializer(), it) } ?: SharingInstructions.EMPTY,
    )

    /**
     * Fetches the settings for the current user. Returns null when they were loaded, otherwise the
     * error; on error the settings loaded before are kept.
     */
    suspend fun loadSettings(): StorytellerError? {
        val userId = userIdentityRepository.getPersistedUserId().orEmpty()
        val response = try {
            settingsApiService.fetchDefaultSettings(userId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure(e)
        }
        return when (response) {
            is ApiResponse.Success -> {
                val loaded = response.body ?: return StorytellerError.SettingsError()
                domainSettings = try {
                    toSettings(loaded)
                } catch (e: SerializationException) {
                    return StorytellerError.JSONParseError(e)
                }
                settings = loaded
                null
            }
            // The key is checked by the API: it refuses requests carrying an unknown key.
            is ApiResponse.Error -> when (response.code) {
                401, 403 -> StorytellerError.InvalidAPIKeyError()
                else -> StorytellerError.SettingsError(IOException("HTTP ${response.code} ${response.message.orEmpty()}"))
            }
            is ApiResponse.Failure -> when (val cause = response.throwable) {
                is InterruptedIOException -> StorytellerError.NetworkTimeoutError(cause)
                is IOException -> StorytellerError.NetworkError(cause)
                is SerializationException -> StorytellerError.JSONParseError(cause)
                is Exception -> StorytellerError.GenericError(cause)
                else -> StorytellerError.GenericError(RuntimeException(cause))
            }
        }
    }

    /**
     * [loadSettings] with the outcome passed to [onLoaded] or [onError].
     */
    suspend fun fetchSettings(onLoaded: () -> Unit, onError: (StorytellerError) -> Unit) {
        val error = loadSettings()
        if (error == null) onLoaded() else onError(error)
    }
}
