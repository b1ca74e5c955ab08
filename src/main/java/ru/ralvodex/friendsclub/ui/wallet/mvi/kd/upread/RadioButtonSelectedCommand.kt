/*
 * Saves the given field values as a draft of the form described by the list state passed to the
 * constructor. The view state supplies only the commit flag and the request status, and both must
 * allow the save.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

import ru.ralvodex.friendsclub.domain.wallet.StatusRequest

class RadioButtonSelectedCommand(
    private val listState: UpReadScreen.ListState?,
    private val viewState: UpReadScreen.ViewState,
    private val presenter: UpReadPresenter,
    private val fields: Map<Int, String>
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        with(viewState) {
            // The qualified this selects the constructor's listState. Inside with(viewState), a
            // bare listState would resolve to the view state's own property instead.
            this@RadioButtonSelectedCommand.listState?.let {
                if (it.type != null && !formSendToCommit && statusRequest == StatusRequest.None) {
                    presenter.upreadModel.saveDraftForm(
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
