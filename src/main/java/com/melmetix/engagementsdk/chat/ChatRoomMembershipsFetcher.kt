/*
 * Fetches one page of a chat room's member profiles, picking the page URL from the requested
 * pagination direction. A FIRST request takes the memberships URL from the room details. A NEXT or
 * PREVIOUS request takes the link from the page stored for that room in the client's
 * chatRoomMemberListMap. Each fetched page replaces that stored page, and only the profiles are
 * returned.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.ChatRoomMembership
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.ChatRoomRequestOptions
import com.melmetix.utils.PaginationResponse

class ChatRoomMembershipsFetcher(
    private val chatRoomRequestOptions: ChatRoomRequestOptions,
    private val client: InternalMelmeTixChatClient
) {
    suspend operator fun invoke(value: Pair<MelmeTixProfile, SdkConfiguration>): List<MelmeTixProfile> {

        // Each branch throws when its URL is null, so NEXT or PREVIOUS fails until a FIRST call
        // has stored a page for this room id.
        val url = when (chatRoomRequestOptions.melmeTixPagination) {
            MelmeTixPagination.FIRST -> client.getChatRoomDetails(
                chatRoomRequestOptions.chatRoomId
            ).membershipsUrl ?: throw Exception("No More data to load")

            MelmeTixPagination.NEXT -> client.chatRoomMemberListMap[chatRoomRequestOptions.chatRoomId]?.next
                ?: throw Exception("No More data to load")

            MelmeTixPagination.PREVIOUS -> client.chatRoomMemberListMap[chatRoomRequestOptions.chatRoomId]?.previous
                ?: throw Exception("No More data to load")
        }

        // Each profile id adds its own repeated profile_id query pair, and a null list sends no
        // filter at all.
        val queries = mutableListOf<Pair<String, String>>().apply {
            chatRoomRequestOptions.profileIds?.forEach { id ->
                add("profile_id" to id)
            }
        }

        val pageResult = client.networkApiClient.get(
            url,
            value.first.accessToken,
            queries
        ).processResult<PaginationResponse<ChatRoomMembership>>()


        // Overwriting the stored page lets the following NEXT or PREVIOUS call follow this page's
        // links.
        client.chatRoomMemberListMap[chatRoomRequestOptions.chatRoomId] = pageResult
        return pageResult.results.map { it.profile }
    }

}
