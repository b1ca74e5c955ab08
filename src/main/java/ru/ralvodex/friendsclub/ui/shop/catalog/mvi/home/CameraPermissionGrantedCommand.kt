/*
 * Once camera permission is granted, runs the given PushRouteAction and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import app.ui.actions.PushRouteAction

class CameraPermissionGrantedCommand(
    val action: PushRouteAction
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
