/*
 * Wraps the requested text ids and a lang string inside a data object.
 */
package ru.ralvodex.friendsclub.data.network.models.wallet

data class TextsRequestNM(val data: Data) {
    data class Data(val text_ids: List<String>, val lang: String)
}
