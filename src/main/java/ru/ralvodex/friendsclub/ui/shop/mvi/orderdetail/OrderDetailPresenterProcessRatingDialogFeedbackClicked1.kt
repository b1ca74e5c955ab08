/*
 * Runs the stored push-route action when invoked, navigating onward, and returns no Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.PushRouteAction

class OrderDetailPresenterProcessRatingDialogFeedbackClicked1(val action: PushRouteAction) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
