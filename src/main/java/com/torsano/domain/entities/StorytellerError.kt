/*
 * Defines a closed set of exceptions for Storyteller failures, each subtype fixing its own message
 * and most optionally wrapping an underlying exception as the cause. Because the base class is
 * sealed, a `when` over a StorytellerError can cover every subtype without an else branch.
 * Data-class subtypes carry per-instance data, while the object subtypes are single shared
 * instances with no cause.
 */
package com.torsano.domain.entities

/**
 * An error that can be thrown when using any of the Storyteller functionality,
 */
sealed class StorytellerError(msg: String, cause: Exception? = null) : Exception(msg, cause) {
    /**
     * As a data class, equality and hashCode depend only on the cause, so two instances with the
     * same cause, or both null, are equal.
     */
    data class CollectionDoesNotHaveClipWithIdError(override val cause: Exception? = null) :
        StorytellerError("Collection does not have clip with id", cause)
    /**
     * As a singleton, every throw reuses one instance, so its stack trace is the one captured when
     * the object was first created.
     */
    object ContentNotFoundError : StorytellerError("Unable to load content for user. Ensure the API key is correct.")
    data class GenericError(override val cause: Exception? = null) :
        StorytellerError("Unclassified Storyteller exception", cause)
    data class InitializationError(override val cause: Exception? = null) : StorytellerError("Storyteller initialization error. Cannot initialise.", cause)
    data class InvalidAPIKeyError(override val cause: Exception? = null) : StorytellerError("Storyteller initialization error. Ensure the correct API key is used,", cause)
    /**
     * The link is interpolated into the message, so a null link appears there as the text "null".
     */
    data class InvalidDeepLinkError(val link: String?) : StorytellerError("Unable to open content. Ensure $link is a valid Storyteller deep link")
    object InvalidUserError : StorytellerError("User id is not valid. Ensure the API key is correct.")
    data class JSONParseError(override val cause: Exception? = null) :
        StorytellerError("Storyteller initialization error. Problem with parsing settings", cause)
    data class ListDoesNotHaveStoryWithIdError(override val cause: Exception? = null) :
        StorytellerError("List does not have story with id", cause)
    data class NetworkError(override val cause: Exception? = null) :
        StorytellerError("Problem with getting the data from network. ", cause)
    data class NetworkTimeoutError(override val cause: Exception? = null) :
        StorytellerError("Storyteller initialization error. Ensure the device has access to network.", cause)
    data class OperationNotOnMainThreadError(override val cause: Exception? = null) :
        StorytellerError("This operation should be run on the main thread", cause)
    data class SettingsError(override val cause: Exception? = null) : StorytellerError("Unable to load settings. Please check connection and try again", cause)
    data class SheetIdError(override val cause: Exception? = null) : StorytellerError("The sheet id is not valid", cause)
    /**
     * Unlike the other subtypes that carry a cause, this one requires a non-null cause and gives
     * it no default.
     */
    data class VideoInitializationError(override val cause: Exception) : StorytellerError("Unable to initialize exo-player. Too many encoders in use", cause)

}
