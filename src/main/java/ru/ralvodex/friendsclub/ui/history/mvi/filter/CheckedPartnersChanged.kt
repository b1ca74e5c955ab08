/*
 * A ScreenAction carrying a set of partner id strings, compared by data-class equality.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

internal data class CheckedPartnersChanged(val partners: Set<String>) : ScreenAction()
