/*
 * Pairs a suggestion's integer id with the text shown for it.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities

data class Suggestion(val id: Int, val value: String)
