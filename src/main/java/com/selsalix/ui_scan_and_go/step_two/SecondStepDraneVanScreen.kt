/*
 * Describes one checkout step's screen contract in MVI form: a set of immutable state holders
 * nested under ViewState, plus a View interface whose Observable streams carry user input.
 * ViewState is the single value handed to the view for rendering. Price, email, bonus, timer and
 * payment-button details are each grouped in their own nested class. The outer class has no
 * members of its own and only groups these types under one name.
 */
package com.selsalix.ui_scan_and_go.step_two

import android.os.Parcelable
import com.selsalix.ui_scan_and_go.step_two.models.OrderStatusUi
import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi
import io.reactivex.Observable
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaBalance
import ru.ralvodex.friendsclub.domain.entities.calsalio.Method
import java.math.BigDecimal

class SecondStepDraneVanScreen {

    /**
     * Pairs the raw text with the cursor position so the caret can be put back after the screen is
     * re-rendered; it is the payload of onBonusesEntered.
     */
    data class TextInputState(
        val textEntered: String?,
        val cursorPosition: Int?
    )

    @Parcelize
    data class TimerState(
        val initialTime: Long? = null,
        val timeToDisplay: Long? = null,
        val isEnabled: Boolean? = true
    ) : Parcelable

    /**
     * By default the bonuses are valid and not activated, and nothing counts as entered until the
     * user types.
     */
    data class BonusesState(
        val bonusesAvailable: Double?,
        val bonusesEntered: Double? = null,
        val isValid: Boolean? = true,
        val isActivated: Boolean? = false,
        val cursorPosition: Int? = null
    )

    /**
     * Color and text are given as Int resource ids, not as resolved colors or strings.
     */
    data class PaymentButtonState(
        val colorResId: Int?,
        val isPaymentEnabled: Boolean,
        val buttonTextResId: Int,
        val textAlignment: Int,
        val sumVisibility: Boolean
    )

    /**
     * Money amounts use BigDecimal, which avoids the binary rounding of Double, although
     * bonusesAvailable in BonusesState is still a Double.
     */
    data class PriceState(
        val finalSum: BigDecimal?,
        val discountSum: BigDecimal?,
        val sumWithoutDiscount: BigDecimal?,
        val countOfProducts: Int?,
        val payByBonuses: BigDecimal?
    )

    data class EmailState(
        val emailEntered: String?,
        val cursorPosition: Int?
    )

    /**
     * Only lastItem and bonusEnterViewVisible have defaults, so every other field must be passed
     * when a ViewState is built; being a data class, copy() can make a new state with just a few
     * fields changed.
     */
    data class ViewState(
        val token: String?,
        val lastItem: Any? = null,
        val priceState: PriceState?,
        val emailState: EmailState?,
        val bonusEnterViewVisible: Boolean? = null,
        val bucketId: Long?,
        val friendCard: String?,
        val coupons: List<String>?,
        val orderStatusUi: OrderStatusUi?,
        val url: String?,
        val selectedPaymentMethod: PaymentMethodUi?,
        val isPaymentMethodsDialogVisible: Boolean,
        val paymentMethods: List<PaymentMethodUi>,
        val cardForDeletion: PaymentMethodUi?,
        val cardDeletionDialogVisible: Boolean?,
        val paymentButtonState: PaymentButtonState?,
        val isPaymentAttemptWas: Boolean?,
        val timerState: TimerState?,
        val bonusesState: BonusesState?,
        val fullCouponsList: List<ManzanaBalance.Coupon>?,
        val needClone: Boolean?,
        val checkPaymentEnabledAtStart: Boolean?,
        val enteredBonusesAtStart: String?,
        val showLoaderInDialog: Boolean?,
        val availableMethods: List<Method>?,
        val showWaitOrderSnackbar: Boolean?,
        val emailSaved: String?,
        val showSaveEmailDialog: Boolean?,
        val saveNewEmail: Boolean,
        val errorText: String?
    )

    /**
     * Each stream is one kind of user input; the presenter maps it to its Action.
     */
    interface View : MviView<ViewState> {
        val onPurchaseClicked: Observable<Unit>
        val onBackToPaymentMethods: Observable<Unit>
        val onPaymentMethodChooserClicked: Observable<Unit>
        val onPaymentMethodsDialogDismissed: Observable<Unit>
        val onPaymentMethodApproved: Observable<Unit>
        val onPaymentMethodSelected: Observable<PaymentMethodUi>
        val onPaymentMethodRemoved: Observable<PaymentMethodUi>
        val onTimeToTransaction: Observable<Long>
        val onTimerResumed: Observable<Long>
        val onBonusesActivated: Observable<Boolean>
        val onBonusesEntered: Observable<TextInputState>
        val onEmailChanged: Observable<EmailState>
        // Accepting the deletion dialog sends the card to delete, while declining it sends only
        // Unit.
        val onCardDeletionDialogAccepted: Observable<PaymentMethodUi>
        val onCardDeletionDialogDeclined: Observable<Unit>
        val onCouponsClicked: Observable<Unit>
        val onFirstStepClicked: Observable<Unit>
        val onDraneVanClicked: Observable<Unit>
        val onCheckOrderStatus: Observable<Unit>
        val onWaitOrderSnackbarHidden: Observable<Unit>
        val onEmailSaveProceed: Observable<Unit>
        val onEmailSaveRejected: Observable<Unit>
        val onNewBucketRequested: Observable<Unit>
        val onBonusesAtStart: Observable<Unit>
        val onBonusesInputDone: Observable<Unit>
        val onPaymentCheckAtStart: Observable<Unit>
    }
}
