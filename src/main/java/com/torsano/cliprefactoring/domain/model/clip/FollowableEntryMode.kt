package com.torsano.cliprefactoring.domain.model.clip

/**
 * How the followable category entry of a clip is handled.
 */
enum class FollowableEntryMode {
    OpenScreen,
    TriggerAction,
    /**
     * Written to the cache as an explicit no-op action on the matching category.
     */
    NoOp,
}
