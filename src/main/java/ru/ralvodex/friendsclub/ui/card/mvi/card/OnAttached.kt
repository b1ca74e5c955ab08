/*
 * OnAttached is a payload-free singleton action, matched in a when over ScreenAction by a plain
 * object branch.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

object OnAttached : ScreenAction()
