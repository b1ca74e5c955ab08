package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

class SendCommitFormCommand(
    private val presenter: UpReadPresenter,
    private val listState: ListState,
    private val pair: Pair<RequestId, FormVersion?>,
    private val viewState: ViewStateR
) : Command {
    override fun invoke(): ScreenAction? {
        // formId and formVersion come from the pair. Values are read from viewState when the
        // command runs.
        presenter.upreadModel.commitForm(
            requestId = listState.type,
            formId = pair.first,
            formVersion = pair.second,
            values = viewState.values
        )
        return null
    }
}
