package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import app.ui.actions.PushRouteAction
import kotlin.jvm.functions.Function0

/**
 * Holds one PushRouteAction built elsewhere; each invoke runs it once.
 */
class OpenQuestionActionCommand(
    val action: PushRouteAction
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
