package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

class SendCommitFormCommand(
    private val presenter: UpReadPresenter,
    private val listState: UpReadScreen.ListState,
    private val pair: Pair<Int, Int?>,
    private val viewState: UpReadScreen.ViewState
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        // formId and formVersion come from the pair. Values are read from viewState when the
        // command runs.
        // Without a form type there is nothing to commit.
        val type = listState.type ?: return null
        presenter.upreadModel.commitForm(
            type = type,
            formId = pair.first,
            version = pair.second,
            draftFields = viewState.values
        )
        return null
    }
}
