package com.torsano.cliprefactoring.presentation.clip.list

/**
 * Load state of the clip list: idle, loading the first page, loading a further page, or failed.
 * Further pages are requested only while IDLE.
 */
enum class ClipListScrollState {
    IDLE,
    LOADING,
    PAGINATING,
    ERROR,
}
