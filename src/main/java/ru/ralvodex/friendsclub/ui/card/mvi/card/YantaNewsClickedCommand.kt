/*
 * Internal function object; invoking it runs the stored PushRouteAction callback and yields null
 * rather than a ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

internal class YantaNewsClickedCommand(
	private val callback: PushRouteAction
) : () -> ScreenAction? {
	override fun invoke(): ScreenAction? {
		callback.invoke()
		return null
	}
}
