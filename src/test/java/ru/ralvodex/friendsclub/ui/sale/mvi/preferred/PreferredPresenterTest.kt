/*
 * Calls the personal sales presenter's reduce through reflection. The router and analytics are
 * inert, the schedulers are trampolines, and the sale, tab change and deeplinks models are
 * throwing proxies. States are built by hand from an initial state whose seven fields are all
 * null. The assertSame checks require the reducer to pass loaded objects through by reference, and
 * to return the very same state when an action changes nothing.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

import android.app.Application
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.wallet.PositionType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The personal sales tab's rules for the promotion banners and the promotion backdrop.
 */
class PreferredPresenterTest {

    private val presenter = PreferredPresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        "scope",
        object : Router<SparRoute, RouteContext> {
            override fun push(route: SparRoute, context: RouteContext?, force: Boolean): () -> Unit = {}
            override fun replace(route: SparRoute, context: RouteContext?): () -> Unit = {}
            override fun setRoot(route: SparRoute, context: RouteContext?): () -> Unit = {}
            override fun popTo(route: SparRoute): () -> Unit = {}
            override fun popToRoot(): () -> Unit = {}
            override fun back(): () -> Unit = {}
            override fun hasRoute(route: SparRoute): Boolean = false
            override fun navigationCommand(route: SparRoute, removeWhere: (String) -> Boolean): () -> Unit = {}
        },
        unusedProxy(SaleModel::class.java),
        object : ResourceReader {
            override fun getString(resId: Int) = "string $resId"
            override fun getFormattedString(resId: Int, vararg args: Any) = "string $resId"
        },
        object : AnalyticsService {
            override fun setUserProperty(property: String, value: String) {}
            override fun setUserId(userId: String) {}
            override fun logEvent(event: Event, properties: Map<String, String>) {}
            override fun initialize(application: Application) {}
        },
        unusedProxy(TabChangeModel::class.java),
        unusedProxy(DeeplinksModel::class.java)
    )

    private val initial = PreferredScreen.ViewState(null, null, null, null, null, null, null)

    /**
     * Every element is plain text in one colour, and only the text varies.
     */
    private fun element(value: String) = Backdrop.Element(Backdrop.TextType.TEXT, "#000000", value)

    /**
     * Only the id and the button action vary. The id is what a backdrop click is matched against,
     * and the other fields hold fixed texts.
     */
    private fun backdrop(id: Int, action: Backdrop.Action) = Backdrop(
        id, "type", "style", element("header"), "", element("label"), element("description"), null,
        Backdrop.Button(element("button"), action)
    )

    /**
     * Picks the method named reduce whose first parameter is this screen's view state; first()
     * throws if none matches.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reduce(state: PreferredScreen.ViewState, action: Action): Pair<PreferredScreen.ViewState, (() -> Action?)?> {
        val method = PreferredPresenter::class.java.declaredMethods
            .first { it.name == "reduce" && it.parameterTypes[0] == PreferredScreen.ViewState::class.java }
        method.isAccessible = true
        return method.invoke(presenter, state, action) as Pair<PreferredScreen.ViewState, (() -> Action?)?>
    }

    @Test
    fun loadedPromotionsFillTheBannersAndAFailureShowsAnEmptySlider() {
        val banners = WalletBanners(PositionType.SLIDER, emptyList())
        val promotion = PersonalPromotion(banners, emptyList())

        // Content stores the promotion and hands its banners to walletBanners by reference, as
        // both assertSame checks require.
        val (loaded, _) = reduce(initial, UpdatePersonalPromotion(LceStateGeneric.content(promotion)))
        assertSame(promotion, loaded.personalPromotion)
        assertSame(banners, loaded.walletBanners)

        // A loading update returns the state object itself, so banners already shown stay on
        // screen during a reload.
        val (loading, _) = reduce(loaded, UpdatePersonalPromotion(LceStateGeneric.loading(null)))
        assertSame(loaded, loading)

        // An error from the initial state leaves the promotion null. It gives an empty slider,
        // which is a new WalletBanners and so is compared by equality.
        val (failed, _) = reduce(initial, UpdatePersonalPromotion(LceStateGeneric.error("offline", null)))
        assertEquals(WalletBanners(PositionType.SLIDER, emptyList()), failed.walletBanners)
        assertNull(failed.personalPromotion)
    }

    @Test
    fun aShareBackdropButtonClosesTheBackdropAndSharesItsText() {
        val share = backdrop(3, Backdrop.Action(Backdrop.ActionType.SHARE, "share me"))
        // A promotion with no banners and one backdrop, id 3, whose button shares "share me".
        val shown = initial.copy(personalPromotion = PersonalPromotion(null, listOf(share)))

        // Clicking id 3 finds that backdrop, closes it and puts the action's text into the share
        // data.
        val (shared, _) = reduce(shown, PromotionBackdropClicked(3))
        assertNull(shared.promotionBackdrop)
        assertEquals("share me", shared.shareData?.content)

        // An id no loaded backdrop has changes nothing.
        assertSame(shown, reduce(shown, PromotionBackdropClicked(4)).first)
    }

    companion object {
        /**
         * Any call on the returned proxy, toString included, throws an
         * UnsupportedOperationException naming the method.
         */
        fun <T> unusedProxy(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                throw UnsupportedOperationException(method.name)
            })
    }
}
