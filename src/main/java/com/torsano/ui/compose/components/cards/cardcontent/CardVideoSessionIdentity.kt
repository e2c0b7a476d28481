package com.torsano.ui.compose.components.cards.cardcontent

/**
 * Identifies a card's video session by its card id and URL; [saveableKey]
 * combines both into a single key.
 */
data class CardVideoSessionIdentity(
	val cardId: String,
	val url: String
) {
	/**
	 * For example, card "c1" and url "u" give "c1::u".
	 */
	val saveableKey: String = "$cardId::$url"
}
