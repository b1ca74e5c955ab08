package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

class NextButtonClickedCommand(
    private val viewState: UpReadScreen.ViewState,
    private val presenter: UpReadPresenter
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        with(presenter.upreadModel) {
            val listState = viewState.listState
            val values = viewState.values

            // No form type means nothing is sent. With a formId the existing form is committed;
            // without one the values go out as a draft.
            listState?.type?.let {
                listState.formId?.let { fid ->
                    commitForm(type = it, formId = fid, version = listState.version, draftFields = values)
                } ?: saveDraftForm(type = it, formId = null, version = null, draftFields = values)
            }
        }
        return null
    }
}
