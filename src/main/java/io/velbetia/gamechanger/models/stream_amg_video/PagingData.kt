package io.velbetia.gamechanger.models.stream_amg_video

import java.io.Serializable

/**
 * The feed's paging block. Nothing reads its values, so none are mapped.
 */
class PagingData : Serializable
