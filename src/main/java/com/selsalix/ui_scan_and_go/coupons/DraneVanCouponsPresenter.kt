/*
 * Manages coupon selection for a bucket as an MVI presenter: model streams and view events become
 * actions, and reduce turns each action into a new view state plus an optional command. Loading
 * runs as a chain of actions. The first bucket's id leads to a card-number request, the card
 * number to a balance request, and the balance's coupons to a list marked against the current
 * selection. That list then goes to a sold-price check of the selection for the bucket. Coupons
 * the check reports as not applicable are dropped from the selection and the check runs again. The
 * selection starts from the key's saved second-step state and goes back into it when the second
 * step is opened.
 */
package com.selsalix.ui_scan_and_go.coupons

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModel
import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModelImpl
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import com.selsalix.ui_scan_and_go.coupons.models.CouponUM
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan
import ru.ralvodex.friendsclub.domain.entities.calsalio.FriendCard
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaBalance
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaRes
import ru.ralvodex.friendsclub.domain.entities.calsalio.SavedSecondStepState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The casts in this class require the router to be a ConductorAppRouter and both models to be
 * their Impl classes; any other implementation fails with ClassCastException when the cast line
 * runs. The key supplies the saved second-step state and the countdown value passed on at
 * GoToSecondStep.
 */
class DraneVanCouponsPresenter @Inject constructor(
    private val router: Router<SparRoute, RouteContext>,
    val productScreenModel : ProductScreenModel,
    private val manzanaModel : ManzanaControllerModel,
    private val key : DraneVanCouponsKey,
    schedulers: AppSchedulers
) :
    BaseDispatchingMviPresenter<DraneVanCouponsScreen.View, DraneVanCouponsScreen.ViewState, Action>(
        schedulers
    ) {

    private val actionsReducer = ActionsReducer(this)

    override fun initialState(): DraneVanCouponsScreen.ViewState {
        // toMutableList makes a fresh mutable copy, so the in-place toggling in
        // OnCouponButtonClick works and never changes the list held by the key; with no saved
        // state the selection starts empty.
        val currentSelectedCouponList = key.savedSecondStepState?.coupons?.toMutableList() ?: arrayListOf()
        return DraneVanCouponsScreen.ViewState(
            couponList = emptyList<CouponUM>(),
            coupon = null,
            listToSendManzana = currentSelectedCouponList,
            bucketId = null,
            card = null,
            isRefresh = false,
            internetError = false,
            couponError = false,
            goBackEnabled = true,
            errorText = null
        )
    }

    /**
     * Each stream is mapped to one Action; the four model streams feed the loading chain in
     * reduce, the rest are view events.
     */
    override fun getIntents(): List<Observable<out Action>> {
        val manzanaModel = manzanaModel as ManzanaControllerModelImpl
        return listOf(
            (productScreenModel as ProductScreenModelImpl).observeDraneVanInfo()
                .map { OnFetchDraneVan(it) }.mergeWithAction { productScreenModel.loadAllUserBuckets() },
            manzanaModel.observeCardNumber().map { OnFetchFriendCardNumber(it) },
            manzanaModel.observeCardBalance().map { OnFetchCardBalance(it) },
            manzanaModel.observeSoldPriceForBucket().map { OnFetchCouponApplicability(it) },
            intent { it.onCouponClick }.map { OnCouponContainerClick(it) },
            intent { it.onCouponButtonClick }.map { OnCouponButtonClick(it) },
            intent { it.onInternetErrorConfirm }.map { HideCouponError },
            intent { it.onConfirm }.map { GoToSecondStep },
            intent { it.onUpdateListCoupons }.map { FetchFriendCardNumber },
            intent { it.onClearCouponState }.map { ClearCouponState },
            intent { it.onRefresh }.map { RefreshScreen }
        )
    }

    /**
     * The unchecked casts are on the untyped content and error fields of the loading wrappers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun reduce(
        state: DraneVanCouponsScreen.ViewState,
        action: Action
    ): Pair<DraneVanCouponsScreen.ViewState, Command<Action>?> {
        // A command lambda either returns a follow-up Action, which is dispatched back into
        // reduce, or fires a model request and returns null, in which case the answer arrives
        // later through one of the streams in getIntents.
        return when (action) {
            is OnFetchDraneVan -> {
                val draneVan = action.bucket
                when {
                    // Loading and error both leave the state as it is and issue no command, so the
                    // chain stops until a content result arrives.
                    draneVan.isLoading -> {
                        Pair(state, null)
                    }
                    draneVan.isError -> {
                        Pair(state.copy(), null)
                    }
                    else -> {
                        // Only the first bucket is used; with no content or an empty list bucketId
                        // becomes null, and CheckCoupons and RefreshScreen then do nothing.
                        Pair(
                            state.copy(
                                bucketId = (draneVan.content as List<DraneVan>?)?.firstOrNull()?.id
                            ), { FetchFriendCardNumber }
                        )
                    }
                }
            }
            is OnFetchFriendCardNumber -> {
                val friendCardNumber = action.card
                when {
                    friendCardNumber.isContent -> {
                        val friendCard = friendCardNumber.content as FriendCard?
                        Pair(
                            state.copy(
                                card = friendCard?.cardNumber
                            ), {
                                val cardNumber = friendCard?.cardNumber
                                // Without a card number no balance request is made, so the coupon
                                // list stays as it was.
                                if (cardNumber != null) {
                                    (manzanaModel as ManzanaControllerModelImpl).requestCardBalance(
                                        cardNumber,
                                        state.bucketId.toString()
                                    )
                                }
                                // The balance answer comes back as OnFetchCardBalance.
                                null
                            }
                        )
                    }
                    else -> {
                        Pair(state, null)
                    }
                }
            }
            is OnFetchCardBalance -> {
                val fetchCardBalance = action.cardBalance
                when {
                    fetchCardBalance.isLoading -> {
                        // The refresh flag is set while loading and cleared only on content; an
                        // error leaves it as it was.
                        Pair(state.copy(isRefresh = true), null)
                    }
                    fetchCardBalance.isError -> {
                        Pair(state.copy(), null)
                    }
                    else -> {
                        Pair(
                            state.copy(
                                couponList = (fetchCardBalance.content as ManzanaBalance?)?.coupons?.map {
                                    CouponUM(
                                        id = it.id,
                                        name = it.name,
                                        partnerName = it.partnerName,
                                        description = it.description,
                                        number = it.number,
                                        isSelected = false,
                                        logoUrl = it.logoUrl,
                                        actualStart = it.actualStart,
                                        actualEnd = it.actualEnd,
                                        campaignName = it.campaignName,
                                        broadcastName = it.broadcastName,
                                        forExternalPartner = it.forExternalPartner,
                                        externalPartnerName = it.externalPartnerName
                                    )
                                },
                                isRefresh = false
                            ), { UpdateCoupons }
                        )
                    }
                }
            }
            is OnFetchCouponApplicability -> {
                val couponApplicability = action.manzana
                when {
                    couponApplicability.isLoading -> {
                        Pair(state, null)
                    }
                    couponApplicability.isError -> {
                        // On a failed check every listed coupon number is queued for removal from
                        // the selection; with a null couponList the command yields null and
                        // nothing follows.
                        val couponNumbers = state.couponList?.map { it.number }
                        Pair(
                            state.copy(
                                couponError = true,
                                errorText = (couponApplicability.error as Throwable?)?.message
                            ), { couponNumbers?.let { RemoveNotApplicableCouponsError(it) } }
                        )
                    }
                    else -> {
                        // Only coupons whose applicabilityCode is false count, and entries without
                        // a number are dropped by mapNotNull.
                        val notApplicableCoupons = (couponApplicability.content as ManzanaRes?)?.coupons
                            ?.filter { it.applicabilityCode == false }
                            ?.mapNotNull { it.number }
                        // For example, a response marking C2 as false sets internetError and
                        // removes C2 from the selection, after which UpdateCoupons and
                        // CheckCoupons send a new check without it.
                        if (notApplicableCoupons != null && notApplicableCoupons.isNotEmpty()) {
                            Pair(
                                state.copy(internetError = true, errorText = null),
                                {
                                    RemoveNotApplicableCoupons(
                                        notApplicableCoupons
                                    )
                                }
                            )
                        } else {
                            // When every coupon passes, couponError is set and the error text
                            // cleared, with no further request.
                            Pair(state.copy(couponError = true, errorText = null), null)
                        }
                    }
                }
            }
            is UpdateCoupons -> {
                Pair(
                    state.copy(
                        couponList = state.couponList?.map {
                            // For example, a selection of ["A"] with coupons A and B marks A
                            // selected and B not; UpdateCoupons always chains CheckCoupons, so
                            // each change of selection is re-checked.
                            it.copy(isSelected = state.listToSendManzana.contains(it.number))
                        },
                        couponError = false
                    ), { CheckCoupons }
                )
            }
            is CheckCoupons -> {
                val bucketId = state.bucketId
                val cardNumber = state.card
                when {
                    // Both ids are needed for the check; before the card number arrives the check
                    // is skipped.
                    bucketId != null && cardNumber != null -> {
                        val listOfCoupons = state.listToSendManzana
                        Pair(
                            state,
                            {
                                (manzanaModel as ManzanaControllerModelImpl).scheduleRequest(
                                    ManzanaControllerModelImpl.Request.SetSoldPriceForBucket(
                                        bucketId,
                                        cardNumber,
                                        null,
                                        listOfCoupons
                                    )
                                )
                                // The result arrives as OnFetchCouponApplicability.
                                null
                            }
                        )
                    }
                    else -> {
                        Pair(state, null)
                    }
                }
            }
            is OnCouponContainerClick -> {
                // The opened coupon is kept until ClearCouponState resets it to null.
                Pair(state.copy(coupon = action.coupon), null)
            }
            is OnCouponButtonClick -> {
                // The click toggles a number in place: ["A"] plus a click on B gives ["A","B"],
                // and a second click on A gives ["B"].
                val list = state.listToSendManzana as MutableList<String>
                if (!list.contains(action.number)) {
                    list.add(action.number)
                } else {
                    list.remove(action.number)
                }
                Pair(state.copy(listToSendManzana = list), { UpdateCoupons })
            }
            is RefreshScreen -> {
                val bucketId = state.bucketId
                val cardNumber = state.card
                // Refresh repeats the balance request with the stored ids, so a success reruns the
                // marking and the check.
                if (bucketId != null && cardNumber != null) {
                    Pair(
                        state.copy(isRefresh = true),
                        {
                            (manzanaModel as ManzanaControllerModelImpl).requestCardBalance(
                                cardNumber,
                                bucketId.toString()
                            )
                            null
                        }
                    )
                } else {
                    Pair(state, null)
                }
            }
            is FetchFriendCardNumber -> {
                Pair(state, {
                    (manzanaModel as ManzanaControllerModelImpl).scheduleRequest(
                        ManzanaControllerModelImpl.Request.SendRequestGetCardNumber(
                            state.bucketId.toString()
                        )
                    )
                    // The card number arrives as OnFetchFriendCardNumber.
                    null
                })
            }
            is GoToSecondStep -> {
                // No branch of this reducer changes goBackEnabled from its initial true.
                if (state.goBackEnabled == true) {
                    // The route carries the current selection together with the rest of the saved
                    // second step, so returning here restores both.
                    // The key's bucketId carries the time left on the second step's countdown; with
                    // no tick reported yet the full three minutes are given again.
                    val route = SparRoute.SecondStepDraneVan(
                            key.bucketId ?: 180000L,
                            state.bucketId,
                            SavedSecondStepState(
                                coupons = state.listToSendManzana,
                                title = key.savedSecondStepState?.title,
                                type = key.savedSecondStepState?.type,
                                bindedCard = key.savedSecondStepState?.bindedCard,
                                bonuses = key.savedSecondStepState?.bonuses,
                                enteredEmail = key.savedSecondStepState?.enteredEmail,
                                cardNumber = key.savedSecondStepState?.cardNumber,
                            )
                        )
                    // The second step below this screen is replaced together with it.
                    val backAction = (router as ConductorAppRouter).openRoute(route) { path ->
                        path != route.path && path != SparRoute.CouponScreen(null, null).path
                    }
                    // The route is built during reduce, but navigation happens only when the
                    // command runs.
                    Pair(state, {
                        backAction()
                        null
                    })
                } else {
                    Pair(state, null)
                }
            }
            is UpdateCouponError -> {
                // Marks selection like UpdateCoupons but sets couponError and issues no
                // CheckCoupons, so a failed check is not sent again.
                Pair(
                    state.copy(
                        couponList = state.couponList?.map {
                            it.copy(isSelected = state.listToSendManzana.contains(it.number))
                        },
                        couponError = true
                    ), null
                )
            }
            is RemoveNotApplicableCoupons -> {
                // The trimmed selection goes through UpdateCoupons, which re-checks it.
                Pair(
                    state.copy(
                        listToSendManzana = state.listToSendManzana.filter {
                            !action.notApplicableCoupons.contains(it)
                        }
                    ), { UpdateCoupons }
                )
            }
            is RemoveNotApplicableCouponsError -> {
                // The error path goes to UpdateCouponError instead, which ends the chain.
                Pair(
                    state.copy(
                        listToSendManzana = state.listToSendManzana.filter {
                            !action.notApplicableCoupons.contains(it)
                        } as MutableList<String>
                    ), { UpdateCouponError }
                )
            }
            is ClearCouponState -> {
                Pair(state.copy(coupon = null), null)
            }
            is HideCouponError -> {
                // Dismissing the error clears internetError and sets couponError.
                Pair(
                    state.copy(
                        internetError = false,
                        couponError = true
                    ), null
                )
            }
        }
    }
}
