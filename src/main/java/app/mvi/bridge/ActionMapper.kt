/*
 * Converts one input value into a UI action, a domain object or a derived state, using the
 * constructor's variant as a fixed switch chosen once per instance. Because it implements
 * Function1<Any, Any>, an instance can be handed to LambdaAdapter, which forwards its apply and
 * test calls to invoke. test then needs the result to be a Boolean, which variant 0 produces. Each
 * branch casts the input to the type it expects, so every variant must be paired with inputs of
 * that type.
 */
package app.mvi.bridge

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.history.BonusesHistoryResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.GetProfileResponseNM
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.sale.SaleCategoryComparator
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.domain.sale.WeeklyCatalogModelImpl
import ru.ralvodex.friendsclub.repository.datamappers.history.mapBonuses
import ru.ralvodex.friendsclub.repository.datamappers.profile.toProfile
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SpecialOffersCategoriesSelected
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SpecialOffersClicked
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow.AgreementNewFlowScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow.ScreenActions
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.sale.SalesSet
import ru.ralvodex.friendsclub.domain.entities.sale.WeeklyCatalog

// Maps incoming values to screen actions and domain objects; [variant] selects the mapping.
class ActionMapper(
    val variant: Int,
) : Function1<Any, Any>
{

    /**
     * Dispatch depends on the variant, not on the input. An input of the wrong class fails with
     * ClassCastException at the cast. Generic arguments such as LceStateGeneric<Sales, Throwable>
     * or List<Sale> are erased at runtime, so a wrong element type only shows up later, when the
     * value is used.
     */
    override fun invoke(arg: Any): Any {
        return when(variant) {
            // Yields a Boolean rather than an action, which is what lets this mapper back
            // LambdaAdapter.test. For example, listOf() gives false and listOf(x) gives true.
            0 -> (arg as List<*>).isNotEmpty()
            // Expects a Pair whose first element is a List and whose second is a Set; both go into
            // the click action unchanged.
            1 -> (arg as Pair<*, *>).let {
                val first = it.first as List<*>
                val second = it.second as Set<*>
                SpecialOffersClicked(
                    first,
                    second,
                )
            }
            2 -> (arg as Set<*>).let {
                SpecialOffersCategoriesSelected(it)
            }
            // Variants 3 to 5 ignore their input and return the same singleton action each time,
            // so any emitted value triggers them.
            3 -> {
                AgreementNewFlowScreenAction.Enter
            }
            4 -> {
                AgreementNewFlowScreenAction.Plug
            }
            5 -> {
                AgreementNewFlowScreenAction.Cancel
            }
            // Variants 6, 7, 9 to 11, 14 to 16 and 18 each wrap an LceStateGeneric into a model
            // action without inspecting it.
            6 -> (arg as LceStateGeneric<SalesSet, Throwable>).let {
                SaleModelImpl.Action.UpdateSet(it)
            }
            // Variants 7 and 9 build the same UpdateSetSales action, and variants 10, 11 and 14
            // build the same UpdateSales action.
            7 -> (arg as LceStateGeneric<Sales, Throwable>).let {
                SaleModelImpl.Action.UpdateSetSales(it)
            }
            // Variants 8 and 17 both wrap the given list of sales in a new Sales object.
            8 -> (arg as List<Sale>).let {
                Sales(
                    it,
                )
            }
            9 -> (arg as LceStateGeneric<Sales, Throwable>).let {
                SaleModelImpl.Action.UpdateSetSales(it)
            }
            10 -> (arg as LceStateGeneric<Sales, Throwable>).let {
                SaleModelImpl.Action.UpdateSales(it)
            }
            11 -> (arg as LceStateGeneric<Sales, Throwable>).let {
                SaleModelImpl.Action.UpdateSales(it)
            }
            // If content is null, the whole chain yields null and only the loading flag and error
            // carry over. Example: over the sales that getOnlySales returns, category names A,
            // blank, A and B reduce to A and B before sorting. A sale marked showBySetOnly
            // contributes nothing, even if its categories appear nowhere else.
            13 -> (arg as LceState<*>).let { lceStateGeneric ->
                // Distinct, non-blank categories of sales that are not shown by set only, sorted
                val sales = lceStateGeneric.content as Sales?
                val data = (sales?.getOnlySales())
                    ?.filterNot(Sale::showBySetOnly)
                    ?.flatMap(Sale::categories)
                    ?.filter { it.name.isNotBlank() }
                    ?.distinct()
                    ?.sortedWith(SaleCategoryComparator())
                // Builds a new state that holds the category list in place of the Sales content,
                // keeping the input's loading flag and error.
                LceStateGeneric(lceStateGeneric.isLoading, data, lceStateGeneric.error)
            }
            // Returns the input state as it is, after checking only that it is an LceState.
            12 -> (arg as LceState<*>).let {
                it
            }
            14 -> (arg as LceStateGeneric<Sales, Throwable>).let {
                SaleModelImpl.Action.UpdateSales(it)
            }
            15 -> (arg as LceStateGeneric<Sale, Throwable>).let {
                SaleModelImpl.Action.UpdateGetSaleByIdState(it)
            }
            16 -> (arg as LceStateGeneric<PersonalPromotion, Throwable>).let {
                SaleModelImpl.Action.UpdatePersonalPromotions(it)
            }
            17 -> (arg as List<Sale>).let {
                Sales(
                    it,
                )
            }
            18 -> (arg as LceStateGeneric<WeeklyCatalog, Throwable>).let {
                WeeklyCatalogModelImpl.Action.WeeklyCatalogUpdate(it)
            }
            // Variants 19 and 20 turn network response models into domain objects through
            // toProfile and mapBonuses.
            19 -> (arg as GetProfileResponseNM).let {
                it.toProfile()
            }
            20 -> (arg as BonusesHistoryResponseNM).let {
                mapBonuses(it)
            }
            21 -> (arg as Boolean).let {
                ScreenActions.CheckClick(it)
            }
            22 -> {
                ScreenActions.PhoneConfirmedAction
            }
            23 -> (arg as LceState<*>).let {
                ScreenActions.AuthStateUpdateAction(it)
            }
            24 -> {
                ScreenActions.ClearError
            }
            // String inputs go unchanged into LinkClick (variant 25) and PhoneUpdatedAction
            // (variant 28).
            25 -> (arg as String).let {
                ScreenActions.LinkClick(it)
            }
            26 -> {
                ScreenActions.BackPressed
            }
            27 -> (arg as Boolean).let {
                ScreenActions.CheckUpdate(it)
            }
            28 -> (arg as String).let {
                ScreenActions.PhoneUpdatedAction(it)
            }
            else -> (arg as Boolean).let {
                ScreenActions.PhoneCompletedAction(it)
            }
        }
    }
}
