package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

class SendCommitFormCommand(
    private val presenter: UpReadPresenter,
    private val listState: ListState,
    private val pair: Pair<RequestId, FormVersion?>,
    private val viewState: ViewStateR
): Command<ScreenAction> {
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
