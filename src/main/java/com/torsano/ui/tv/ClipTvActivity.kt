package com.torsano.ui.tv

import com.torsano.cliprefactoring.presentation.clip.ClipActivity

/**
 * StorytellerClipsEntryPointViewModel starts this instead of ClipActivityLauncher when the device
 * is a TV; it reads the same extras (ARG_CLIP_COLLECTION_ID, ARG_CLIP_ID, ARG_RESULT_RECEIVER,
 * ARG_ANALYTICS_CONTEXT) as the phone and tablet clip activities.
 */
class ClipTvActivity : ClipActivity()
