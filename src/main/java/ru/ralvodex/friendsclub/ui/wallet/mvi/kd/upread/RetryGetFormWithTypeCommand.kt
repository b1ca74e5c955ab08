/*
 * Reloads a form by its type alone: loadForm receives a null requestId and a null version, and no
 * follow-up action is returned.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

class RetryGetFormWithTypeCommand(
    private val presenter: UpReadPresenter,
    private val type: String
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        presenter.upreadModel.loadForm(requestId = null, version = null, type = type)
        return null
    }
}
