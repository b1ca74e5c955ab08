/*
 * Tests how CardInfoPresenter turns a loaded ProfileInfo into the card info list state. Each case
 * runs processUpdateProfile on the same initial state and reads the resulting cardInfo. As a
 * result, the level, progress, enabled flag and banner depend only on the profile and on the
 * status in the route params. Robolectric supplies a real application so AndroidResourceReader can
 * resolve strings; every other collaborator is a proxy whose methods return null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileBenefits
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.CardInfoModelView
import ru.ralvodex.friendsclub.util.AndroidResourceReader

/**
 * Card info: the loaded profile sets the level, the progress to the last level (200 steps)
 * and whether the fill-profile banner shows.
 */
@RunWith(RobolectricTestRunner::class)
class CardInfoPresenterTest {

    /**
     * Proxy whose methods all return null, for collaborators from which the tested path needs no
     * value.
     */
    private fun <T> none(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    /**
     * The status in the params is the only input the blocked-card case changes in order to disable
     * the card.
     */
    private fun presenter(status: Profile.CardStatusCode) = CardInfoPresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        CardInfoScreen.Params(status),
        none(AnalyticsService::class.java),
        none(Router::class.java) as Router<Route, RouteContext>,
        AndroidResourceReader(RuntimeEnvironment.getApplication()),
        object : ProfileUpdateModel {},
        none(DeeplinksModel::class.java)
    )

    /**
     * Level thresholds are fixed at 1000 for the second level and 4000 for the last. Only the
     * accumulated sum, the VIP flag and the first name vary between cases.
     */
    private fun profile(summ: Float, vip: Boolean = false, firstName: String? = null) = ProfileInfo(
        Id = "1", LastName = "L", FirstName = firstName, GenderCode = 1, BirthDate = "2000-01-01",
        EmailAddress = "a@b.c", MobilePhone = null, VIP = vip, ActiveBalance = 0f,
        LevelExternalId = null, CurrentLevelName = "level", SecondLevelAccumulation = 1000f,
        LastLevelAccumulation = 4000f, Summ = summ
    )

    private val initial = CardInfoScreen.ViewState(null, true, false)

    /**
     * Runs the profile update with empty benefits and a loading update state, then unwraps
     * cardInfo. The call fails with a NullPointerException if the reducer left cardInfo null.
     */
    private fun listState(presenter: CardInfoPresenter, info: ProfileInfo) =
        presenter.processUpdateProfile(
            initial,
            UpdateProfile(info, ProfileBenefits(), LceStateGeneric.loading<Unit>())
        ).first.cardInfo!!

    @Test
    fun theLoadedProfileSetsLevelProgressAndBanner() {
        val presenter = presenter(Profile.CardStatusCode.ACTIVE)

        // 2000 of 4000: friend, 2000 / (4000 / 200) = 100 steps; no first name, so the banner shows.
        val friend = listState(presenter, profile(2000f))
        assertEquals(CardInfoModelView.Status.Friend, friend.cardInfo.status)
        assertEquals(100, friend.cardInfo.progres)
        assertTrue(friend.cardInfo.cardEnabled)
        assertTrue(friend.fillProfileBannerVisible)

        // 999 is just below the second-level threshold of 1000, so the level is Buddy; a first
        // name hides the banner.
        val buddy = listState(presenter, profile(999f, firstName = "F"))
        assertEquals(CardInfoModelView.Status.Buddy, buddy.cardInfo.status)
        assertFalse(buddy.fillProfileBannerVisible)

        // The bar stops at 200 past the last level; a VIP never sees the banner.
        val best = listState(presenter, profile(9000f, vip = true))
        // 9000 is past the last level of 4000, so the status is BestFriend. The progress is held
        // at 200 rather than reaching 9000 / (4000 / 200) = 450.
        assertEquals(CardInfoModelView.Status.BestFriend, best.cardInfo.status)
        assertEquals(200, best.cardInfo.progres)
        assertFalse(best.fillProfileBannerVisible)
    }

    @Test
    fun aBlockedCardIsShownDisabled() {
        // BLOCK in the params disables the card even with a zero sum.
        val info = listState(presenter(Profile.CardStatusCode.BLOCK), profile(0f))
        assertFalse(info.cardInfo.cardEnabled)
    }
}
