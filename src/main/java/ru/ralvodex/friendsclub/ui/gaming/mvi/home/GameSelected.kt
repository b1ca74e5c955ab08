package ru.ralvodex.friendsclub.ui.gaming.mvi.home

/**
 * A ScreenAction carrying one game id string; as a data class, two instances are equal when their
 * ids match.
 */
data class GameSelected(val id: String) : ScreenAction()
