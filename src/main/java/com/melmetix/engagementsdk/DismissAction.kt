package com.melmetix.engagementsdk

/**
 * Why a widget was dismissed.
 */
enum class DismissAction {
    TIMEOUT
}
