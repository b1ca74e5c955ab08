package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

class NextButtonClickedCommand(
    private val viewState: ViewStateR,
    private val presenter: UpReadPresenter
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        with(presenter.upreadModel) {
            val listState = viewState.listState
            val values = viewState.values

            // No form type means nothing is sent. With a formId the existing form is committed;
            // without one the values go to sendForm.
            listState?.type?.let {
                listState.formId?.let { fid ->
                    commitForm(requestId = it, formId = fid, values = values, formVersion = listState.version)
                } ?: sendForm(type = it, parameters = values)
            }
        }
        return null
    }
}
