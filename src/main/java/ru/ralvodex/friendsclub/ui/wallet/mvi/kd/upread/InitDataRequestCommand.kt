package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

class InitDataRequestCommand(
    private val presenter: UpReadPresenter,
    private val request: UpReadScreen.UpreadFormRequest
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        // Initial load of the form described by the screen's request parameters.
        presenter.upreadModel.getForm(
            requestId = request.requestId,
            formVersion = request.version,
            type = request.type
        )
        return null
    }
}
