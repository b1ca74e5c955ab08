/*
 * Checks AccountBindingPresenter's bank-binding flow, with every collaborator except the
 * schedulers built by one recording proxy factory. Each proxied call is added to calls along with
 * its arguments. getBindingErrors answers with the bindingBanks subject, so a test can push the
 * bank being bound, while other Observable methods never emit. All AppSchedulers are trampoline,
 * so work runs on the calling thread. The polling tests also send RxJava's computation scheduler
 * to a TestScheduler, and tearDown undoes this after every test.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankAccountLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLink
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatter

/**
 * Bank binding: an opened bank link is stored as the bank being bound and restarts the
 * presenter's streams; its linkage status is then polled while the countdown runs.
 */
class AccountBindingPresenterTest {

    /**
     * Holds each proxied call as its method name plus its arguments, in call order; the first test
     * finds the saveBindingBank call here.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * A PublishSubject delivers only what is emitted after subscription, so tests subscribe to the
     * secondary actions before calling onNext.
     */
    private val bindingBanks = PublishSubject.create<BindingBank>()
    /**
     * Virtual clock: time moves only through advanceTimeBy, so a five-second poll is checked
     * without waiting.
     */
    private val scheduler = TestScheduler()

    /** Records every call; streams other than the bank being bound stay silent. */
    private fun <T> fake(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to args.orEmpty().toList()
            // The name match comes first, so getBindingErrors gets the subject rather than
            // Observable.never. A primitive boolean return gets false because returning null for
            // it from a proxy would throw; anything else gets null.
            when {
                method.name == "getBindingErrors" -> bindingBanks
                method.returnType == Observable::class.java -> Observable.never<Any>()
                method.returnType == Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
    )

    private val presenter = AccountBindingPresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        @Suppress("UNCHECKED_CAST")
        (fake(Router::class.java) as Router<Route, RouteContext>),
        fake(BankBindingModel::class.java),
        fake(WalletSettingsModel::class.java),
        fake(WalletModel::class.java),
        fake(ResourceReader::class.java),
        fake(DynamicResourceReader::class.java),
        fake(ProfileModel::class.java),
        fake(PhoneFormatter::class.java),
        fake(AnalyticsService::class.java),
        fake(PhoneCallManager::class.java)
    )

    /**
     * Bank id 3 and name "Bank" are the values the first test expects as the first two saved
     * arguments.
     */
    private val bank = Bank(3, BankLinkType.RECURRENT, "Bank", null, linkStatus = null, instructionUrl = "")

    @After
    fun tearDown() {
        // Clears the computation-scheduler handler so the TestScheduler does not carry over into
        // later tests.
        RxJavaPlugins.reset()
    }

    @Test
    fun openedBankLinkIsStoredAndRestartsTheStreams() {
        // Subscribing before the command runs captures the pair it pushes: the link id and the
        // timeout as a Long.
        val pairs = presenter.actionSubject.test()
        val link = BankLink(7, "https://bank.example/link", 90)
        // Lower bound for the expiry check; the upper bound is read after the command has run.
        val before = System.currentTimeMillis()

        OpenBindingBankCommand(
            link, presenter, bank.id,
            ScreenAction.OpenBindingBank(LceStateGeneric.content(BankAccountLinkageResult(link)), bank)
        ).invoke()

        // single throws unless saveBindingBank was called exactly once.
        val saved = calls.single { it.first == "saveBindingBank" }.second
        assertEquals(listOf<Any?>(3, "Bank", true, 7), saved.take(4))
        // The expiry is absolute: now plus the link's timeout in seconds.
        val expiration = saved[4] as Long
        // If before is T and the check runs at T', the expiry must lie in T + 90 000 to T' + 90
        // 000 ms, which allows for the time the command took.
        assertTrue(expiration in before + 90_000..System.currentTimeMillis() + 90_000)
        // assertValue requires exactly one emission, equal to 7 to 90L.
        pairs.assertValue(7 to 90L)
    }

    @Test
    fun linkageStatusIsPolledOnlyWhileTheCountdownRuns() {
        // The handler is set before subscribing, so timers created while subscribing run on the
        // virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val actions = presenter.actionsReducer.getSecondaryActions().test()
        bindingBanks.onNext(BindingBank(3, "Bank", true, 7, System.currentTimeMillis() + 90_000))

        // A positive counter marks the countdown as running. After 5 virtual seconds exactly one
        // status request for link 7 has been emitted.
        presenter.timerCounter.set(90)
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS)
        actions.assertValue(ScreenAction.GetBankLinkageStatus(7))

        // A stopped countdown stops the polling.
        presenter.timerCounter.set(-1)
        // With the counter at -1, ten more seconds add nothing, so the count stays at one.
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        actions.assertValueCount(1)
    }

    @Test
    fun noPollingWithoutABankBeingBound() {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val actions = presenter.actionsReducer.getSecondaryActions().test()
        // A bank with id -1 and no link or expiry. A running counter and ten seconds still produce
        // no request.
        bindingBanks.onNext(BindingBank(-1, "", false, null, null))
        presenter.timerCounter.set(90)
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        actions.assertNoValues()
    }
}
