package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

class RetryGetFormWithTypeCommand(
    private val presenter: UpReadPresenter,
    private val type: KDType
) : Command {
    override fun invoke(): ScreenAction? {
        // Fetches by type alone, with request id and version left null.
        presenter.upreadModel.getForm(requestId = null, formVersion = null, type = type)
        return null
    }
}
