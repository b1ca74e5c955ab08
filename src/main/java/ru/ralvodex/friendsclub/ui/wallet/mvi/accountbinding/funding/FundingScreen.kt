/*
 * Defines the contract of the funding screen in an MVI setup: the View sends user input as RxJava
 * Observable streams and receives ViewState values to render. ViewState combines the optional list
 * content, the entered amount, the confirm button mode, the error dialog state and an optional
 * external link. Params holds the Bank and FundingInfo the screen is opened with.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.Banner
import ru.ralvodex.friendsclub.domain.entities.wallet.FundingInfo
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState

object FundingScreen {
    data class InputField(
        val value: String,
        val hint: CharSequence?,
        val isError: Boolean,
        val currency: String
    )

    /**
     * The text under the input field is either an error message or a hint, never both at once.
     */
    sealed class InputFieldDescriptionType {
        data class Error(val error: String) : InputFieldDescriptionType()
        data class Hint(val text: CharSequence) : InputFieldDescriptionType()
    }

    /**
     * Only Enabled carries a title; Disabled and Loading are singletons with no data.
     */
    sealed class ButtonState {
        data class Enabled(val title: CharSequence) : ButtonState()
        object Disabled : ButtonState()
        object Loading : ButtonState()
    }

    /**
     * fundingListState and externalLink may be null. specifiedAmount is an Int, while the input
     * field and chips carry amounts as strings.
     */
    data class ViewState(
        val fundingListState: FundingListState?,
        val specifiedAmount: Int,
        val buttonState: ButtonState,
        val error: ErrorDialogState,
        val externalLink: SingleEvent<String>?
    )

    data class FundingListState(
        val title:CharSequence,
        val description:CharSequence,
        val inputFieldTitle: CharSequence,
        val inputFieldDescription: InputFieldDescriptionType,
        val banner: Banner?,
        val inputField: InputField,
        val bannerDescription: CharSequence?,
        val inputChips: List<*>?,
        val bankNameToLogo: Pair<*, *>
    )

    data class Params(
        val bank: Bank,
        val fundingInfo: FundingInfo
    )

    data class SumChip(
        val value: String,
        val currency: String
    )

    /**
     * Unit streams only signal that a click happened.
     */
    interface View : MviView<ViewState> {
        val confirmButtonClicks: Observable<Unit>
        val bankConfirmButtonClicks: Observable<Unit>
        val closeErrorDialog: Observable<Unit>
        val writeToSupportClicked: Observable<Unit>
        val backClicks: Observable<Unit>
        /** The amount typed into the input field. */
        val textChanges: Observable<String>
        /** The amount of the chip tapped. */
        val chipSelections: Observable<String>
        val bannerBottomClicks: Observable<Unit>
    }
}
