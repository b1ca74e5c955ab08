/*
 * Turns an incoming value into an MVI action or state, with the integer kind choosing the
 * conversion on every call. Depending on the kind, it wraps the value in an action type, returns a
 * fixed singleton action, rewrites a login loading state or formats a regex match. Inputs are cast
 * unchecked to whatever the chosen constructor expects. A mismatched value therefore is not
 * rejected when the mapper is built, only when it is used as the expected type.
 */
package app.favorites.mapping

import go.favorites.AddressSearchDialogDismissed
import go.favorites.AddressSearchInput
import go.favorites.AddressSearchItemSelected
import go.favorites.AddressSelected
import go.favorites.ChangeAddress
import go.favorites.MyAddressesClicked
import go.favorites.PickAddressBackButton
import go.favorites.PickAddressDialogButton
import go.favorites.PickAddressDialogDismissed
import go.favorites.ShoppingCartItemsUpdateState
import go.favorites.ShoppingCartLiveUpdated
import go.favorites.SpecifyAddressDialogDismiss
import go.favorites.SyncProducts
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModelImpl
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.CloseClicked
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.NewsClicked
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.PageFinished
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.PageStarted
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.ReceivedError
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.ReceivedSslError
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.Retry
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.UriClear
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.ScreenAction

/**
 * Maps a value to an MVI action or state; [kind] selects which mapping is applied.
 */
@Suppress("UNCHECKED_CAST")
class ActionMapper(@JvmField val kind: Int) : (Any) -> Any {
    /**
     * Kinds 2, 4, 7 to 12, 22 and 25 to 27 ignore the input and return a singleton, so any value
     * may be passed for them.
     */
    override fun invoke(input: Any): Any {
        when (kind) {
            0 -> return ShoppingCartLiveUpdated(cast(input))
            1 -> return ShoppingCartItemsUpdateState(cast(input))
            2 -> return ChangeAddress
            3 -> return AddressSelected(cast(input))
            4 -> return PickAddressDialogDismissed
            5 -> return AddressSearchInput(cast(input))
            6 -> return AddressSearchItemSelected(cast(input))
            7 -> return AddressSearchDialogDismissed
            8 -> return SyncProducts
            9 -> return PickAddressDialogButton
            10 -> return PickAddressBackButton
            11 -> return MyAddressesClicked
            12 -> return SpecifyAddressDialogDismiss
            13 -> return LoginModelImpl.Action.UpdateLogoutState(cast(input))
            // An already registered phone is reported as content false instead of as an error
            14 -> return cast<LceStateGeneric<*, Throwable>>(input).let { State ->
                val isPhoneAlreadyRegistered = State.error is NetworkError.ServerError.PhoneAlreadyRegistered
                // Loading is copied as is. Content is null while loading, unless the error is
                // PhoneAlreadyRegistered; otherwise it is the negation of that test. The error is
                // dropped only in that case. For example, loading with PhoneAlreadyRegistered
                // gives (true, false, null), and not loading with no error gives (false, true,
                // null).
                LceStateGeneric(
                        State.isLoading,
                        if (State.isLoading && !isPhoneAlreadyRegistered) null else !isPhoneAlreadyRegistered,
                        State.error.takeIf { !isPhoneAlreadyRegistered }
                )
            }
            15 -> return LoginModelImpl.Action.UpdatePhoneUniqueState(cast(input))
            16 -> return LoginModelImpl.Action.UpdatePhoneLoginBySmsState(cast(input))
            17 -> return LoginModelImpl.Action.UpdateAuthenticationState(cast(input))
            // Wraps the matched part in brackets, with N written as 0 and X as A
            18 -> return cast<MatchResult>(input).value.replace('N', '0').replace('X', 'A').let { "[$it]" }
            19 -> {
                // Only checks that the input is an Int, throwing ClassCastException otherwise; the
                // value itself is discarded.
                input as Int
                return Unit
            }
            20 -> return PageStarted(cast(input))
            21 -> return NewsClicked(cast(input))
            22 -> return UriClear
            23 -> return PageFinished(cast(input))
            24 -> return ReceivedError(cast(input))
            25 -> return ReceivedSslError
            26 -> return Retry
            27 -> return CloseClicked
            28 -> return ScreenAction.ProductDecrementEvent(cast(input))
            else -> return input.let { v ->
                val value = v as Pair<Int?, String?>
                // Every kind not listed lands here. The Pair holds the Int first and the String
                // second, and they are passed to SearchNextPage in reverse order; a null in either
                // fails at !!.
                ScreenAction.SearchNextPage(value.second!!, value.first!!)
            }
        }
    }

    /**
     * T is erased, so this cast never rejects a value itself; the check happens where the result
     * is used as a concrete type.
     */
    private fun <T> cast(value: Any): T = value as T
}
