/*
 * Checks the toPurchaseAmountUi mapping from a content, loading or error LceState of CashbackInfo.
 * Each test builds the state, maps it, then reads the flags and the widgets by index. The indices
 * follow the order of the input widgets.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.mapper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackWidget
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.HeaderButtonState
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.ProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi.Widget

/**
 * How the cashback block the history and main tabs show is built from the loaded cashback info.
 */
class PurchaseAmountMapperTest {

    /**
     * Wraps the optional collapsed flag and the widgets, in the given order, into a content state.
     */
    private fun loaded(collapsed: Boolean?, vararg widgets: CashbackWidget): LceState<CashbackInfo> =
        LceStateGeneric.content(CashbackInfo(collapsed, widgets.toList()))

    @Test
    fun theHeaderButtonFollowsTheBlockAndItsElement() {
        val open = CashbackWidget.Header(1, false, "Purchases", CashbackWidget.Header.Element.Open)

        // A null collapsed flag counts as collapsed, and an Open header then shows the Collapsed
        // button.
        val collapsed = loaded(null, open).toPurchaseAmountUi()
        assertTrue(collapsed.isCollapsed)
        assertEquals(HeaderButtonState.Collapsed, (collapsed.widgets!![0] as Widget.Header).buttonState)

        // With collapsed set to false, the same Open header shows Expanded.
        val expanded = loaded(false, open).toPurchaseAmountUi()
        assertEquals(HeaderButtonState.Expanded, (expanded.widgets!![0] as Widget.Header).buttonState)

        // A Button element becomes a LinkButton with the same title and link; here the block is
        // collapsed and still shows the link.
        val link = loaded(true, CashbackWidget.Header(1, false, "Purchases", CashbackWidget.Header.Element.Button("More", "spar://x")))
            .toPurchaseAmountUi()
        assertEquals(HeaderButtonState.LinkButton("More", "spar://x"), (link.widgets!![0] as Widget.Header).buttonState)
    }

    @Test
    fun rowsCarryTheirTextsAndAmounts() {
        val ui = loaded(
            false,
            CashbackWidget.ProgressBar(2, true, listOf(CashbackWidget.ProgressBar.Item("from", "5000", "RUB", "3%", 40))),
            CashbackWidget.CurrentInfo(3, true, CashbackWidget.CurrentInfo.Left("120", "RUB", "Cashback"), CashbackWidget.CurrentInfo.Right("3%", "Level")),
            CashbackWidget.NextLevelRemains(4, true, "Left to spend", "800", "RUB")
        ).toPurchaseAmountUi()

        assertFalse(ui.isLoading)
        // The label joins prefix, amount and currency with spaces: "from", "5000" and "RUB" give
        // "from 5000 RUB". The percent and the value 40 pass through unchanged.
        assertEquals(listOf(ProgressUi(40, "from 5000 RUB", "3%")), (ui.widgets!![0] as Widget.Progress).items)
        val level = ui.widgets!![1] as Widget.CurrentLevel
        // Here the amount and currency are joined with no space, "120RUB", while the remaining
        // amount below uses one, "800 RUB".
        assertEquals("Cashback" to "120RUB", level.cashbackTitleToValue)
        assertEquals("Level" to "3%", level.percentTitleToValue)
        assertEquals("800 RUB", (ui.widgets!![2] as Widget.NextLeverRemains).value)
    }

    @Test
    fun loadingAndErrorsGiveNoWidgets() {
        // Loading gives no widgets at all.
        val loading = LceStateGeneric.loading<CashbackInfo>().toPurchaseAmountUi()
        assertTrue(loading.isLoading)
        assertNull(loading.widgets)

        // An error is neither loading nor collapsed, unlike content with a null flag, which counts
        // as collapsed.
        val failed = LceStateGeneric.error<CashbackInfo, Throwable>(IllegalStateException()).toPurchaseAmountUi()
        assertFalse(failed.isLoading)
        assertFalse(failed.isCollapsed)
        assertNull(failed.widgets)
    }
}
