/*
 * Flat model of five string fields, each nullable, so every reader must handle null.
 */
package ru.ralvodex.friendsclub.data.network.models.wallet

data class ParamsNM(
    val name: String?,
    val value: String?,
    val text_color: String?,
    val type: String?,
    val background_color: String?
)
