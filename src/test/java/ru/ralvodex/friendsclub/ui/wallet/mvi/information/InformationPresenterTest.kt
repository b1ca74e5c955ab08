/*
 * Checks InformationPresenter's reducer functions by calling them directly. Each takes a state and
 * a ScreenActions value and returns the new state with an optional command. The router and the
 * deeplink model are hand-written fakes that record pushes, back calls and handled links. They
 * record only once a returned command is invoked, and the tests then read those fields. Members
 * that are not overridden come from unusedProxy. Every test starts from initial, a still-loading
 * state with a hidden error dialog. Loaded states are built by running an UpdateFaq content action
 * through the reducer.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.information

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.wallet.Faq
import ru.ralvodex.friendsclub.domain.wallet.WalletModel

/**
 * The FAQ screen's reducer rules: how a loaded FAQ becomes the list, which entries are dropped,
 * what is scrolled to, and how taps change the state.
 */
class InformationPresenterTest {

    private val pushed = mutableListOf<Route>()
    private var backs = 0
    private val handledLinks = mutableListOf<String>()

    /**
     * Each method returns a lambda that runs later, so a route counts as pushed, or back as
     * called, only after the command is invoked; the other methods do nothing.
     */
    private val router = object : Router<Route, RouteContext> {
        override fun push(route: Route, context: RouteContext?, force: Boolean): () -> Unit = { pushed += route }
        override fun replace(route: Route, context: RouteContext?): () -> Unit = {}
        override fun setRoot(route: Route, context: RouteContext?): () -> Unit = {}
        override fun popTo(route: Route): () -> Unit = {}
        override fun popToRoot(): () -> Unit = {}
        override fun back(): () -> Unit = { backs++ }
        override fun hasRoute(route: Route): Boolean = false
        override fun navigationCommand(route: Route, removeWhere: (String) -> Boolean): () -> Unit = {}
    }

    /**
     * All schedulers are trampoline, so reducer work runs on the calling thread. ResourceReader
     * answers "string <id>" whatever the arguments. getDynamicText returns the name of the id it
     * is given.
     */
    private val presenter = InformationPresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        router,
        unusedProxy(WalletModel::class.java),
        object : ResourceReader {
            override fun getString(resId: Int) = "string $resId"
            override fun getFormattedString(resId: Int, vararg args: Any) = "string $resId"
        },
        object : DynamicResourceReader by unusedProxy(DynamicResourceReader::class.java) {
            override fun getDynamicText(dynamicTextIds: ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds): CharSequence =
                dynamicTextIds.name
        },
        object : DeeplinksModel by unusedProxy(DeeplinksModel::class.java) {
            // Records only the link; the time unit and delay are ignored.
            override fun handleDeeplink(link: String, unit: java.util.concurrent.TimeUnit, delay: Long) {
                handledLinks += link
            }
        },
        InformationScreen.Params(null)
    )

    /**
     * Still loading, with no FAQ items and an error dialog that is set but not shown.
     */
    private val initial = InformationScreen.ViewState(
        faq = InformationScreen.Faq(null, "description", "support", null),
        openUrlEvent = null,
        shareTextEvent = null,
        isLoading = true,
        errorDialog = InformationScreen.ErrorDialogState("title", "description", false),
        title = "title"
    )

    /**
     * A text field in black.
     */
    private fun text(type: Faq.Type, value: String) = Faq.TextField(type, value, "#000000")

    /**
     * The header "header <id>" has the given type (TITLE by default), and the description "text
     * <id>" is always TEXT. There is no footer unless one is given.
     */
    private fun faq(
        id: Int,
        expanded: Boolean = false,
        headerType: Faq.Type = Faq.Type.TITLE,
        footer: Faq.Button? = null
    ) = Faq(id, expanded, text(headerType, "header $id"), text(Faq.Type.TEXT, "text $id"), footer)

    /**
     * A BUTTON-type footer whose action is the pair of action type and value.
     */
    private fun button(action: Faq.ActionType, value: String) =
        Faq.Button(Faq.Type.BUTTON, "go", "#ffffff", "#00ff00", action to value)

    /**
     * Reduces a content update from initial and keeps only the state.
     */
    private fun loaded(vararg faqs: Faq): InformationScreen.ViewState =
        presenter.processUpdateFaq(initial, ScreenActions.UpdateFaq(LceStateGeneric.content(faqs.toList()))).first

    @Test
    fun loadedFaqBecomesTheListAndStopsTheLoader() {
        val state = loaded(faq(1), faq(2, footer = button(Faq.ActionType.WEBVIEW, "https://host/page")))

        assertFalse(state.isLoading)
        assertFalse(state.errorDialog.isShown)
        val items = state.faq.items!!
        assertEquals(listOf(1, 2), items.map { it.id })
        assertEquals("header 1", items[0].header.text)
        // A TITLE header maps to the MEDIUM style and a TEXT description to REGULAR.
        assertEquals(information.entities.FaqUi.Type.MEDIUM, items[0].header.type)
        assertEquals(information.entities.FaqUi.Type.REGULAR, items[0].description.type)
        assertNull(items[0].footer)
        // The footer keeps the action value as the second element of the pair.
        assertEquals("https://host/page", items[1].footer!!.action.second)
    }

    @Test
    fun entriesThatCannotBeShownAreSkipped() {
        // A header of the button type has no text style, and a footer must be a button.
        val state = loaded(
            faq(1, headerType = Faq.Type.BUTTON),
            faq(2, footer = Faq.Button(Faq.Type.TEXT, "go", "#fff", "#000", Faq.ActionType.SHARE to "x")),
            faq(3)
        )

        // Entry 1 is dropped for its BUTTON header and entry 2 for its TEXT footer, so only 3 is
        // left.
        assertEquals(listOf(3), state.faq.items!!.map { it.id })
    }

    @Test
    fun theFirstExpandedEntryIsScrolledTo() {
        val state = loaded(faq(1), faq(2, expanded = true), faq(3, expanded = true))
        // Entries 2 and 3 are both expanded; the event carries 2, the first in list order.
        assertEquals(2, state.faq.scrollToItemEvent!!.content)

        // A later update without an expanded entry clears the event rather than keeping it.
        val next = presenter.processUpdateFaq(
            state,
            ScreenActions.UpdateFaq(LceStateGeneric.content(listOf(faq(1))))
        ).first
        assertNull(next.faq.scrollToItemEvent)
    }

    @Test
    fun anErrorShowsTheErrorViewAndTheNextContentHidesIt() {
        val failed = presenter.processUpdateFaq(
            initial,
            ScreenActions.UpdateFaq(LceStateGeneric.error<List<Faq>, Throwable>(IllegalStateException()))
        ).first
        // The dialog is shown and no items appear, since initial had none.
        assertTrue(failed.errorDialog.isShown)
        assertNull(failed.faq.items)

        val recovered = presenter.processUpdateFaq(
            failed,
            ScreenActions.UpdateFaq(LceStateGeneric.content(listOf(faq(1))))
        ).first
        assertFalse(recovered.errorDialog.isShown)
    }

    @Test
    fun toggleFlipsOnlyTheTappedEntry() {
        val state = loaded(faq(1), faq(2, expanded = true))

        // Toggling id 1 turns it from false to true, and id 2 keeps true.
        val toggled = presenter.processDescriptionItemToggle(state, ScreenActions.DescriptionItemToggle(1)).first

        // With no items loaded, toggling returns a state equal to the input.
        assertEquals(listOf(true, true), toggled.faq.items!!.map { it.isExpanded })
        // Before the FAQ has loaded there is nothing to toggle.
        assertEquals(initial, presenter.processDescriptionItemToggle(initial, ScreenActions.DescriptionItemToggle(1)).first)
    }

    @Test
    fun footerActionsFollowTheirType() {
        val state = loaded(
            faq(1, footer = button(Faq.ActionType.DEEPLINK, "app://wallet")),
            faq(2, footer = button(Faq.ActionType.WEBVIEW, "https://host/page")),
            faq(3, footer = button(Faq.ActionType.BROWSER, "https://host/site")),
            faq(4, footer = button(Faq.ActionType.SHARE, "shared text")),
            faq(5)
        )

        // DEEPLINK: the command passes the link to the deeplink model and also goes back once.
        presenter.processFaqActionClicked(state, ScreenActions.FaqActionClicked(1)).second!!.invoke()
        assertEquals(listOf("app://wallet"), handledLinks)
        assertEquals(1, backs)

        // WEBVIEW: the command pushes exactly one route.
        presenter.processFaqActionClicked(state, ScreenActions.FaqActionClicked(2)).second!!.invoke()
        assertEquals(1, pushed.size)

        // BROWSER: no command; the URL goes into openUrlEvent for the view to open.
        val browser = presenter.processFaqActionClicked(state, ScreenActions.FaqActionClicked(3))
        assertEquals("https://host/site", browser.first.openUrlEvent!!.content)
        assertNull(browser.second)

        // SHARE: the value becomes the shareTextEvent content.
        val share = presenter.processFaqActionClicked(state, ScreenActions.FaqActionClicked(4))
        assertEquals("shared text", share.first.shareTextEvent!!.content)

        // No footer, or an unknown id: nothing happens.
        assertEquals(state to null, presenter.processFaqActionClicked(state, ScreenActions.FaqActionClicked(5)))
        // Id 42 matches no entry.
        assertEquals(state to null, presenter.processFaqActionClicked(state, ScreenActions.FaqActionClicked(42)))
    }

    /**
     * Methods that return Observable give one that never emits, so a stream taken from the proxy
     * stays silent instead of throwing. Any other call throws UnsupportedOperationException naming
     * the method.
     */
    companion object {
        /**
         * An interface whose members the test never reaches; any call fails loudly.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> unusedProxy(type: Class<T>): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                if (method.returnType == Observable::class.java) Observable.never<Any>()
                else throw UnsupportedOperationException(method.name)
            } as T
    }
}
