/*
 * Runs one of six cleanup or bookkeeping steps as an RxJava Action, chosen by the integer kind
 * given at construction. run casts the stored target to the type that step needs and hands it to a
 * private helper, so each kind must be paired with a matching target or the cast throws
 * ClassCastException. The helpers reach into repository internals to clear tables, reset counters,
 * write a preference or delete a secure entry.
 */
package app.cleanup

import androidx.security.crypto.EncryptedSharedPreferences
import io.reactivex.functions.Action
import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.data.storage.persistence.LaunchPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferencesImpl
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepositoryImpl
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSourceImpl
import ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl
import ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepositoryImpl
import ru.ralvodex.friendsclub.repository.wallet.WalletRepositoryImpl
import timber.log.Timber

class CleanupAction(
    private val target: Any,
    private val kind: Int
) : Action {
    /**
     * Kind 0 treats the target as a plain lambda; kinds 1 to 4 map to fixed helpers, and any other
     * value, negatives included, falls to the wallet cleanup.
     */
    override fun run() {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> removeBiometricPin(target as BiometricRepositoryImpl)
            2 -> clearShoppingCart(target as ShoppingCartDataSourceImpl)
            3 -> recordLastOpenTime(target as LaunchRepositoryImpl)
            4 -> clearSharedAccountData(target as SharedAccountsRepositoryImpl)
            else -> clearWalletData(target as WalletRepositoryImpl)
        }
    }

    private fun clearWalletData(repo: WalletRepositoryImpl) {
        repo.appDatabase.walletAccountResults.clearAll()
    }

    private fun clearSharedAccountData(repo: SharedAccountsRepositoryImpl) {
        // The counter is reset before the rows are marked read, so both the stored count and the
        // notification rows end up showing nothing unread.
        repo.accountPersistence.unreadNotificationsCount = 0
        repo.database.notifications.markAllRead()
    }

    private fun recordLastOpenTime(repo: LaunchRepositoryImpl) {
        // Stored as the ISO-8601 text from LocalDateTime.toString, which carries no zone offset.
        val lastOpenTime = LocalDateTime.now()
        Timber.i("Recording last open time ($lastOpenTime)")
        val persistence = repo.launchPersistence as LaunchPersistenceImpl
        val preferences: AppPreferences = persistence.preferences
        (preferences as AndroidAppPreferencesImpl).putString("KEY_LAST_LOGGED_IN_TIME", lastOpenTime.toString())
    }

    private fun clearShoppingCart(dataSource: ShoppingCartDataSourceImpl) {
        // Only the cart of the shop whose id the data source holds at this moment is cleared.
        dataSource.shopDatabase.shoppingCartDao.clear(dataSource.shopId.value)
    }

    private fun removeBiometricPin(repo: BiometricRepositoryImpl) {
        val preferences: EncryptedSharedPreferences =
            (repo.securedPreferences as SecuredAppPreferencesImpl).preferences
        // Checking first avoids opening an editor when no PIN is stored; apply writes the removal
        // asynchronously.
        if (preferences.contains("biometric_pin")) {
            val edit = preferences.edit()
            edit.remove("biometric_pin")
            edit.apply()
        }
    }
}
