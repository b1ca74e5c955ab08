/*
 * Converts incoming values into screen events, filter decisions or domain objects, with a fixed
 * integer kind choosing the conversion for each instance. A single invoke handles all kinds. Some
 * kinds wrap the input in an event class, some return a constant event and ignore the input, some
 * return a Boolean test on the input, and two convert database records into domain objects. Inputs
 * are cast to the type each kind expects, so an input of the wrong type throws, except where
 * castTo is used.
 */
package app.productlist.mapping


import go.productlist.AddressSuggestUpdatedState
import go.productlist.Back
import go.productlist.OpenCategory
import go.productlist.OpenShoppingCart
import go.productlist.PickAddressDialogButton
import go.productlist.ProductDecrementEvent
import go.productlist.ProductItemSelectedEvent
import go.productlist.Refresh
import go.productlist.ShippingAddressUpdatedState
import go.productlist.ShippingAddressesState

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.db.models.SaleDB
import ru.ralvodex.friendsclub.data.storage.db.models.SetDB
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.sale.Category
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.domain.entities.sale.Filter
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.gaming.ModelGamingImpl
import ru.ralvodex.friendsclub.repository.datamappers.sale.toSale
import ru.ralvodex.friendsclub.repository.datamappers.sale.toSalesSet
import ru.ralvodex.friendsclub.ui.sale.mvi.list.AnalyticsScroll
import ru.ralvodex.friendsclub.ui.sale.mvi.list.CategoryChecked
import ru.ralvodex.friendsclub.ui.sale.mvi.list.CategoryClick
import ru.ralvodex.friendsclub.ui.sale.mvi.list.CategoryDialogDismiss
import ru.ralvodex.friendsclub.ui.sale.mvi.list.CategorySelected
import ru.ralvodex.friendsclub.ui.sale.mvi.list.DeeplinkPush
import ru.ralvodex.friendsclub.ui.sale.mvi.list.FavouriteAction
import ru.ralvodex.friendsclub.ui.sale.mvi.list.FilterAction
import ru.ralvodex.friendsclub.ui.sale.mvi.list.RefreshSales
import ru.ralvodex.friendsclub.ui.sale.mvi.list.UpdateCategories
import ru.ralvodex.friendsclub.ui.sale.mvi.list.UpdateIsLogged

// Maps screen inputs and states to events; [kind] selects the mapping.
class SaleEventMapper(val kind: Int) : Function1<Any?, Any?> {
    public override fun invoke(event: Any?): Any? {
        return when (this.kind) {
            0 -> {
                // castTo takes its type from the constructor parameter, so the wrapper receives
                // the input without a checked cast at this point.
                AddressSuggestUpdatedState(event.castTo());
            }

            1 -> {
                // This is the negation of kind 16: it is true for any LceState that is not in the
                // content state.
                !(event as LceState<*>).isContent;
            }

            2 -> {
                ShippingAddressesState(event.castTo());
            }
            3 -> {
                ShippingAddressUpdatedState(event.castTo());
            }
            4 -> {
                PickAddressDialogButton;
            }
            5 -> {
                OpenShoppingCart;
            }
            6 -> {
                Refresh
            }
            7 -> {
                Back;
            }
            8 -> {
                OpenCategory(event as SimpleCategory);
            }
            9 -> {
                ProductDecrementEvent(event as ProductItem);
            }
            10 -> {
                ProductItemSelectedEvent(event as ProductItem);
            }
            11 -> {
                // The game data argument goes through the unchecked castTo, as in kinds 0, 2 and
                // 3.
                ModelGamingImpl.Action.UpdateGamesData(event.castTo());
            }
            12 -> {
                // True when Id contains a non-whitespace character. For example, "a1" gives true
                // and "  " gives false.
                !(event as SaleDB).Id.isBlank();
            }
            13 -> {
                (event as SaleDB).toSale();
            }
            // True for every AuthState except a GuestState or one of its subtypes.
            14 -> {
                (event as AuthState) !is GuestState;
            }
            15 -> {
                (event as SetDB).toSalesSet();
            }
            16 -> {
                (event as LceState<*>).isContent
            }
            17 -> {
                RefreshSales;
            }
            18 -> {
                FilterAction(event as Filter);
            }
            19 -> {
                FavouriteAction(event as Sale);
            }
            20 -> {
                CategoryClick;
            }
            21 -> {
                val generic = event as LceState<*>
                // Both conditions are needed, so a content state whose content is null yields
                // false.
                generic.isContent && generic.content != null;
            }
            // The list cast checks only the container type, not its elements.
            22 -> {
                (event as LceState<*>).requireContent() as List<*>;
            }
            23 -> {
                // This list cast is unchecked because element types are erased. A list holding
                // other items passes here and fails only when an element is read as
                // Category.
                UpdateCategories(event as List<Category>);
            }
            24 -> {
                DeeplinkPush(event as DeeplinkData);
            }
            25 -> {
                // A null or non-String input makes this cast throw.
                CategoryChecked(event as String);
            }
            26 -> {
                CategorySelected;
            }
            27 -> {
                CategoryDialogDismiss;
            }
            28 -> {
                AnalyticsScroll;
            }

            else -> {
                // Kinds 29 and above, and negative kinds, reach this branch. The content must be a
                // Boolean, otherwise the cast throws.
                UpdateIsLogged((event as LceState<*>).requireContent() as Boolean);
            }
        }
    }

}

// Unchecked cast whose generic type is taken from the expected parameter type.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.castTo(): T = this as T
