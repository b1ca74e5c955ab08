/*
 * Calls the presenter's getBonusesToApply on view states that differ only in bonuses and the price
 * sums. The cases trace a cap of the amount to pay less 10: 250 minus 30 gives 220, so 210 is the
 * most bonuses can cover. An order of 9.99 leaves nothing, bonuses switched off give 0, and an
 * invalid entry falls back to the available balance. Entered amounts under the cap are rounded
 * half up to two decimals.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.BonusesState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.PriceState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.ViewState
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Checkout step two: bonuses may pay for the order only down to 10 left to pay with money.
 */
class SecondStepBonusesTest {

    /**
     * Sums are parsed from strings into BigDecimal so their values are exact, and a null stays
     * null, as in the 9.99 case with no discount; every other field is fixed.
     */
    private fun state(bonuses: BonusesState?, sumWithoutDiscount: String?, discount: String?) = ViewState(
        token = null,
        priceState = PriceState(
            finalSum = null,
            discountSum = discount?.let { BigDecimal(it) },
            sumWithoutDiscount = sumWithoutDiscount?.let { BigDecimal(it) },
            countOfProducts = null,
            payByBonuses = null
        ),
        emailState = null,
        bucketId = 1L,
        friendCard = "700",
        coupons = null,
        orderStatusUi = null,
        url = null,
        selectedPaymentMethod = null,
        isPaymentMethodsDialogVisible = false,
        paymentMethods = emptyList(),
        cardForDeletion = null,
        cardDeletionDialogVisible = false,
        paymentButtonState = null,
        isPaymentAttemptWas = false,
        timerState = null,
        bonusesState = bonuses,
        fullCouponsList = null,
        needClone = false,
        checkPaymentEnabledAtStart = false,
        enteredBonusesAtStart = null,
        showLoaderInDialog = null,
        availableMethods = null,
        showWaitOrderSnackbar = null,
        emailSaved = null,
        showSaveEmailDialog = null,
        saveNewEmail = false,
        errorText = null
    )

    @Test
    fun enteredBonusesAreCappedTenBelowTheOrderTotal() {
        val bonuses = BonusesState(bonusesAvailable = 500.0, bonusesEntered = 300.0, isValid = true, isActivated = true)
        // 250 less a discount of 30 leaves 220 to pay, so at most 210 may go on bonuses
        assertEquals(210.0, SecondStepDraneVanPresenter.getBonusesToApply(state(bonuses, "250", "30")), 0.0)
        // below the cap the entered amount is kept, rounded half up to cents
        val smaller = bonuses.copy(bonusesEntered = 150.456)
        assertEquals(150.46, SecondStepDraneVanPresenter.getBonusesToApply(state(smaller, "250", "30")), 0.0)
    }

    @Test
    fun noBonusesOnSmallOrdersOrWhenSwitchedOff() {
        val bonuses = BonusesState(bonusesAvailable = 500.0, bonusesEntered = 5.0, isValid = true, isActivated = true)
        // 9.99 is below the 10 that must stay to be paid with money, so even 5 entered bonuses
        // give 0.
        assertEquals(0.0, SecondStepDraneVanPresenter.getBonusesToApply(state(bonuses, "9.99", null)), 0.0)
        assertEquals(0.0, SecondStepDraneVanPresenter.getBonusesToApply(state(bonuses.copy(isActivated = false), "250", null)), 0.0)
    }

    @Test
    fun anInvalidEntryIsCappedByTheBalance() {
        val bonuses = BonusesState(bonusesAvailable = 50.0, bonusesEntered = 80.0, isValid = false, isActivated = true)
        // 80 is entered but only 50 is available and the entry is invalid, so the 50 balance
        // applies, which is under the cap of 210.
        assertEquals(50.0, SecondStepDraneVanPresenter.getBonusesToApply(state(bonuses, "250", "30")), 0.0)
    }
}
