/*
 * Saves the given field values as a draft of the form in the view state's list state, but only
 * when that form has a type, no commit has been started and the request status is
 * StatusRequest.None.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

import ru.ralvodex.friendsclub.domain.wallet.StatusRequest

class FocusChangedCommand(
    private val viewState: UpReadScreen.ViewState,
    private val presenter: UpReadPresenter,
    private val fields: Map<Int, String>
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        with(viewState) {
            listState?.let {
                // The presenter's initial state has a null statusRequest, which is not equal to
                // StatusRequest.None, so nothing is saved until the model has reported a status.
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
