package com.torsano.cliprefactoring.presentation.clip.utils

/**
 * Why a clip's player last paused or played, which decides what a tap on the clip does next: the
 * user paused it, the headphones were unplugged, or nothing in particular.
 */
enum class ClipAnimationState {
    NONE,
    USER_INTERACTION,
    HEADPHONES_UNPLUGGED,
}
