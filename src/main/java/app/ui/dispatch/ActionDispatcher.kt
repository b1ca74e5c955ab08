/*
 * Runs one action, chosen by kind, on a target of the type that kind expects, so one Function0
 * class can stand in for many small callbacks. invoke casts target to that type, then starts a
 * model load or request, pushes an event into the target's relay, or builds and returns a value.
 * Only target and kind are stored, so each invoke repeats the side effect.
 */
package app.ui.dispatch


import com.airbnb.epoxy.Carousel
import com.bluelinelabs.conductor.Controller
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import com.selsalix.ui_scan_and_go.coupons.DraneVanCouponsPresenter
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenController
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenPresenter
import com.selsalix.ui_scan_and_go.product.ProductScreenPresenter
import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanController
import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanPresenter

import app.relay.RelayEvents

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepositoryImpl
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.CardEpoxyController
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.PurchaseChequePresenter
import ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterPresenter
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.PurchaseHistoryListEpoxyController
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.PurchaseHistoryPresenter
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsPresenter
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.UnreadPresenter
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactController
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeController
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.list.QrCodeEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.WalletSettingsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.WalletSettingsPresenter

/**
 * Runs the action selected by [kind] on [target]. Kinds that build a value return it,
 * all others return [Unit].
 */
class ActionDispatcher(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // when is used as a statement, so each branch's value is discarded. Kinds without a
        // branch, such as 12 or any negative number, reach the else branch.
        when (kind) {
            // Kinds 0, 5, 13 and 16 start the same bucket load through four presenter types. Each
            // also casts the model to ProductScreenModelImpl, so any other model class throws
            // ClassCastException.
            0 -> ((target as DraneVanCouponsPresenter).productScreenModel as ProductScreenModelImpl).loadAllUserBuckets()
            // Kind 1 and the else branch share this body and differ only in presenter type: both
            // pass params.chequeId to loadChequeInfo.
            1 -> {
                val presenter = target as PurchaseChequePresenter
                val historyModel: HistoryModel = presenter.historyModel
                val id = presenter.params.chequeId
                (historyModel as HistoryModelImpl).loadChequeInfo(id)
            }
            // Kinds 2, 6 and 9 queue a request on their model instead of calling a loader
            // directly.
            2 -> ((target as UnreadPresenter).sharedAccountModel as ModelSharedAccountImpl)
                    .scheduleRequest(ModelSharedAccountImpl.Request.GetPendingInvitations)
            // Kinds 3, 4, 10 and 15 each emit Unit with a fixed code into the controller's events
            // relay. Kinds 4 and 15 share code 10015 on two controller types.
            3 -> RelayEvents.emit(7, Unit, (target as DeliveryContactController).events)
            4 -> RelayEvents.emit(10015, Unit, (target as DraneVanScreenController).events)
            5 -> ((target as DraneVanScreenPresenter).productScreenModel as ProductScreenModelImpl).loadAllUserBuckets()
            6 -> ((target as FilterPresenter).historyModel as HistoryModelImpl)
                    .scheduleRequest(HistoryModelImpl.Request.GetPartners())
            7 -> {
                val controller: Controller = target as QrCodeController
                // Left, top and right read the same dimension resource, while bottom and item
                // spacing each read their own. Each !! throws NullPointerException if the
                // controller has no resources at call time.
                val left = controller.resources!!.getDimensionPixelSize(2131165362)
                val top = controller.resources!!.getDimensionPixelSize(2131165362)
                val right = controller.resources!!.getDimensionPixelSize(2131165362)
                val bottom = controller.resources!!.getDimensionPixelSize(2131165375)
                val itemSpacing = controller.resources!!.getDimensionPixelSize(2131165387)
                // All five values are pixel sizes from getDimensionPixelSize.
                val padding = Carousel.Padding(left, top, right, bottom, itemSpacing)
                // A new QrCodeEpoxyController is built on every invoke and none is cached.
                return QrCodeEpoxyController(padding)
            }
            // Only kinds 7 and 11 return the built value; every other branch falls through to
            // Unit.
            8 -> (target as PurchaseHistoryListEpoxyController).eventsRelay.accept(1 to Unit)
            9 -> ((target as PurchaseHistoryPresenter).historyModel as HistoryModelImpl)
                    .scheduleRequest(HistoryModelImpl.Request.GetIsProfileFilled)
            10 -> RelayEvents.emit(1020, Unit, (target as WalletSettingsController).events)
            // Walks from presenter to model to repository, casting each to its Impl class, and
            // returns the biometry flag as an Observable.
            11 -> return (((target as WalletSettingsPresenter).biometricModel as BiometricModelImpl)
                    .repository as BiometricRepositoryImpl).getBiometryAllowed().toObservable()
            13 -> ((target as ProductScreenPresenter).productScreenModel as ProductScreenModelImpl).loadAllUserBuckets()
            14 -> (target as CardEpoxyController).eventsRelay.accept(14 to Unit)
            15 -> RelayEvents.emit(10015, Unit, (target as FirstStepDraneVanController).events)
            16 -> ((target as FirstStepDraneVanPresenter).productScreenModel as ProductScreenModelImpl).loadAllUserBuckets()
            else -> {
                // A target that is not a ProductRatingDetailsPresenter throws ClassCastException
                // here.
                val presenter = target as ProductRatingDetailsPresenter
                val historyModel: HistoryModel = presenter.historyModel
                val id = presenter.params.chequeId
                (historyModel as HistoryModelImpl).loadChequeInfo(id)
            }
        }
        return Unit
    }
}
