/*
 * Turns a payload into a screen action or state object, with an integer code fixed at construction
 * choosing which one. Each instance is used as a plain (Any) -> Any function. Only some codes read
 * the payload, and those cast it to the type that action takes. Callers must know which kind of
 * object a code yields, because the result is typed Any.
 */
package app.mvi.mappers4

import com.selsalix.ui_scan_and_go.product.ActualSumInBucket
import com.selsalix.ui_scan_and_go.product.AddProductToBucket
import com.selsalix.ui_scan_and_go.product.CheckIsDraneVanCreated
import com.selsalix.ui_scan_and_go.product.DecrementProductFromBucket
import com.selsalix.ui_scan_and_go.product.InfoCardClick
import com.selsalix.ui_scan_and_go.product.OnBackPressed
import com.selsalix.ui_scan_and_go.product.ProductInfo
import com.selsalix.ui_scan_and_go.product.ProductScreenKey
import com.selsalix.ui_scan_and_go.product.ScanOrGoToBucket
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.ScreenAction

/**
 * qty never changes, so an instance always builds the same kind of action; for example, qty 21
 * with a ProductScreenKey yields a ProductInfo that wraps that key.
 */
class ActionFactory(val qty : Int) : (Any) -> Any
{
    // Codes 3 to 6, 8 to 13, 15, 18 to 20, 22, 24 and 26 to 28 ignore state; on the other codes, a
    // payload of the wrong type throws ClassCastException.
    override fun invoke(state : Any): Any = when (qty)
    {
        // The cast in castTo is unchecked, so a wrong payload fails where CategoryState receives
        // it, not inside castTo.
        0 -> CategoryState(state.castTo())
        1 -> ShoppingCartUpdated(state as ShoppingCart)
        2 -> ScreenAction.AutoLoginState(state as Boolean)
        3 -> ScreenAction.BackPressed
        4 -> ScreenAction.AutoLoginDialogState(false)
        5 -> ScreenAction.SnackDismissed
        6 -> ScreenAction.ChangePin
        7 -> ScreenAction.WalletTransferPush(state as Boolean)
        8 -> ScreenAction.Document
        9 -> ScreenAction.TermsOfUse
        10 -> ScreenAction.CloseWallet
        11 -> ScreenAction.ReturnToScreen
        12 -> ScreenAction.ReturnFromBiometricEnroll
        13 -> ScreenAction.DialogDismissed
        14 -> ScreenAction.PinExistsState(state as Int)
        15 -> ScreenAction.PinAction
        16 -> ScreenAction.AutoLoginState(state as Boolean)
        17 -> ScreenAction.UnlockByBiometry(state as Boolean)
        18 -> ScreenAction.BiometricOk
        19 -> ScreenAction.DisablePin
        20 -> ScreenAction.AutoLoginDialogState(true)
        21 -> ProductInfo(state as ProductScreenKey)
        22 -> DecrementProductFromBucket
        23 -> ActualSumInBucket(state.castTo())
        24 -> ScanOrGoToBucket
        25 -> CheckIsDraneVanCreated(state.castTo())
        26 -> OnBackPressed
        27 -> InfoCardClick
        // Code 28 yields a plain false, not an action; any unlisted code, including negatives and
        // values above 28, yields AddProductToBucket.
        28 -> false
        else -> AddProductToBucket
    }

    // Casts to the parameter type the receiving constructor expects
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.castTo(): T = this as T

}
