/*
 * Starts from one purchase that meets all three conditions for opening its cheque, and turns the
 * conditions off one at a time.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.friendsclub.domain.entities.history.Purchase

/**
 * A purchase row opens its cheque only for an offline purchase with viewable details made with the
 * user's own card.
 */
class MappersTest {

    /**
     * Copies the dummy purchase with the three conditions on and a rating of 4, which the row must
     * carry as the text "4".
     */
    private val purchase = Purchase.DUMMY.copy(id = "7", isOffline = true, canViewDetails = true, isMyCard = true, evaluation = 4)

    @Test
    fun ownOfflinePurchaseOpensItsCheque() {
        val ui = purchase.toPurchaseUM(isProfileFilled = true)

        assertTrue(ui.canGotoDetails)
        assertTrue(ui.isProfileFilled)
        assertEquals("4", ui.evaluation)
        assertFalse(ui.evaluationIsVisible)
    }

    @Test
    fun anyMissingConditionKeepsTheChequeClosed() {
        // Each line turns off exactly one condition, so a failure names the condition that the
        // mapping ignored.
        assertFalse(purchase.copy(isOffline = false).toPurchaseUM(false).canGotoDetails)
        assertFalse(purchase.copy(canViewDetails = false).toPurchaseUM(false).canGotoDetails)
        assertFalse(purchase.copy(isMyCard = false).toPurchaseUM(false).canGotoDetails)
    }
}
