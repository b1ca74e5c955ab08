package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import app.ui.actions.PushRouteAction
import kotlin.jvm.functions.Function0

class OpenFavoriteCommand(
    val action: PushRouteAction
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        // Invokes the prepared route push; the command keeps no state of its own.
        action.invoke()
        return null
    }
}
