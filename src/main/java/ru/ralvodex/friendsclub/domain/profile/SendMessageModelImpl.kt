/*
 * Handles sending support messages, shop feedback and order evaluations, and checks a picture file
 * before it is attached. Each Request passed to act becomes a stream of Actions. reduce folds each
 * Action into an immutable State with two fields, and getPictureState and sendMessageState expose
 * those fields as separate streams. The two feedback requests read the profile, build a Feedback,
 * send it on the IO scheduler and report progress as an LCE state. Order evaluations go to one of
 * two order repositories depending on the service.
 */
package ru.ralvodex.friendsclub.domain.profile

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.profile.Feedback
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.repository.profile.ProfileRepository
import ru.ralvodex.friendsclub.repository.profile.ProfileRepositoryImpl
import ru.ralvodex.friendsclub.repository.shop.GoOrderRepository
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import java.io.File
import javax.inject.Inject

/**
 * The initial State has both fields null. The two state getters filter nulls out, so a subscriber
 * sees nothing until a matching action has been reduced.
 */
class SendMessageModelImpl
@Inject constructor(
    private val schedulers: AppSchedulers,
    val profileRepository: ProfileRepository,
    private val orderRepository: OrderRepository,
    private val goOrderRepository: GoOrderRepository
) : ReactiveModel<SendMessageModelImpl.State, SendMessageModelImpl.Request, SendMessageModelImpl.Action>(
    SendMessageModelImpl.State(
        sendMessageState = null,
        pictureState = null
    ),
    schedulers
), SendMessageModel {

    sealed class Request {
        data class SendMessage(
            val email : String,
            val firstName : String,
            val title : String,
            val description : String,
            val picture: List<File>
        ) : Request()

        data class SendOrderEvaluationMessage(
            val orderId: Int,
            val message: String,
            val serviceId: MarketPlaceService.ServiceId
        ) : Request()

        data class SendFeedback(
            val shopName : String,
            val title : String,
            val commentary : String?,
            val rating : Int,
            val email : String,
            val picture: File?
        ) : Request()

        data class CheckPicture(
            val file: File
        ) : Request()

        /**
         * Resets the picture to PictureState.Empty rather than null, so getPictureState does emit
         * the reset.
         */
        object ClearPicture : Request()
    }

    sealed class Action {
        data class SetPictureState(val state: PictureState) : Action()
        data class SetSendMessageState(val state: LceStateGeneric<Unit, Throwable>) : Action()
    }

    data class State(
        val sendMessageState: LceStateGeneric<Unit, Throwable>?,
        val pictureState: PictureState?
    )

    // Both feedback branches cast profileRepository to ProfileRepositoryImpl, so at runtime they
    // require that concrete class. The order-evaluation branch applies neither subscribeOn nor
    // completableToLceState, unlike the other send branch.
    override fun act(request: Request, state: State): Observable<out Action> {
        return when(request) {
            is Request.SendMessage -> {
                // The profile lookup only supplies the phone and last name; the first name comes
                // from the request.
                profileRepository
                    .getProfile()
                    // RxJava 2 takes no null item: a failed lookup goes on with an empty profile.
                    .onErrorReturn { Profile() }
                    .flatMapCompletable { profile ->
                        (profileRepository as ProfileRepositoryImpl).sendFeedback(Feedback(
                            email = request.email,
                            phone = profile?.phone,
                            title = request.title,
                            firstName = request.firstName,
                            lastName = profile?.secondName,
                            description = request.description,
                            picture = request.picture
                        ))
                    }
                    .subscribeOn(schedulers.ioScheduler)
                    .completableToLceState { Action.SetSendMessageState(it) }
            }
            is Request.SendOrderEvaluationMessage -> {
                // The destructuring follows the data class property order: orderId, message,
                // serviceId.
                val (orderId, message, serviceId) = request
                // Only the free-text comment is sent; both quality scores are left null.
                val estimation = OrderEvaluation(
                    deliveryQuality = null,
                    buildQuality = null,
                    assessmentComment = message
                )
                // Only the go service is routed to goOrderRepository; every other ServiceId goes
                // to orderRepository.
                val data = if (serviceId == MarketPlaceService.ServiceId.go) {
                    goOrderRepository.setOrderEvaluationById(orderId, estimation)
                } else {
                    orderRepository.setOrderEvaluationById(orderId, estimation)
                }
                return data
                    .toObservable()
            }
            is Request.SendFeedback -> {
                // Here the profile supplies the phone and both names; a null first name or
                // commentary becomes an empty string, and a picture a one-element list.
                profileRepository
                    .getProfile()
                    .onErrorReturn { Profile() }
                    .flatMapCompletable { profile ->
                        (profileRepository as ProfileRepositoryImpl).sendFeedback(Feedback(
                            shopName = request.shopName,
                            title = request.title,
                            description = request.commentary ?: "",
                            rating = request.rating,
                            email = request.email,
                            picture = request.picture?.let { listOf(it) },
                            phone = profile?.phone,
                            firstName = profile?.firstName ?: "",
                            lastName = profile?.secondName
                        ))
                    }
                    .subscribeOn(schedulers.ioScheduler)
                    .completableToLceState { Action.SetSendMessageState(it) }
            }
            is Request.CheckPicture -> {
                Observable
                    .fromCallable {
                        // Without a dot, substringAfterLast returns the whole name, so "photo"
                        // yields "photo" and fails the check. "a.JPG" yields "jpg" after
                        // lowercasing and passes, while "a.jpeg" fails.
                        val extension = request.file.name.substringAfterLast(".")
                        // java.io.File.length() returns 0 for a missing file, so a missing file is
                        // reported as Error together with an empty one.
                        if (extension.lowercase() != "jpg" || request.file.length() == 0L) {
                            PictureState.Error(IllegalArgumentException(request.file.name))
                        } else if (request.file.length() / 1024 / 1024 > 10) {
                            // Integer division truncates to whole MiB, so the limit is below 11
                            // MiB. 11,429,478 bytes gives 10 and passes; 11,534,336 bytes gives 11
                            // and is too large.
                            PictureState.LargePicture
                        } else {
                            PictureState.Success(request.file)
                        }
                    }
                    .subscribeOn(schedulers.computationScheduler)
                    .onErrorReturn { PictureState.Error(it) }
                    .map { Action.SetPictureState(it) }
            }
            is Request.ClearPicture -> {
                Observable.just(Action.SetPictureState(PictureState.Empty))
            }
        }
    }


    // Each action replaces exactly one field and keeps the other, so picture and send progress
    // never overwrite each other.
    override fun reduce(oldState: State, action: Action): State {
        return when(action) {
            is Action.SetSendMessageState ->
                oldState.copy(sendMessageState = action.state)
            is Action.SetPictureState ->
                oldState.copy(pictureState = action.state)
        }
    }

    // Consecutive values that are equal by equals() are dropped, so re-setting the same picture
    // state emits nothing new.
    fun getPictureState(): Observable<PictureState> {
        return responses
            .filter { it.pictureState != null }
            .map { it.pictureState!! }
            .distinctUntilChanged()
    }

    // As with the picture stream, a null send state is never emitted and repeated equal states are
    // suppressed.
    fun sendMessageState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return responses
            .filter { it.sendMessageState != null }
            .map { it.sendMessageState!! }
            .distinctUntilChanged()
    }
}
