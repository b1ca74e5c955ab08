package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

class InitDataRequestCommand(
    private val presenter: UpReadPresenter,
    private val request: UpReadScreen.UpreadFormRequest
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        // Initial load of the form described by the screen's request parameters.
        // Without a form type there is nothing to load.
        val type = request.type ?: return null
        presenter.upreadModel.loadForm(
            requestId = request.requestId,
            version = request.version,
            type = type
        )
        return null
    }
}
