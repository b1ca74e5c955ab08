/*
 * Turns one input value into a screen event object or a Boolean, and the integer kind fixed at
 * construction picks the conversion. Each invoke call switches on kind and casts the input to the
 * type that branch needs. The branch then wraps the input in an event, reads fields from it, or
 * ignores it and returns a shared object. Callers such as FunctionAdapter cast the result again,
 * so each kind must be paired with a caller that expects that branch's result type.
 */
package app.purchases.binding

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.AddButtonToggle
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.CancelAdding
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.KeyboardToggled
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.MarkPurchased
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.NameChanged
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.OpenSearch
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen.KeyboardToggleData
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.RefreshList
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.Save
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.BackPressed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CategoryAllOpen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CategoryViewTypeChange
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenDelivery
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenFavorite
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenOrdersHistory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ProductDecrementEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ProductIncrementEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ProductItemSelectedEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.PromotionExpandedStateChanged
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.Refresh
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.SectionUnavailablePositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.UserAgeValidationStateChanged

// Maps view signals to screen intents (or filter results); kind selects the mapping.
class EventMapper(val kind: Int) : Function1<Any, Any> {
    /**
     * Each branch casts t1 to a fixed type, so a value of another type throws ClassCastException.
     * Branches that return an object such as OpenSearch never read t1 and accept any input.
     */
    override fun invoke(t1: Any) = when (kind) {
        0 -> OpenSearch as Any
        1 -> KeyboardToggled(t1 as KeyboardToggleData) as Any
        // True only for the Int 2: an input of 2 gives true, and 1 or 3 give false. A non-Int
        // input throws.
        2 -> ((t1 as Int) == 2) as Any
        3 -> NameChanged(t1 as String) as Any
        4 -> CancelAdding as Any
        5 -> AddButtonToggle((t1 as Int) == 2) as Any
        6 -> Save as Any
        // Negates the open flag, so a toggle with open = false yields true and one with open =
        // true yields false.
        7 -> (!(t1 as KeyboardToggleData).open) as Any
        8 -> KeyboardToggled(t1 as KeyboardToggleData) as Any
        9 -> MarkPurchased(t1 as PurchaseUM) as Any
        // RefreshList is built anew on each call, while most other branches return the same object
        // every time.
        10 -> RefreshList() as Any
        // True only when the state reports content and that content is non-null. A content state
        // whose content is null yields false.
        11 -> ((t1 as LceStateGeneric<*, *>).isContent && (t1 as LceStateGeneric<*, *>).content != null) as Any
        12 -> BackPressed as Any
        13 -> OpenShoppingCart as Any
        14 -> OpenOrdersHistory as Any
        15 -> OpenFavorite as Any
        16 -> Refresh as Any
        17 -> OpenDelivery as Any
        18 -> UserAgeValidationStateChanged(t1 as UserAgeValidationState) as Any
        19 -> ProductIncrementEvent(t1 as ProductItem) as Any
        20 -> ProductDecrementEvent(t1 as ProductItem) as Any
        21 -> ProductItemSelectedEvent(t1 as ProductItem) as Any
        22 -> NewsErrorClear as Any
        23 -> PromotionExpandedStateChanged as Any
        24 -> CategoryAllOpen as Any
        25 -> SectionUnavailablePositiveButton as Any
        26 -> CategoryViewTypeChange as Any
        // Reads id, context and isAlcohol from one MainCategory into a new OpenCategory.
        27 -> OpenCategory((t1 as MainCategory).id, (t1 as MainCategory).context, (t1 as MainCategory).isAlcohol) as Any
        // Kind 28 does the same for a SimpleCategory. Any kind outside 0 to 28 takes the else
        // branch. That branch returns the catalog home OpenSearch, which is a different type from
        // the purchases OpenSearch that kind 0 returns.
        28 -> OpenCategory((t1 as SimpleCategory).id, (t1 as SimpleCategory).context, (t1 as SimpleCategory).isAlcohol) as Any
        else -> ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenSearch as Any
    }
}
