/*
 * ScreenAction carrying one string id; as a data class, two instances are equal when their ids
 * match.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

internal data class ItemEvaluationClicked(val id: String) : ScreenAction()
