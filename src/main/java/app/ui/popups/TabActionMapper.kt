/*
 * Maps one untyped input to an action or value selected by kind. Each branch casts p1 to the type
 * it expects, so a mismatched input throws ClassCastException. Branches that take Unit ignore the
 * value and return a fixed object. Kinds 0 to 28 have explicit branches; any other value,
 * including negatives, builds FormSubmitted.
 */
package app.ui.popups

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.Tabs
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePopup
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.Attach
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsPresenter
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.OnActivityResumed
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.OnTabReselected
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.OpenTab
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.PopupActionClick
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.PopupCloseClick
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.SelectTabFromLink
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.ShopTabRouteChanged
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.UpdateKeyboardStatus
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.UpdatePopup
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.UrlOpened
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shared.accounts.sms.AddDigit
import ru.ralvodex.friendsclub.ui.shared.accounts.sms.RemoveDigit
import ru.ralvodex.friendsclub.ui.shared.accounts.sms.UpdateSmsState
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.AddAddress
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ChangeEntrance
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ChangeFlat
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ChangeFloor
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ChooseFromPreviousAddress
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.FormSubmitted
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.LoadStateUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.NextClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.OpenShippingMethodChooser
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ProgressFormUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ShippingMethodsUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ShoppingCartUpdated

class TabActionMapper(val kind: Int) : Function1<Any?, Any?> {

    /**
     * The presenter argument is ignored; this constructor only fixes kind at 7, the
     * Tabs-to-OpenTab mapping.
     */
    constructor(presenter: AuthorizedTabsPresenter) : this(7)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Unlike the other kinds, this returns a Boolean rather than an action.
            0 -> (p1 as LceStateGeneric<*, *>).isContent
            // UpdatePopup takes a popup, so a state with null content throws on the cast.
            1 -> UpdatePopup((p1 as LceStateGeneric<*, *>).content as MiddlewarePopup)
            2 -> {
                // The cast only checks that the input is Unit; the value itself is unused, and a
                // null input throws.
                p1 as Unit
                PopupActionClick
            }
            3 -> {
                p1 as Unit
                PopupCloseClick
            }
            4 -> {
                p1 as Unit
                OnActivityResumed
            }
            // Kinds 5 and 10 build OpenTab from the same tab and differ only in the second
            // argument, false here and true there.
            5 -> OpenTab(p1 as AuthorizedTab, false)
            6 -> OnTabReselected(p1 as AuthorizedTab)
            7 -> {
                // tabs without an own bottom tab open the card tab
                val tab = when ((p1 as Tabs).ordinal) {
                    // Matching is by ordinal, so it depends on declaration order in Tabs: ordinal
                    // 5 gives PROFILE, while ordinals 0, 3 and 4 or any above 7 fall to CARD.
                    // Reordering Tabs remaps tabs without any error.
                    1 -> AuthorizedTab.SALES
                    2 -> AuthorizedTab.CARD
                    5 -> AuthorizedTab.PROFILE
                    6 -> AuthorizedTab.COUPONS
                    7 -> AuthorizedTab.DELIVERY
                    else -> AuthorizedTab.CARD
                }
                OpenTab(tab, true)
            }
            8 -> {
                p1 as Unit
                UrlOpened
            }
            9 -> {
                p1 as Unit
                Attach
            }
            10 -> OpenTab(p1 as AuthorizedTab, true)
            11 -> ShopTabRouteChanged(p1 as SparRoute)
            12 -> SelectTabFromLink(p1 as DeeplinkData)
            // A null input or any value that is not an Int throws here.
            13 -> UpdateKeyboardStatus(p1 as Int)
            14 -> AddDigit(p1 as Char)
            15 -> {
                p1 as Unit
                RemoveDigit
            }
            // The star projection accepts any LceStateGeneric, so its type arguments are not
            // checked.
            16 -> UpdateSmsState(p1 as LceStateGeneric<*, *>)
            17 -> ProgressFormUpdated(p1 as LceStateGeneric<*, *>)
            18 -> ShoppingCartUpdated(p1 as ShoppingCart)
            19 -> ShoppingCartLiveUpdated(p1 as ShoppingCartLive)
            // Generic element types are erased, so this checks only that p1 is a List; a wrong
            // element type fails later, where elements are read.
            20 -> ShippingMethodsUpdated(p1 as List<ShippingMethodUi>)
            21 -> {
                p1 as Unit
                NextClicked
            }
            22 -> {
                p1 as Unit
                OpenShippingMethodChooser
            }
            23 -> {
                p1 as Unit
                AddAddress
            }
            24 -> LoadStateUpdated(p1 as LceStateGeneric<*, *>)
            // Kinds 25 to 27 each wrap the string in their own change action without checking its
            // content.
            25 -> ChangeFlat(p1 as String)
            26 -> ChangeFloor(p1 as String)
            27 -> ChangeEntrance(p1 as String)
            28 -> {
                p1 as Unit
                ChooseFromPreviousAddress
            }
            else -> FormSubmitted(p1 as LceStateGeneric<*, *>)
        }
    }
}
