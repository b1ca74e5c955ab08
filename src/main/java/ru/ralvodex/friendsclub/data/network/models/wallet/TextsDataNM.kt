/*
 * Holds id/value text pairs plus an expire_at number kept as a Long.
 */
package ru.ralvodex.friendsclub.data.network.models.wallet

data class TextsDataNM(val data: Data) {
    data class Data(val texts: List<TextValue>, val expire_at: Long)
    data class TextValue(val id: String, val value: String)
}
