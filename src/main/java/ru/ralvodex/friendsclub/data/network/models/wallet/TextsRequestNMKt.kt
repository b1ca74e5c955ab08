/*
 * Turns a list of text ids into a request model; JvmName sets the class name Java callers see.
 */
@file:JvmName("TextsRequestNMKt")

package ru.ralvodex.friendsclub.data.network.models.wallet

/**
 * The receiver list goes in unchanged, so an empty list yields empty text_ids.
 */
fun List<String>.toNM(lang: String) = TextsRequestNM(TextsRequestNM.Data(this, lang))
