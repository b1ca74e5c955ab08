/*
 * Runs the payment side of the product-bucket screen as a request, action and state loop on
 * ReactiveModel. act turns each Request into a server or token call and wraps the result in an
 * Action, and reduce folds that Action into one field of the immutable State. Every State field
 * starts null and stays null until an Action for it reaches reduce. Readers take one field out of
 * the emitted states with a paired predicate and extractor, as observeOrderStatus does with
 * OrderStatusPresent and OrderStatusState. The injected repositories and token store are cast to
 * their concrete Impl types to reach their api objects, so act needs exactly those types.
 */
package com.selsalix.domain_scan_and_go.product_bucket

import com.selsalix.domain_scan_and_go.payment.PaymentRepository
import com.selsalix.repository_scan_and_go.payment.PaymentRepositoryImpl
import com.selsalix.repository_scan_and_go.product_bucket_screen.DraneVanRepositoryImpl
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.messaging.TokenPersistenceImpl
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.BindingIdNM
import ru.ralvodex.friendsclub.domain.core.util.completableToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.calsalio.BindedCard
import ru.ralvodex.friendsclub.domain.entities.calsalio.Method
import ru.ralvodex.friendsclub.domain.entities.calsalio.OrderStatus
import ru.ralvodex.friendsclub.domain.entities.calsalio.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.calsalio.UserInfo
import ru.ralvodex.friendsclub.repository.datamappers.calsalio.toDomainModel
import ru.ralvodex.friendsclub.repository.datamappers.calsalio.toPaymentTypeLabel

/**
 * The schedulers go to ReactiveModel together with an empty State(), so every field starts null.
 */
class DraneVanScreenModelImpl @Inject constructor(
        schedulers: AppSchedulers,
        val draneVanRepository: DraneVanRepository,
        val paymentRepository: PaymentRepository,
        val fbTokenPersistence: MessagingTokenPersistence
) : DraneVanScreenModel,
        ReactiveModel<DraneVanScreenModelImpl.State, DraneVanScreenModelImpl.Request, DraneVanScreenModelImpl.Action>(
                DraneVanScreenModelImpl.State(), schedulers) {

    override fun act(request: Request, state: State): Observable<out Action> {
        return when (request) {
            is Request.TokenRequest -> (fbTokenPersistence as TokenPersistenceImpl).getToken()
                    .singleToLceState { Action.TokenAction(it) }
            is Request.FetchAvailableMethods -> (paymentRepository as PaymentRepositoryImpl).api.getAvailablePaymentMethods()
                    .map { it.toDomainModel() }
                    .singleToLceState { Action.AvailableMethods(it) }
            is Request.RemoveProductTypeInfo -> (draneVanRepository as DraneVanRepositoryImpl).api
                    .deleteProductTypeFromBucket(request.bucketId, request.productId)
                    .toObservable<Action>()
                    .onErrorReturn { Action.DoNothing }
            is Request.CloneBucketRequest -> {
                // The cast instance is kept so that the same repository makes the api call and
                // converts the response with toCloneBucket.
                val repository = draneVanRepository as DraneVanRepositoryImpl
                repository.api.cloneBucket(request.shopId, request.oldBucketId)
                        .map { repository.toCloneBucket(it) }
                        .singleToLceState { Action.CloneBucketAction(it) }
            }
            is Request.FetchUserInfo -> (paymentRepository as PaymentRepositoryImpl).api.getUserInfo()
                    .map { it.toDomainModel() }
                    .singleToLceState { Action.UserInfoUpdatedAction(it) }
            is Request.PurchaseRequest -> (paymentRepository as PaymentRepositoryImpl).api.createOrder(
                            request.bucketId,
                            request.paymentMethod.toPaymentTypeLabel(),
                            request.email,
                            request.fcmToken,
                            request.emailSave
                    ).map { it.toDomainModel() }
                    .singleToLceState { Action.PurchaseAction(it) }
            is Request.PurchaseRequestNewCard -> (paymentRepository as PaymentRepositoryImpl).api.createOrder(
                            request.bucketId,
                            request.paymentMethod.toPaymentTypeLabel(),
                            request.email,
                            request.fcmToken,
                            request.emailSave,
                            request.paymentMethod.card!!.bindingId
                    ).map { it.toDomainModel() }
                    .singleToLceState { Action.PurchaseAction(it) }
            is Request.FetchOrderStatus -> (paymentRepository as PaymentRepositoryImpl).api.getOrderStatus(request.bucketId)
                    .map { it.toDomainModel() }
                    .singleToLceState { Action.OrderStatusAction(it) }
            is Request.FetchPaymentMethods -> (paymentRepository as PaymentRepositoryImpl).api.getCardBindings(request.bucketId)
                    .map { it.toDomainModel() }
                    .singleToLceState { Action.PaymentMethodsUpdatedAction(it) }
            is Request.RemovePaymentMethod -> (paymentRepository as PaymentRepositoryImpl).api
                    .unbindCard(request.bucketId, BindingIdNM(request.bindedCard.bindingId))
                    .completableToLceWithCallbacks<Action>(
                            { Observable.just(Action.DeleteBindedCardFromList(request.bindedCard)) },
                            { Action.DoNothing },
                            { Action.DoNothing }
                    )

        }
    }


    /**
     * Each result action replaces only its own State field and keeps the rest. DoNothing returns
     * previousState unchanged, and DeleteBindedCardFromList drops its card from bindedCards.
     */
    override fun reduce(previousState: State, action: Action): State {
        return when (action) {
            is Action.PaymentMethodsUpdatedAction -> previousState.copy(bindedCards = action.bindedCards)
            is Action.PurchaseAction -> previousState.copy(purchaseStatus = action.purchaseStatus)
            is Action.OrderStatusAction -> previousState.copy(orderStatus = action.orderStatus)
            is Action.CloneBucketAction -> previousState.copy(clonedBucket = action.clonedBucked)
            is Action.DeleteBindedCardFromList -> previousState.copy(bindedCards = previousState.bindedCards?.run { copy(content = content?.minus(action.bindedCard)) })
            is Action.DoNothing -> previousState
            is Action.UserInfoUpdatedAction -> previousState.copy(userInfo = action.userInfo)
            is Action.AvailableMethods -> previousState.copy(availableMethods = action.methods)
            is Action.TokenAction -> previousState.copy(token = action.token)

        }
    }


    /**
     * Emits State.orderStatus from each state that has one. distinctUntilChanged drops consecutive
     * equal values, so updates to other fields, such as bindedCards, do not re-emit the same order
     * status.
     */
    fun observeOrderStatus(): Observable<LceStateGeneric<OrderStatus, Throwable>> {
        return responses
                .filter(OrderStatusPresent())
                .map(OrderStatusState())
                .distinctUntilChanged()
    }

    /**
     * Inputs to act. Because the hierarchy is sealed, the when in act must cover every subclass,
     * so a new Request needs its own branch there.
     */
    sealed class Request {
        data class RemoveProductTypeInfo(val bucketId: Long, val productId: Long) : Request()
        data class CloneBucketRequest(val shopId: Long, val oldBucketId: Long) : Request()
        object FetchUserInfo : Request()
        data class PurchaseRequest(
                val bucketId: Long,
                val paymentMethod: PaymentMethod,
                val email: String,
                val fcmToken: String,
                val emailSave: Boolean
        ) : Request()

        /**
         * Carries the same fields as PurchaseRequest, and act handles it differently only by also
         * sending paymentMethod.card's bindingId.
         */
        data class PurchaseRequestNewCard(
                val bucketId: Long,
                val paymentMethod: PaymentMethod,
                val email: String,
                val fcmToken: String,
                val emailSave: Boolean
        ) : Request()


        data class FetchOrderStatus(val bucketId: Long) : Request()
        data class FetchPaymentMethods(val bucketId: Long) : Request()


        object FetchAvailableMethods : Request()

        object TokenRequest : Request()

        data class RemovePaymentMethod(val bucketId: Long, val bindedCard: BindedCard) : Request()
    }

    /**
     * Results that act hands to reduce. Each data subclass carries the value for one State field,
     * except DeleteBindedCardFromList, and reduce's exhaustive when must list any new subclass.
     */
    sealed class Action {
        /**
         * Emitted where a request ends with nothing to store; reduce returns the previous state
         * for it.
         */
        object DoNothing : Action()

        data class CloneBucketAction(val clonedBucked: LceStateGeneric<CloneBucket, Throwable>) : Action()
        data class PurchaseAction(val purchaseStatus: LceStateGeneric<OrderStatus, Throwable>) : Action()
        data class OrderStatusAction(val orderStatus: LceStateGeneric<OrderStatus, Throwable>) : Action()
        data class PaymentMethodsUpdatedAction(val bindedCards: LceStateGeneric<List<BindedCard>, Throwable>) : Action()
        data class UserInfoUpdatedAction(val userInfo: LceStateGeneric<UserInfo, Throwable>) : Action()
        data class AvailableMethods(val methods: LceStateGeneric<List<Method>, Throwable>) : Action()
        data class TokenAction(val token: LceStateGeneric<String, Throwable>) : Action()
        data class DeleteBindedCardFromList(val bindedCard: BindedCard) : Action()
    }


    /**
     * Immutable snapshot that reduce copies field by field. A null field means no Action for it
     * has arrived yet, which is why each Present predicate checks for null before its paired
     * extractor asserts non-null. purchaseStatus and orderStatus hold the same type but are filled
     * by different requests.
     */
    data class State(
            val clonedBucket: LceStateGeneric<CloneBucket, Throwable>? = null,
            val bindedCards: LceStateGeneric<List<BindedCard>, Throwable>? = null,
            val purchaseStatus: LceStateGeneric<OrderStatus, Throwable>? = null,
            val orderStatus: LceStateGeneric<OrderStatus, Throwable>? = null,
            val userInfo: LceStateGeneric<UserInfo, Throwable>? = null,
            val token: LceStateGeneric<String, Throwable>? = null,
            val availableMethods: LceStateGeneric<List<Method>, Throwable>? = null
    )


}
