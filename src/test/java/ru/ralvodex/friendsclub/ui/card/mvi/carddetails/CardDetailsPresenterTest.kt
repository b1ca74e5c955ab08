/*
 * Tests CardDetailsPresenter's process* reducers, each of which takes a view state and an action
 * and returns a new state plus an optional command lambda. Collaborators are a fake ResourceReader
 * that turns any id into "text" plus the id, or reflection proxies that return null and record
 * blockCard card ids. This lets a test assert on dialog titles and on which card got blocked.
 * Commands are invoked by hand, so a test can follow a chain: a dialog button's command yields the
 * next action, and that action's command performs the block.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper.StatusMapperImpl

/**
 * Card details: the card action row opens the block or the restore dialog by the card's
 * status, and confirming the block dialog blocks the card of the screen.
 */
class CardDetailsPresenterTest {

    /**
     * Card ids passed to any blockCard call on a recorder proxy. JUnit creates a new test instance
     * per test method, so this list starts empty in each test.
     */
    private val blockedCards = mutableListOf<String>()

    /**
     * Returns "text" plus the id for both plain and formatted strings and ignores format
     * arguments, so an assertion can name the expected resource by its R id.
     */
    private val resourceReader = object : ResourceReader {
        override fun getString(resId: Int): String = "text$resId"
        override fun getFormattedString(resId: Int, vararg args: Any): String = "text$resId"
    }

    /**
     * Builds a dynamic proxy for an interface whose every method returns null; a blockCard call
     * also appends its first argument to blockedCards.
     */
    private fun <T> recorder(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name == "blockCard") blockedCards += args[0] as String
            null
        }
    )

    /**
     * The route params carry the given status and the card id "card-7"; trampoline schedulers run
     * all work at once on the calling thread.
     */
    private fun presenter(status: Profile.CardStatusCode) = CardDetailsPresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        CardDetailsScreen.Params(
            balance = "100",
            shortCardNumber = "1234",
            status = null,
            levelExternal = ProfileInfo.LevelExternal.PREMIUM,
            discount = null,
            isVirtual = false,
            cardStatusCode = status,
            cardId = "card-7",
            sharedAccountState = SharedAccountState.SINGLE,
            isSharedAccountReady = false
        ),
        recorder(Router::class.java) as Router<Route, RouteContext>,
        recorder(ProfileModel::class.java),
        object : ProfileUpdateModel {},
        resourceReader,
        recorder(AnalyticsService::class.java),
        StatusMapperImpl(resourceReader)
    )

    /**
     * Baseline view state used when no card state has been processed yet.
     */
    private val initial = CardDetailsScreen.ViewState(null, null, false, false)

    // The status reaches the presenter as the card state it observes, not through the params.
    private fun CardDetailsPresenter.seen(status: Profile.CardStatusCode) = processCardState(initial,
        CardState(LceStateGeneric(false, status, null), ProfileInfo("1", null, null, null, null, null, null, false, 0f, null))).first

    @Test
    fun confirmingTheBlockDialogBlocksTheScreensCard() {
        val presenter = presenter(Profile.CardStatusCode.ACTIVE)

        // With ACTIVE seen, the card action opens the Block dialog and returns no command. The
        // button title comes from the fake reader, so it equals "text" plus the block-button id.
        val (withDialog, noCommand) = presenter.processCardAction(presenter.seen(Profile.CardStatusCode.ACTIVE), CardAction)
        assertTrue(withDialog.dialogState is CardDetailsScreen.DialogState.Block)
        assertEquals("text${R.string.screen_card_dialog_block_button}", withDialog.dialogState!!.buttonTitle)
        assertNull(noCommand)

        // The button closes the dialog; its command asks for StartBlockCard, whose command blocks.
        val (closed, command) = presenter.processDialogButton(withDialog, DialogButton)
        // The dialog button clears the dialog state. Its command performs no block itself but
        // returns StartBlockCard, which the test passes to processStartBlockCard by hand.
        assertNull(closed.dialogState)
        val next = command!!.invoke()
        assertEquals(StartBlockCard, next)
        // Only this second command reaches ProfileModel.blockCard. The id it passes is "card-7"
        // from the params, not the profile's id "1".
        presenter.processStartBlockCard(closed, next as StartBlockCard).second!!.invoke()
        assertEquals(listOf("card-7"), blockedCards)
    }

    @Test
    fun aBlockedCardOffersTheRestoreDialogAndAnUnlistedStatusNone() {
        // A BLOCK status seen through the card state leads to the Restore dialog instead of Block.
        val blocked = presenter(Profile.CardStatusCode.BLOCK)
        val (restore, _) = blocked.processCardAction(blocked.seen(Profile.CardStatusCode.BLOCK), CardAction)
        assertTrue(restore.dialogState is CardDetailsScreen.DialogState.Restore)

        // Only the route gives the unlisted status, and no card state came yet: no dialog.
        val (unchanged, _) = presenter(Profile.CardStatusCode.CHANGE).processCardAction(initial, CardAction)
        // CHANGE is neither of the handled statuses, and the initial state holds no card state, so
        // no dialog opens. Nothing was blocked in this test either.
        assertNull(unchanged.dialogState)
        assertTrue(blockedCards.isEmpty())
    }

    @Test
    fun statusTextsFollowTheCardStatus() {
        // Checks the mapper alone: NEW shares the active status title, OVER gets the restore
        // action title, and OTHER has no status title at all (null).
        val mapper = StatusMapperImpl(resourceReader)
        assertEquals("text${R.string.screen_card_status_active}", mapper.getStatusTitle(Profile.CardStatusCode.NEW))
        assertEquals("text${R.string.screen_card_dialog_restore_button}", mapper.getActionTitle(Profile.CardStatusCode.OVER))
        assertNull(mapper.getStatusTitle(Profile.CardStatusCode.OTHER))
    }
}
