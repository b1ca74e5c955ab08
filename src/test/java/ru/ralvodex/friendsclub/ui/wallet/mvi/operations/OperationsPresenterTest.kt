/*
 * Checks OperationsPresenter's reducer functions on OperationsScreen.ViewState: opening an
 * operation, paging updates, the dialog for the loaded operation, and the cashback toggle.
 * Collaborators come from unused and throw on every call except toString, so a test fails at once
 * if a path touches one it should not. historyModel records setOperationType calls. The toggle
 * runs on a second presenter whose analytics accepts event logging. initial has every field null
 * or false. The helpers build operations with fixed fields and one-child lists.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.pagination.PageableCursor
import ru.ralvodex.friendsclub.domain.entities.wallet.CurrencyElement
import ru.ralvodex.friendsclub.domain.entities.wallet.FromAndToElement
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationItem
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationMoneyFlowDirection
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.HeaderButtonState
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.OperationDialogState

/**
 * The history tab's reducer rules: opening an operation, paging progress, the loaded operation
 * and the cashback block toggle.
 */
class OperationsPresenterTest {

    /**
     * Holds each id and type passed to setOperationType, in call order.
     */
    private val loadedOperations = mutableListOf<Pair<Int, OperationType>>()

    /**
     * Only setOperationType is overridden; every other history call goes to the throwing proxy.
     */
    private val historyModel = object : WalletHistoryModel by unused(WalletHistoryModel::class.java) {
        override fun setOperationType(id: Int, type: OperationType) {
            loadedOperations += id to type
        }
    }

    /**
     * Trampoline schedulers run work on the calling thread. The analytics proxy here throws on any
     * call.
     */
    private val presenter = OperationsPresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        unused(Router::class.java) as Router<Route, RouteContext>,
        historyModel,
        unused(ConfigApp::class.java),
        object : ResourceReader {
            override fun getString(resId: Int) = "string $resId"
            override fun getFormattedString(resId: Int, vararg args: Any) = "string $resId"
        },
        OperationsScreen.Params(null),
        unused(DeeplinksModel::class.java),
        unused(AnalyticsService::class.java)
    )

    /**
     * A state with every field null or false.
     */
    private val initial = OperationsScreen.ViewState(null, null, false, false, null, null, null)

    private fun item(id: Int) = OperationItem(
        id, "child", OperationType.Purchase, "", "1", OperationMoneyFlowDirection.Outcome, "shop",
        CurrencyElement("RUB", "₽"), null
    )

    /**
     * A Refill operation; children is the only list that varies, and the list after it is always
     * empty.
     */
    private fun operation(id: Int, children: List<OperationItem>) = Operation(
        id, 0L, OperationType.Refill, OperationStatus.Success, "name", "", "merchant",
        FromAndToElement("from", null), FromAndToElement("to", null), "10", CurrencyElement("RUB", "₽"),
        children, emptyList(), null, null, OperationMoneyFlowDirection.Income, null, null
    )

    @Test
    fun tappingAnOperationWithPartsOpensTheDialogAndLoadsIt() {
        val op = operation(7, listOf(item(1)))
        // An operation with a child opens the dialog in its loading state around that operation.
        val (state, command) = presenter.processOperationClicked(initial, ScreenAction.OperationClicked(op))

        assertEquals(OperationDialogState.IncompleteOperationLoading(op), state.operationDialogState)
        // The reducer has not loaded anything yet.
        assertTrue(loadedOperations.isEmpty())
        command!!.invoke()
        // Loading happens only when the command runs, and it uses the operation's own id 7 and
        // type Refill, not the child's Purchase.
        assertEquals(listOf(7 to OperationType.Refill), loadedOperations)

        // An operation without child or parent operations opens nothing.
        val (plain, none) = presenter.processOperationClicked(initial, ScreenAction.OperationClicked(operation(8, emptyList())))
        // With no children, the state comes back unchanged.
        assertEquals(initial, plain)
        assertNull(none)
    }

    @Test
    fun pagingProgressGoesToTheFooterOnceAPageIsShown() {
        // An error whose cursor has two nulls and true sets the Error placeholder.
        val firstPageFailed = presenter.processUpdateOperationsState(
            initial,
            ScreenAction.UpdateOperationsState(LceStateGeneric.error(IllegalStateException(), PageableCursor(null, null, true)))
        ).first
        assertTrue(firstPageFailed.placeholderState is OperationsScreen.PlaceholderState.Error)

        // Loading a cursor that has "next" while listError is set: listLoading turns on, the list
        // error is cleared and the placeholder is null.
        val nextPageLoading = presenter.processUpdateOperationsState(
            initial.copy(listError = true),
            ScreenAction.UpdateOperationsState(LceStateGeneric.loading(PageableCursor(null, "next", false)))
        ).first
        assertTrue(nextPageLoading.listLoading)
        assertFalse(nextPageLoading.listError)
        assertNull(nextPageLoading.placeholderState)

        // Content with the two-null cursor gives the Empty placeholder.
        val empty = presenter.processUpdateOperationsState(
            initial,
            ScreenAction.UpdateOperationsState(LceStateGeneric.content(PageableCursor(null, null, true)))
        ).first
        assertTrue(empty.placeholderState is OperationsScreen.PlaceholderState.Empty)

        // Content with the "next" cursor after that loading step shows Content and turns
        // listLoading off.
        val shown = presenter.processUpdateOperationsState(
            nextPageLoading,
            ScreenAction.UpdateOperationsState(LceStateGeneric.content(PageableCursor(null, "next", false)))
        ).first
        assertEquals(OperationsScreen.PlaceholderState.Content, shown.placeholderState)
        assertFalse(shown.listLoading)
    }

    @Test
    fun theLoadedOperationFillsTheDialogAndAFailureKeepsIt() {
        val op = operation(7, listOf(item(1)))
        val opened = initial.copy(operationDialogState = OperationDialogState.IncompleteOperationLoading(op))

        val failed = presenter.processUpdateOperation(
            opened,
            ScreenAction.UpdateOperation(LceStateGeneric.error(IllegalStateException()))
        ).first
        // The failure keeps the operation, now in the error variant of the dialog.
        assertEquals(OperationDialogState.IncompleteOperationError(op), failed.operationDialogState)

        val filled = presenter.processUpdateOperation(failed, ScreenAction.UpdateOperation(LceStateGeneric.content(op))).first
        // Content received after the failure fills the dialog with the operation.
        assertEquals(OperationDialogState.FilledOperation(op), filled.operationDialogState)
    }

    @Test
    fun expandingTheCashbackBlockFlipsItAndItsHeaderButton() {
        val header = PurchaseAmountProgressUi.Widget.Header(1, false, "title", HeaderButtonState.Collapsed)
        val state = initial.copy(purchaseAmountProgressUi = PurchaseAmountProgressUi(false, true, listOf(header)))
        // Only logEventWithoutProperties is overridden, and it does nothing; the shared
        // presenter's analytics would throw on any call.
        val analytics = object : AnalyticsService by unused(AnalyticsService::class.java) {
            override fun logEventWithoutProperties(event: ru.ralvodex.friendsclub.lib.analytics.Event) {}
        }
        // Reuses the first presenter's schedulers and resource reader, changing only the
        // analytics.
        val withAnalytics = OperationsPresenter(
            presenter.schedulers, unused(Router::class.java) as Router<Route, RouteContext>, historyModel,
            unused(ConfigApp::class.java), presenter.resourceReader, OperationsScreen.Params(null),
            unused(DeeplinksModel::class.java), analytics
        )

        val expanded = withAnalytics.processExpandCollapsedClicked(state, ScreenAction.ExpandCollapsedClicked).first
        val progress = expanded.purchaseAmountProgressUi!!
        assertFalse(progress.isCollapsed)
        // After expanding, the block is no longer collapsed and the header button turns from
        // Collapsed to Expanded.
        assertEquals(HeaderButtonState.Expanded, (progress.widgets!![0] as PurchaseAmountProgressUi.Widget.Header).buttonState)
    }

    /**
     * toString answers with the simple name of the interface, so printing a proxy does not throw.
     * Every other call throws UnsupportedOperationException naming the method.
     */
    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> unused(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.name == "toString") type.simpleName else throw UnsupportedOperationException(method.name)
        } as T
    }
}
