/*
 * Requests the form described by a wallet form account, passing its requestId, version and type to
 * the upread model's loadForm, and returns no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

import ru.ralvodex.friendsclub.domain.entities.wallet.FormAccount

class GetFormFieldsCommand(
    private val presenter: UpReadPresenter,
    private val account: FormAccount
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        presenter.upreadModel.loadForm(
            requestId = account.requestId,
            version = account.version,
            type = account.type
        )
        return null
    }
}
