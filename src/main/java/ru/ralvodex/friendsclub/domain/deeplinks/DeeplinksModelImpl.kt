package ru.ralvodex.friendsclub.domain.deeplinks

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.DeeplinkSource
import ru.ralvodex.friendsclub.domain.entities.toLinkMapper
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import timber.log.Timber

class DeeplinksModelImpl @Inject constructor(
    private val analyticsService: AnalyticsService
) : DeeplinksModel {
    companion object {
        val defaultDeeplinkData = DeeplinkData(
            deeplink = Deeplink.NoLink,
            link = "No link"
        )
        private const val debounceMillis = 300L
    }

    /**
     * Starts with defaultDeeplinkData, so it always has a current value.
     */
    private val deeplinkSubject: BehaviorSubject<DeeplinkData> =
        BehaviorSubject.createDefault(defaultDeeplinkData)

    private var pendingDisposable: Disposable? = null

    /**
     * The guest home's tab, null until the guest home reports one.
     */
    var unauthTab: DeeplinksModel.UnauthTab? = null
        private set

    override fun setTab(tab: DeeplinksModel.UnauthTab) {
        unauthTab = tab
    }

    override fun resetDeeplink() {
        // With no link held there is nothing to reset: a link handed on with a delay stays pending.
        if (deeplinkSubject.value === defaultDeeplinkData) return
        pendingDisposable?.dispose()
        deeplinkSubject.onNext(defaultDeeplinkData)
    }

    override fun observeDebouncedDeeplink(): Observable<DeeplinkData> {
        // Only values left unchanged for 300 ms pass. Each link is read into its deeplink; links
        // that no deeplink reads stay pending and are dropped, so this emits only non-pending data.
        return deeplinkSubject
            .debounce(debounceMillis, TimeUnit.MILLISECONDS)
            .map { it.morphToReal() }
            .filter { it.deeplink !is Deeplink.PendingLink }
    }

    override fun getCurrentDeeplink(): DeeplinkData {
        return try {
            // Returns the held value immediately. If the lookup fails, defaultDeeplinkData is
            // returned instead.
            deeplinkSubject.firstOrError()
                .map { deeplink -> deeplink.morphToReal() }
                .blockingGet()
        } catch (e: Exception) {
            Timber.e(e)
            defaultDeeplinkData
        }
    }

    override fun observeFirstDeeplink(): Single<DeeplinkData> {
        // Unlike observeDebouncedDeeplink, this keeps pending links. It yields the first value
        // that stays for 300 ms, which may be the default.
        return deeplinkSubject
            .debounce(debounceMillis, TimeUnit.MILLISECONDS)
            .map { it.morphToReal() }
            .firstOrError()
    }

    override fun handleDeeplink(link: String, source: DeeplinkSource) {
        val linkData = DeeplinkData(
            deeplink = Deeplink.PendingLink(link),
            link = link
        )
        deeplinkSubject.onNext(linkData)

        // Analytics are sent on every call, before and regardless of the debounce.
        sendAnalytics(link, source)
    }

    override fun handleDeeplink(link: String, unit: TimeUnit, delay: Long) {
        pendingDisposable?.dispose()
        pendingDisposable = Completable.timer(delay, unit)
            .subscribe { handleDeeplink(link, DeeplinkSource.INTERNAL_LINK) }
    }

    private fun sendAnalytics(uri: String, source: DeeplinkSource) {
        val event = uri.toLinkMapper().toEvent(source)

        // Links that map to no event are not logged.
        if (event != null) {
            Timber.d("sendAnalytics --> event = ${event.eventName}")
            analyticsService.logEventWithoutProperties(event)
        }
    }
}
