package ru.ralvodex.friendsclub.domain.deeplinks

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.DeeplinkSource

/**
 * Holds the deeplink the app was opened with (or that a screen asked for) until a screen handles
 * it and clears it.
 */
interface DeeplinksModel {

    /**
     * Holds [link] as a pending deeplink; a link from inside the app is the default source.
     */
    fun handleDeeplink(link: String, source: DeeplinkSource = DeeplinkSource.INTERNAL_LINK)

    /**
     * Handles [link] after [delay] in [unit]; a reset before then cancels it only while a link is held.
     */
    fun handleDeeplink(link: String, unit: TimeUnit, delay: Long)

    fun observeDebouncedDeeplink(): Observable<DeeplinkData>

    fun observeFirstDeeplink(): Single<DeeplinkData>

    fun getCurrentDeeplink(): DeeplinkData

    fun resetDeeplink()

    /**
     * Same as [handleDeeplink] with a link from inside the app.
     */
    fun openDeeplink(link: String) = handleDeeplink(link)

    /**
     * Same as [resetDeeplink]: drops the held deeplink once a screen has handled it.
     */
    fun clearDeeplink() = resetDeeplink()

    /**
     * Records the tab the guest home shows.
     */
    fun setTab(tab: UnauthTab)

    /**
     * The tabs of the guest home.
     */
    enum class UnauthTab {
        TAB_LOGIN,
        TAB_SALE,
        TAB_MAP,
        TAB_HELP
    }
}
