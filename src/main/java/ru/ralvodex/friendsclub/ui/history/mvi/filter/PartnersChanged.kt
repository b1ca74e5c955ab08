package ru.ralvodex.friendsclub.ui.history.mvi.filter

/**
 * Data class, so two changes with equal partner sets compare equal.
 */
internal data class PartnersChanged(val partners: Set<CheckedPartner>) : ScreenAction()
