/*
 * Provides one function object for many reactive steps. The mode fixed at construction decides
 * whether the input becomes a search screen action, a map-tabs event, a password-recovery action,
 * a Boolean test, or a field read from password-recovery state. Each branch casts the input
 * itself, so an input of the wrong type throws ClassCastException at call time. ShopRxAdapter
 * wraps instances of this class and uses their results either as mapped values or as predicate
 * answers.
 */
package app.shop.search

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModelImpl
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.ScreenAction
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.BackPressed
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.OpenFilter
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.OpenTab
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.ShopSaved
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.UpdateLceState

// Builds screen actions, filters and state selectors; mode picks which one.
internal class ScreenActionFactory(private val mode: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (mode) {
        // Modes 0, 3, 6, 9, 11 and 12 ignore p1, so any input produces the same value.
        0 -> ScreenAction.NavigateToShoppingCart
        // This branch is a test rather than an action. For example, "ab" gives true and "abc"
        // gives false.
        1 -> (p1 as String).length < 3
        2 -> ScreenAction.AddressSearchInput(p1 as String)
        3 -> ScreenAction.SearchInputCleared
        // Suggest and final search build the same action and differ only in showKeyboard.
        4 -> ScreenAction.SearchInput(p1 as String, showKeyboard = true)
        5 -> ScreenAction.SearchInput(p1 as String, showKeyboard = false)
        6 -> ScreenAction.NavigateBack
        7 -> ScreenAction.CategoryState(p1 as LceStateGeneric<*, *>)
        8 -> ScreenAction.ProductItemClicked(p1 as ProductItem)
        9 -> ScreenAction.ExpandCategoriesClicked
        10 -> ScreenAction.CategoryClicked(p1 as SimpleCategory)
        11 -> OpenFilter
        12 -> BackPressed
        13 -> DeeplinkEvent(p1 as DeeplinkData)
        14 -> UpdateLceState(p1 as LceStateGeneric<*, *>)
        // These casts are to Boolean and Int, so a null value or a value of another type throws
        // here.
        15 -> ShopSaved(p1 as Boolean)
        16 -> OpenTab(p1 as Int)
        // Modes 17, 27 and 28 and the else branch wrap a Unit LCE state into the matching
        // password-recovery update action. Any mode below 0 or above 28 lands in the else branch.
        17 -> PasswordRecoveryModelImpl.Action.UpdateSetNewPassword(p1 as LceStateGeneric<Unit, *>)
        // Modes 18, 20, 22, 24 and 26 unwrap a state field with !!, so they throw
        // NullPointerException when that field is null. Modes 19, 21, 23 and 25 return whether
        // those fields are non-null.
        18 -> (p1 as PasswordRecoveryModelImpl.State).setNewPassword!!
        19 -> (p1 as PasswordRecoveryModelImpl.State).passwordRecoverySms != null
        20 -> (p1 as PasswordRecoveryModelImpl.State).passwordRecoverySms!!
        21 -> (p1 as PasswordRecoveryModelImpl.State).confirmationTempPasswordBySms != null
        22 -> (p1 as PasswordRecoveryModelImpl.State).confirmationTempPasswordBySms!!
        23 -> (p1 as PasswordRecoveryModelImpl.State).resendPasswordRecoverySms != null
        24 -> (p1 as PasswordRecoveryModelImpl.State).resendPasswordRecoverySms!!
        25 -> (p1 as PasswordRecoveryModelImpl.State).confirmPhoneLoginBySmsState != null
        26 -> (p1 as PasswordRecoveryModelImpl.State).confirmPhoneLoginBySmsState!!
        27 -> PasswordRecoveryModelImpl.Action.UpdateConfirmationTempPasswordBySms(p1 as LceStateGeneric<Unit, *>)
        28 -> PasswordRecoveryModelImpl.Action.UpdateConfirmPhoneLoginBySmsState(p1 as LceStateGeneric<Unit, *>)
        else -> PasswordRecoveryModelImpl.Action.UpdateResendPasswordRecoverySms(p1 as LceStateGeneric<Unit, *>)
    }
}
