package app.dispatch

import com.selsalix.ui_scan_and_go.step_two.CardDeletionDialogAccept
import com.selsalix.ui_scan_and_go.step_two.CardDeletionDialogDecline
import com.selsalix.ui_scan_and_go.step_two.ChangePaymentButtonState
import com.selsalix.ui_scan_and_go.step_two.CheckOrderStatus
import com.selsalix.ui_scan_and_go.step_two.FetchClonedBucket
import com.selsalix.ui_scan_and_go.step_two.FetchOrderStatus
import com.selsalix.ui_scan_and_go.step_two.GetAvailableMethods
import com.selsalix.ui_scan_and_go.step_two.GetToken
import com.selsalix.ui_scan_and_go.step_two.GetUserInfo
import com.selsalix.ui_scan_and_go.step_two.GoBackToPaymentMethods
import com.selsalix.ui_scan_and_go.step_two.GoToCouponScreen
import com.selsalix.ui_scan_and_go.step_two.GoToFirstStep
import com.selsalix.ui_scan_and_go.step_two.GoToDraneVan
import com.selsalix.ui_scan_and_go.step_two.GoToWebPage
import com.selsalix.ui_scan_and_go.step_two.OnBonusesActivated
import com.selsalix.ui_scan_and_go.step_two.OnBonusesEntered
import com.selsalix.ui_scan_and_go.step_two.OnFetchFriendCardNumber
import com.selsalix.ui_scan_and_go.step_two.OnFetchSoldPrice
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodApproved
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodChooserClicked
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodRemoved
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodSelected
import com.selsalix.ui_scan_and_go.step_two.PaymentMethodsDialogDismissed
import com.selsalix.ui_scan_and_go.step_two.PurchaseClick
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen
import com.selsalix.ui_scan_and_go.step_two.TimeToTransaction
import com.selsalix.ui_scan_and_go.step_two.UpdateEmail
import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi
import ru.ralvodex.base.domain.entities.LceStateGeneric

// Maps an emitted value to the presenter action selected by [variant].
class ActionMapper(
    val variant: Int,
) : (Any?) -> Any? {
    /**
     * The casts throw if value is null or of another type. Each variant has its own expected type,
     * so the caller must pair the variant with the matching stream.
     */
    override fun invoke(value: Any?): Any? =
        when (variant) {
            0    -> GetUserInfo((value as LceStateGeneric<*, *>))
            // Text predicates that never match.
            1    -> false
            2    -> false
            3    -> false
            4    -> false
            5    -> FetchClonedBucket((value as LceStateGeneric<*, *>))
            // Object actions such as this one ignore value entirely, so any input, including null,
            // is accepted.
            6    -> GoToFirstStep
            7    -> GoToWebPage
            // Only a boxed Long passes this cast. A boxed Int throws even though it holds a whole
            // number.
            8    -> TimeToTransaction((value as Long))
            9    -> GoToDraneVan
            10   -> PurchaseClick
            11   -> OnFetchSoldPrice((value as LceStateGeneric<*, *>))
            12   -> PaymentMethodChooserClicked
            13   -> GetToken((value as LceStateGeneric<*, *>))
            14   -> PaymentMethodSelected((value as PaymentMethodUi))
            15   -> PaymentMethodApproved
            16   -> PaymentMethodRemoved((value as PaymentMethodUi))
            17   -> PaymentMethodsDialogDismissed
            18   -> CardDeletionDialogAccept((value as PaymentMethodUi))
            19   -> GetAvailableMethods((value as LceStateGeneric<*, *>))
            20   -> CardDeletionDialogDecline
            21   -> ChangePaymentButtonState
            // The state types here are nested in SecondStepDraneVanScreen, unlike the
            // top-level actions around them.
            22   -> UpdateEmail((value as SecondStepDraneVanScreen.EmailState))
            23   -> GoBackToPaymentMethods
            24   -> FetchOrderStatus((value as LceStateGeneric<*, *>))
            25   -> OnFetchFriendCardNumber((value as LceStateGeneric<*, *>))
            26   -> CheckOrderStatus
            27   -> GoToCouponScreen
            // Variant 28 wraps the text input state. Every variant outside 0 to 28, including
            // negative ones, falls to else and needs a Boolean.
            28   -> OnBonusesEntered((value as SecondStepDraneVanScreen.TextInputState))
            else -> OnBonusesActivated((value as Boolean))
        }
}
