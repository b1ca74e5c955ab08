/*
 * Maps an untyped value to a result by caseIndex, in three groups. The first reads and wraps
 * registration model state and its LCE sub-states. The second holds launch and middleware helpers:
 * error logging, a once-a-day check, and profile and popup mapping. The third builds purchase
 * screen intents from UI events. Each case casts its input to what it expects, so a mismatched
 * index and value fail with ClassCastException or, for the non-null reads, NullPointerException.
 */
package app.registration

import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewarePopupResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.GetProfileResponseNM
import ru.ralvodex.friendsclub.domain.authentication.registration.RegistrationModelImpl
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePopup
import ru.ralvodex.friendsclub.domain.entities.middleware.toUrlType
import ru.ralvodex.friendsclub.repository.datamappers.profile.toProfile
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.ClearHidden
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.CloseMenuAction
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.ClosePurchased
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.DeletePurchase
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.HidePurchased
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.OnSearch
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.OnSearchSelected
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.OpenMenuAction
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.OpenPurchased
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchaseNameChanged
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM
import timber.log.Timber

class RegistrationStateMapper(
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(
        state: Any?,
    ): Any {
        return when (caseIndex) {
            // Cases 0 and 1, 2 and 3, and 7 and 8 pair a presence check with a read that asserts
            // non-null. Each read must only run after its check returns true.
            0 -> {
                (state as RegistrationModelImpl.State).resendPhoneConfirmSmsState != null
            }

            1 -> {
                (state as RegistrationModelImpl.State).resendPhoneConfirmSmsState!!
            }

            2 -> {
                (state as RegistrationModelImpl.State).confirmPhoneBySmsState != null
            }

            3 -> {
                (state as RegistrationModelImpl.State).confirmPhoneBySmsState!!
            }

            4 -> {
                // Cases 4 to 6 wrap a request's LCE state into the matching model action. The cast
                // to LceState<Unit> is unchecked, so the payload type is not verified.
                RegistrationModelImpl.Action.ConfirmPhoneLoginBySmsState(state as LceState<Unit>)
            }

            5 -> {
                RegistrationModelImpl.Action.ResendPhoneConfirmSmsRequestStateChange(state as LceState<Unit>)
            }

            6 -> {
                RegistrationModelImpl.Action.ConfirmPhoneBySmsStateChange(state as LceState<Unit>)
            }

            7 -> {
                (state as RegistrationModelImpl.State).confirmPhoneLoginBySmsState != null
            }

            8 -> {
                (state as RegistrationModelImpl.State).confirmPhoneLoginBySmsState!!
            }

            9 -> {
                (state as RegistrationModelImpl.State).setPasswordState != null
            }

            10 -> {
                // Cases 10, 14, 16 and 17 only log the throwable; Timber.e returns Unit, which
                // becomes the result.
                Timber.e(state as Throwable?)
            }

            11 -> {
                val lastTime = state as LocalDateTime
                val currentTime = LocalDateTime.now()
                // Sends only when more than a day has passed. With the last record at 10:00 and
                // now 10:01 the next day, now minus one day is 10:01, which is after 10:00, so the
                // result is true. Exactly 24 hours gives false.
                val suggestedTime = currentTime.plusDays(-1L)
                val shouldSend = suggestedTime.isAfter(lastTime)
                Timber.i("App opened ($currentTime), last record ($lastTime); should send event = $shouldSend")
                shouldSend
            }

            12 -> {
                (state as GetProfileResponseNM).toProfile()
            }

            // A popup counts as present only when its id is non-null. Case 15 then builds it,
            // turning missing text fields into empty strings while transitionUrl stays nullable.
            13 -> {
                (state as MiddlewarePopupResponseNM).PopupId != null
            }

            14 -> {
                Timber.e(state as Throwable?)
            }

            15 -> {
                state as MiddlewarePopupResponseNM
                MiddlewarePopup(
                    popupId = state.PopupId.orEmpty(),
                    heading = state.Heading.orEmpty(),
                    description = state.Description.orEmpty(),
                    imageUrl = state.ImageUrl.orEmpty(),
                    buttonText = state.ButtonText.orEmpty(),
                    transitionUrl = state.TransitionUrl,
                    urlType = state.UrlType.toUrlType(),
                )
            }

            16 -> {
                Timber.e(state as Throwable?)
            }

            17 -> {
                Timber.e(state as Throwable?)
            }

            18 -> {
                // The input is cast only to check its type and is then discarded.
                state as PurchaseUM
                Unit
            }

            19 -> {
                // This callback can never receive a value
                state as Nothing
            }

            20 -> {
                // Cases 20 onward turn UI events into purchase screen intents. Unit events carry
                // no data; the case index alone selects which intent is created.
                state as Unit
                OpenMenuAction()
            }

            21 -> {
                state as Unit
                CloseMenuAction()
            }

            22 -> {
                DeletePurchase(state as PurchaseUM)
            }

            23 -> {
                state as Unit
                ClearHidden()
            }

            24 -> {
                state as Unit
                OpenPurchased()
            }

            25 -> {
                state as Unit
                HidePurchased()
            }

            26 -> {
                PurchaseNameChanged(state as PurchasesScreen.RenameData)
            }

            27 -> {
                state as Unit
                ClosePurchased()
            }

            28 -> {
                OnSearch(state as String)
            }

            else -> {
                OnSearchSelected(state as PurchaseUM)
            }
        }
    }
}
