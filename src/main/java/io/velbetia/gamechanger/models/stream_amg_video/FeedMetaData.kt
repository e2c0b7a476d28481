package io.velbetia.gamechanger.models.stream_amg_video

import java.io.Serializable

/**
 * The feed's own metadata block. Nothing reads its values, so none are mapped.
 */
class FeedMetaData : Serializable
