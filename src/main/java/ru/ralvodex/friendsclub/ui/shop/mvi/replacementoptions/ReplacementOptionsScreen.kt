/*
 * Declares the contract for the replacement-options screen. The View exposes user events as
 * Observables and renders a single ViewState snapshot. ErrorState carries an optional message.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OrderPackage
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

object ReplacementOptionsScreen {
    /**
     * Each Observable is a stream of one kind of user event. The Boolean streams carry a flag with
     * each event.
     */
    interface View : MviView<ViewState> {
        val onNextClicked: Observable<Unit>
        val onDescriptionTextChanged: Observable<String>
        val onReplacementOptionSelected: Observable<String>
        val onNewsErrorShown: Observable<Unit>
        val onShowInfoDialog: Observable<Boolean>
        val onMinimalPackageSwitchClicked: Observable<Boolean>
        val onErrorRetryClick: Observable<Unit>
    }

    /**
     * This is an immutable data class, so a new state is a copy with changed fields. Equality
     * compares all twelve fields.
     */
    data class ViewState(
        val isValidForm: Boolean,
        val replacementOptionList: List<ReplacementOption>,
        val replacementOptionType: String?,
        val description: String?,
        val newsError: Oneshot<String>?,
        val error: ErrorState?,
        val isLoading: Boolean,
        val isContentVisible: Boolean,
        val isReplacementOptionsLoading: Boolean,
        val isNextProgress: Boolean,
        val packageInfo: OrderPackage?,
        val isInfoDialogVisible: Boolean
    )

    data class ErrorState(val errorMessage: String?)
}
