/*
 * Internal function object that invokes its PushRouteAction callback and returns null instead of a
 * ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

internal class YantaClickedCommand(
	private val callback: PushRouteAction
) : () -> ScreenAction? {
	override fun invoke(): ScreenAction? {
		callback.invoke()
		return null
	}
}
