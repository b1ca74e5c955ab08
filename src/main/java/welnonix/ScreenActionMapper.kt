/*
 * Converts untyped stream values into booleans, extracted content or screen actions, one
 * conversion per instance chosen by the construction code. Several codes share logic, for example
 * 0, 4, 10, 14 and 15 all read isContent, so swapping between them changes nothing. A value of an
 * unexpected type throws ClassCastException at its cast.
 */
package welnonix

import go.common.PaymentMethodUi
import go.ordering.ScreenAction
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.sale.Category
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.isCritical
import ru.ralvodex.friendsclub.ui.sale.mvi.details.UpdateSale
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.FavoriteClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.PageSwiped
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.SharedClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.ShowBadSales
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.UpdateAuth
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.UpdateSales

class ScreenActionMapper(startFrom: Int) : (Any?) -> Any? {
    // Selects which mapping this instance performs.
    val event = startFrom

    override fun invoke(value: Any?): Any? {
        when (event) {
            0 -> return (value as LceState<Any?>).isContent
            1 -> return (value as LceState<Any?>).requireContent() as Sale
            // Prefixes the category name with a hash, so a category named Sport becomes #Sport.
            2 -> return "#" + (value as Category).name
            3 -> return UpdateSale(value as Sale)
            4 -> return (value as LceState<Any?>).isContent
            5 -> return PageSwiped(value as Int)
            6 -> return FavoriteClicked(value as Sale)
            7 -> return SharedClicked(value as String)
            8 -> return ((value as LceState<Any?>).requireContent() as Sales).getOnlySales()
            9 -> return ShowBadSales
            10 -> return (value as LceState<Any?>).isContent
            // Tests only that content is non-null, which is a different check from the isContent
            // used by code 0.
            11 -> return (value as LceState<Any?>).content != null
            // Throws when content is null or not a Boolean. Code 11 tests for the null case.
            12 -> return (value as LceState<Any?>).content as Boolean
            13 -> return UpdateAuth(value as Boolean)
            14 -> return (value as LceState<Any?>).isContent
            15 -> return (value as LceState<Any?>).isContent
            // Wraps the content in a single-element list, so content s gives [s].
            16 -> return listOf((value as LceState<Any>).requireContent())
            17 -> return ((value as LceState<Any?>).requireContent() as Sales).getGlobalSales()
            // The List cast is unchecked for element type, so non-Sale elements pass here and fail
            // only where they are later read as Sale.
            18 -> return UpdateSales(value as List<Sale>)
            // Ignores the value.
            19 -> return true
            // Non-critical version info yields true, critical yields false.
            20 -> return !(value as VersionInfo).isCritical()
            21 -> return (value as Card).fullNumber
            22 -> return ScreenAction.PaymentMethodsUpdated(value as List<PaymentMethodUi>)
            23 -> {
                // Expects three Strings, passed in order, so Triple("a", "b", "c") gives
                // AddressDetailsChanged("a", "b", "c").
                val it = value as Triple<*, *, *>
                return ScreenAction.AddressDetailsChanged(
                    it.first as String,
                    it.second as String,
                    it.third as String
                )
            }
            // Codes 24, 26 and 27 ignore the value and return fixed actions. So does any code
            // outside 0 to 28, which yields WalletDialogDismissed.
            24 -> return ScreenAction.ReplacementOptionsClicked
            25 -> return ScreenAction.CommentInput(value as String)
            26 -> return ScreenAction.PaymentMethodClicked
            27 -> return ScreenAction.BackPressed
            28 -> return ScreenAction.PaymentMethodSelected(value as PaymentMethodUi)
            else -> return ScreenAction.WalletDialogDismissed
        }
    }
}
