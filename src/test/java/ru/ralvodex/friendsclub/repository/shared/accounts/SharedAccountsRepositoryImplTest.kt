package ru.ralvodex.friendsclub.repository.shared.accounts

import com.google.firebase.FirebaseApp
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.friendsclub.AppStart
import ru.ralvodex.friendsclub.SparApplication
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import timber.log.Timber
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class SharedAccountsRepositoryImplTest {

    @After
    fun tearDown() {
        Toothpick.reset()
        Timber.uprootAll()
        FirebaseApp.clearInstancesForTest()
    }

    /** The card tab asks it from the main thread, where Room refuses to read. */
    @Test
    fun theUnreadCountIsReadOffTheMainThread() {
        AppStart.useLocalAnalyticsKey()
        // the scope of a screen that installs the shared-accounts domain, as the card tab does
        val repository = Toothpick.openScopes(SparApplication.ROOT_APP_SCOPE, this)
            .installModules(DomainSharedAccountModule())
            .getInstance(SharedAccountsRepository::class.java)

        repository.getUnreadNotificationsCount().test().awaitDone(5, TimeUnit.SECONDS).assertValue(0)
    }
}
