package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

class InitDataRequestCommand(
    private val presenter: UpReadPresenter,
    private val request: UpReadScreen.UpreadFormRequest
): Command {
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
