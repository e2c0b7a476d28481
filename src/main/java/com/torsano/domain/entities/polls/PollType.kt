package com.torsano.domain.entities.polls

/** A poll shown with text options, or with an image on every option. */
enum class PollType {
    TEXT,
    IMAGE,
}
