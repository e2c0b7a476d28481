/*
 * Gson type token that keeps PaginationResponse<BlockedInfo>'s generic argument available at
 * runtime for decoding.
 */
package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.BlockedInfo
import com.melmetix.utils.PaginationResponse

class BlockInfoTypeToken : TypeToken<PaginationResponse<BlockedInfo>>()
