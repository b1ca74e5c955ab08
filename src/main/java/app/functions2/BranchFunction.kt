package app.functions2

import android.view.View
import go.shoppingcart.list.itemview.GoCouponModelView
import go.web.ShopInfoPresenter
import com.selsalix.domain_price_checker.shop_select.ShopsModelImpl
import io.reactivex.Completable
import io.reactivex.Single
import kd.confirm.ConfirmAuthController
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationSendResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderCreationResponseNM
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.Anniversary
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.AnniversaryListResult
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.toAnniversaryResult
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationError
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationResult
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.SalesSet
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.domain.purchases.Request
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSourceImpl
import ru.ralvodex.friendsclub.repository.shop.OrderRepositoryImpl
import ru.ralvodex.friendsclub.repository.shops.ShopsRepositoryImpl
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.document.mvi.document.DocumentWalletPresenter
import ru.ralvodex.friendsclub.ui.gaming.mvi.GamingActivity
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PreferredPresenter
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.PreferredEpoxyController
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.list.SetsEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ProductCardController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.FilterAndSortingUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.information.InformationPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow.AuthNewFlowController
import smsverification.SmsCodeVerificator
import ru.ralvodex.friendsclub.domain.entities.history.ChequeDetails

/**
 * Single function object that runs one of several small callbacks, chosen by [branch],
 * against the captured [operand].
 */
class BranchFunction(val operand: Any?, val branch: Int) : Function1<Any?,Any?>{

    /**
     * The branch number picks which types operand and p are cast to, so a branch paired with the
     * wrong operand or argument fails with a ClassCastException. Every branch returns something:
     * side-effect branches return Unit, and branches 16 and 26 return whatever the relay's accept
     * returns.
     */
    override fun invoke(p: Any?): Any? {
        when(branch){
            0-> {
                // Branch 0: p says whether the profile is filled. When it is true, purchases are
                // loaded through the history repository using Anniversary.filter and mapped to an
                // anniversary result. When it is false, a Single of IsProfileNotFilled is returned
                // at once and the repository is not called. Both paths return a Single.
                return (operand as HistoryModelImpl).historyRepository.run {
                    if (p as Boolean) {
                        loadFilteredPurchases(Anniversary.filter).map { list ->
                            if (list.isEmpty()) {
                                // An empty load gives Purchases with an empty list and never
                                // reaches toAnniversaryResult.
                                AnniversaryListResult.Purchases(emptyList())
                            } else {
                                list.toAnniversaryResult()
                            }
                        }
                    } else {
                        Single.just(AnniversaryListResult.IsProfileNotFilled)
                    }
                }
            }
            1-> {
                // Branch 1 pairs the filter type of the captured UpdateFilter request with the
                // load state passed in as p.
                return HistoryModelImpl.Action.UpdateFilterState(
                    (operand as HistoryModelImpl.Request.UpdateFilter).type,
                    p as LceStateGeneric<Any, Throwable>
                )
            }
            2-> {
                val filterType = operand as FilterType
                val state = p as HistoryModelImpl.State
                // True only when a filter state exists and its first element equals the captured
                // type. For example, a state whose filterState first is type X, checked against
                // operand X, gives true. A null filterState gives false.
                return state.filterState != null && state.filterState!!.first == filterType
            }
            3-> {
                return HistoryModelImpl.Action.UpdateChequeInfoState(
                    (operand as HistoryModelImpl.Request.FetchChequeInfo).chequeId,
                    p as LceStateGeneric<ChequeDetails, Throwable>
                )
            }
            4-> {
                // After the first cast, operand is smart-cast, so code1C is read from the same
                // SetProductEvaluation request without casting again.
                return HistoryModelImpl.Action.UpdateEvaluationProduct(
                    (operand as HistoryModelImpl.Request.SetProductEvaluation).chequeId,
                    operand.code1C,
                    p as LceStateGeneric<ChequeDetails, Throwable>
                )
            }
            5-> {
                return HistoryModelImpl.Action.UpdateEvaluationService(
                    (operand as HistoryModelImpl.Request.SetServiceEvaluation).chequeId,
                    p as LceStateGeneric<ChequeDetails, Throwable>
                )
            }
            // Branch 6 pushes the pair (9901, p as Boolean) into the product card controller's
            // events relay.
            6-> {
                (operand as ProductCardController).events.accept(9901 to p as Boolean)
                return Unit
            }
            // Branch 7 wraps the GeoPoint in an UpdateUserLocation request and hands it to the
            // shops model's scheduleRequest.
            7-> {
                (operand as ShopsModelImpl).scheduleRequest(
                    ShopsModelImpl.ShopModelRequest.UpdateUserLocation(
                        p as GeoPoint
                    )
                )
                return Unit
            }
            8-> {
                // Branch 8 runs after an order is created. It returns a Single that clears the
                // shopping cart and then emits the same OrderCreationResponseNM. If the clear
                // throws, the Single errors instead of emitting the response.
                return (p as OrderCreationResponseNM)
                    .let {
                        ((operand as OrderRepositoryImpl).shoppingCartDataSource as ShoppingCartDataSourceImpl).run {
                            Completable.fromAction {
                                // This runs only when the Single is subscribed, so shopId.value is
                                // read at that moment and not when the branch is invoked.
                                shopDatabase.shoppingCartDao.clear(shopId.value)
                            }.toSingleDefault(it)
                        }
                    }
            }
            9-> {
                return (operand as ProductFilterPresenter).run {
                    (p as ProductFiltersAndSorting).let {

                        // The sorting entry, when present, is added before all filter entries, so
                        // it is always at index 0 of the result.
                        val res = arrayListOf<FilterComponentUi<*>>()

                        it.sorting?.let { s ->
                            res.add(sortingToUiTransformer(s))
                        }

                        res.addAll(
                            it.filters.filter {
                                // A Range filter whose max is not greater than its min is dropped;
                                // for example min 100 and max 100 is removed. Every other filter
                                // kind is kept.
                                when (it) {
                                    is ProductFilter.Range -> it.max > it.min
                                    else -> true
                                }
                            }.map {
                                productFilterToUiTransformer(it)
                            }
                        )

                        // The assembled UI components are wrapped in a FilterAndSortingUpdated
                        // result for the filter presenter.
                        FilterAndSortingUpdated(res)
                    }
                }
            }
            10-> {
                // Branch 10: a null partner set places no limit, so every shop is kept. For
                // example, partners {A} with shops from partners A and B keeps only the A shop.
                val partners = operand as Set<*>?
                return (p as List<Shop>).filter { shop -> partners?.contains(shop.partner) ?: true }
            }
            // Branch 11 replaces the repository's cached shop list with p, which may be null, and
            // returns Unit.
            11-> {
                (operand as ShopsRepositoryImpl).cachedShops = p as List<Shop>?
                return Unit
            }
            12-> {
                // Branch 12 localizes the error part of the load state with the preferred
                // presenter's resourceReader.
                return (operand as PreferredPresenter).run {
                    (p as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader)
                }
            }
            13-> {
                // Branch 13 applies the same localization, using the information presenter's
                // resourceReader.
                return (operand as InformationPresenter).run {
                    (p as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader)
                }
            }
            // Branch 14 forwards the text to onTextChanged only when that callback is set;
            // otherwise it does nothing.
            14-> {
                (operand as GoCouponModelView).onTextChanged?.invoke(p as String)
                return Unit
            }
            15-> {
                // Branch 15 returns a copy of the captured card with the new status code. The
                // captured Card instance itself is left as it was.
                return (operand as Card).copy(cardStatusCode = p as Profile.CardStatusCode)
            }
            16-> {
                // Branch 16 emits the pair (2, sale) on the preferred list controller's events
                // relay.
                return (operand as PreferredEpoxyController).eventsRelay.accept(2 to p as Sale)
            }
            17-> {
                // Branch 17 ignores p and returns the presenter's current network-connected flag.
                return (operand as ShopInfoPresenter).run {
                    connectivityService.isNetworkConnected
                }
            }
            18-> {
                val request = operand as Request.RemovePurchaseFromSale
                val purchase = p as FuturePurshase
                // A purchase with no saleInfo yields null on the left side, so it matches only if
                // the request's saleId is also null.
                return purchase.saleInfo?.saleId == request.saleId
            }
            19-> {
                val request = operand as Request.RemovePurchase
                val purchase = p as FuturePurshase
                // Branch 19 is a predicate that matches a purchase whose id equals the id in the
                // RemovePurchase request.
                return purchase.id == request.id
            }
            // Branch 20 mutates the list in place and returns the same instance. Only the first
            // purchase with a matching id is changed, and no match leaves the list untouched.
            20-> {
                val request = operand as Request.SetPuchased
                p as FuturePurchaseList
                p.purchases.find { it.id == request.id }?.let {
                    it.isPurchased = request.purchased

                    // Marking a purchase as not purchased also clears isHidden. Marking it
                    // purchased leaves isHidden as it was.
                    if (!it.isPurchased)
                        it.isHidden = false
                }
                return p
            }
            21-> {
                val request = operand as Request.AddPurchase
                p as FuturePurchaseList
                // The new purchase is inserted at index 0, so it comes first. It is stamped with
                // the current local time, and all other fields keep their constructor defaults.
                // The same list instance is returned.
                p.purchases.apply {
                    add(
                        0,
                        FuturePurshase(
                            name = request.name,

                            updated = LocalDateTime.now(),
                            saleInfo = request.saleInfo
                        )
                    )
                }
                return p
            }
            22-> {
                val request = operand as Request.ChangeName
                p as FuturePurchaseList
                // Only the first purchase with a matching id is renamed; if none matches, the list
                // comes back unchanged.
                p.purchases.find { it.id == request.id }?.apply {
                    name = request.newName
                }

                return p
            }
            23-> {
                // Branch 23, like branch 17, ignores p and reports connectivity, here from the
                // document wallet presenter.
                return (operand as DocumentWalletPresenter).run {
                    connectivityService.isNetworkConnected
                }
            }
            24-> {
                // Branch 24 fetches sales for the campaign ids held by the SalesSet.
                return (operand as SaleModelImpl).saleRepository.getSalesByIds(
                    (p as SalesSet).campaigns
                )
            }
            25-> {
                val progressValue = p as Int
                (operand as GamingActivity).binding.progressBar.run {
                    // Values from 0 to 99 show the bar, while 100 or any value outside that range
                    // hides it. The progress is still set in both cases: 45 shows the bar at 45,
                    // and 100 hides it with progress 100.
                    visibility = if (progressValue in 0..99) View.VISIBLE else View.GONE
                    progress = progressValue
                }
                return Unit
            }
            26-> {
                // Branch 26 emits the pair (1, sale) on the sets controller's event relay.
                return (operand as SetsEpoxyController).eventRelay.accept(1 to p as Sale)
            }
            // Branch 27 emits the pair (1, string) on the auth flow controller's events relay and
            // returns Unit.
            27-> {
                (operand as AuthNewFlowController).events.accept(1 to p as String)
                return Unit
            }
            28-> {
                val controller = operand as ConfirmAuthController
                // The when covers only the Intent case. That case launches the received intent
                // with request code 1 and returns Unit.
                return when (val data = p as SmsCodeVerificator.ReceivedData) {
                    is SmsCodeVerificator.ReceivedData.Intent -> {
                        controller.startActivityForResult(data.intent, 1)
                        Unit
                    }
                }
            }
            else-> {
                // The else branch catches any other branch value, including negative ones. A
                // non-blank error_text turns into an InvitationError failure. A null or blank
                // error_text counts as success and builds an InvitationResult from the response's
                // invitation id and presence, together with the invitee from the captured request.
                return (operand as ModelSharedAccountImpl.Request.InviteRequest).run {
                    (p as InvitationSendResponseNM).let {
                        if (!it.error_text.isNullOrBlank()) {
                            Single.error(InvitationError(it.error_text!!))
                        } else {
                            Single.just(
                                InvitationResult(
                                    it.invitation_id!!,
                                    it.presense,
                                    operand.invitee
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
