package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.friendsclub.domain.entities.wallet.FormAccount

class GetFormFieldsCommand(
    private val presenter: UpReadPresenter,
    private val account: FormAccount
) : Command {
    override fun invoke(): ScreenAction? {
        // Requests the form for this account's request id, version and type.
        presenter.upreadModel.getForm(
            requestId = account.requestId,
            formVersion = account.version,
            type = account.type
        )
        return null
    }
}
