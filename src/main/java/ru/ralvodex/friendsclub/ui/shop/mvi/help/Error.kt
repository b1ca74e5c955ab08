/*
 * An action that carries an error message as text.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

data class Error(
    val error: String
) : Action()
