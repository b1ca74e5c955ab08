package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

import ru.ralvodex.friendsclub.domain.wallet.StatusRequest

class RadioButtonSelectedCommand(
    private val listState: ListState?,
    private val viewState: ViewStateR,
    private val presenter: UpReadPresenter,
    private val fields: FieldsAlias
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        with(viewState) {
            // Uses the list state passed in, not the one on viewState. The update runs only under
            // the same guards as a focus change.
            this@RadioButtonSelectedCommand.listState?.let {
                if (it.type != null && !formSendToCommit && statusRequest == StatusRequest.None) {
                    presenter.upreadModel.updateForm(
                        it.type,
                        it.formId,
                        it.version,
                        fields
                    )
                }
            }
        }
        return null
    }

}
