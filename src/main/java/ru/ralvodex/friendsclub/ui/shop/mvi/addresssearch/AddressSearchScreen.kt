/*
 * Contract for an MVI address search screen: the View exposes each user gesture as an RxJava
 * Observable and renders one immutable ViewState. AddressSuggestUi is the row model for a
 * suggestion.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

object AddressSearchScreen {

    interface View : MviView<ViewState> {
        fun addressChangeIntent(): Observable<String>
        fun addressSuggestSelectIntent(): Observable<AddressSuggestUi>
        fun backIntent(): Observable<Unit>
        fun saveAddressIntent(): Observable<Unit>
        fun retryIntent(): Observable<Unit>
        fun newsErrorDismissIntent(): Observable<Unit>
    }

    data class AddressSuggest(
        val suggests: List<AddressSuggestUi>
    )

    data class ViewState(
        val addressSuggest: AddressSuggest,
        val address: String?,
        val newsError: Oneshot<String>?,
        val isError: Boolean,
        val error: String?,
        val isLoading: Boolean,
        val isEmptyVisible: Boolean,
        val isContentVisible: Boolean,
        val isSaveAddressEnable: Boolean
    )

    /**
     * Built from AddressSuggestDetails by AddressSuggestToUiTransformerImpl; isVisibleCity is true
     * only when city is non-blank.
     */
    data class AddressSuggestUi(
        val addressLine1: String,
        val city: String?,
        val fullAddress: String,
        val isVisibleCity: Boolean
    )
}
