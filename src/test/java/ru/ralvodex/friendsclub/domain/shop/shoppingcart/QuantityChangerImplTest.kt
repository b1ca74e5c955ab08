/*
 * Exercises QuantityChangerImpl directly with a formatter that only parses text as a BigDecimal.
 * It works on a measure that lists a weight unit and a pieces unit, with PIECES current.
 * changeQuantity takes a decrease flag, the measure and the present quantity, and the tests see it
 * give Update, Delete or Error. editQuantity can also give NotChange, and convertQuantity maps a
 * quantity between two units.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

class QuantityChangerImplTest {

    private val changer = QuantityChangerImpl(object : QuantityFormatter {
        override fun invoke(text: String): BigDecimal? = text.toBigDecimalOrNull()
    })

    /**
     * Pieces run from 1 to 5 in steps of 1, and each step weighs 0.5.
     */
    private val pieces = ProductUnit(
        maxQuantity = BigDecimal("5"),
        minQuantity = BigDecimal("1"),
        step = BigDecimal("1"),
        type = ProductUnitType.PIECES,
        weightByStep = BigDecimal("0.5")
    )

    /**
     * Weight runs from 0.25 to 2.5 in steps of 0.25.
     */
    private val weight = ProductUnit(
        maxQuantity = BigDecimal("2.5"),
        minQuantity = BigDecimal("0.25"),
        step = BigDecimal("0.25"),
        type = ProductUnitType.WEIGHT,
        weightByStep = BigDecimal("0.25")
    )

    /**
     * The pieces unit is listed second, so the current unit has to be found by type, not by
     * position.
     */
    private val inPieces = ProductMeasureUnit(ProductUnitType.PIECES, listOf(weight, pieces))

    @Test
    fun increaseAddsOneStepOfTheCurrentUnit() {
        assertEquals(
            QuantityResult.Update(BigDecimal("3")),
            changer.changeQuantity(false, inPieces, BigDecimal("2"))
        )
    }

    @Test
    fun increaseStopsAtTheMaximum() {
        // At the maximum of 5, an increase is expected to return Update with 5 again rather than
        // 6.
        assertEquals(
            QuantityResult.Update(BigDecimal("5")),
            changer.changeQuantity(false, inPieces, BigDecimal("5"))
        )
    }

    @Test
    fun decreaseBelowTheMinimumDeletesTheItem() {
        // At the minimum of 1, a decrease is expected to give Delete carrying the current
        // quantity.
        assertEquals(
            QuantityResult.Delete(BigDecimal("1")),
            changer.changeQuantity(true, inPieces, BigDecimal("1"))
        )
    }

    @Test
    fun measureWithoutAUnitOfItsTypeIsAnError() {
        val noPieces = ProductMeasureUnit(ProductUnitType.PIECES, listOf(weight))

        assertEquals(QuantityResult.Error, changer.changeQuantity(false, noPieces, BigDecimal("1")))
    }

    @Test
    fun conversionKeepsTheNumberOfSteps() {
        // 3 pieces are 3 steps of the pieces unit, and 3 steps of the weight unit's 0.25 give
        // 0.75, not 3 × 0.5.
        assertEquals(BigDecimal("0.75"), changer.convertQuantity(BigDecimal("3"), pieces, weight))
    }

    @Test
    fun currentUnitIsTheUnitOfTheCurrentType() {
        assertEquals(pieces, inPieces.findCurrentUnit())
    }

    @Test
    fun typedQuantityIsKeptToTheUnitAndTextThatIsNoNumberChangesNothing() {
        // 12 is above the maximum of 5, so the typed value is expected to be held at 5. "two" does
        // not parse, so the formatter gives null and nothing changes.
        assertEquals(QuantityResult.Update(BigDecimal("5")), changer.editQuantity("12", inPieces, BigDecimal("2")))
        assertEquals(QuantityResult.NotChange, changer.editQuantity("two", inPieces, BigDecimal("2")))
    }
}
