package com.melmetix.engagementsdk.chat.data.remote

/**
 * Which page of a paginated list to load: the first one, or the next/previous link of the last
 * response.
 */
enum class MelmeTixPagination {
    FIRST,
    NEXT,
    PREVIOUS
}
