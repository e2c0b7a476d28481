/*
 * Three search origins, each paired with a fixed string value.
 */
package com.torsano.domain.entities

enum class SearchFrom(val serializedValue: String) {
    CLIPS_PLAYER("clipsPlayer"),
    STORIES_PLAYER("storiesPlayer"),
    INSTANCE_METHOD("instanceMethod"),
    ;

    companion object
}
