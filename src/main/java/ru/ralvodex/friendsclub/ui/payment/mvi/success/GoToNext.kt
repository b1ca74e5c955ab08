/*
 * A single stateless action, emitted for both the close and next buttons.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.success

object GoToNext: Action()
