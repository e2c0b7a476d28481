package com.torsano.domain.entities.stories

/** How read stories are ordered in a list: the default way, or aware of stories already started. */
enum class StoryReadOrderingMode {
    Default,
    StartedAware,
}
