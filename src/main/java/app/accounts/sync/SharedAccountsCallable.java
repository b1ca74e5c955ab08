/*
 * Wraps one of two reads from the shared-accounts repository as a Callable. The variant given at
 * construction picks which read runs when the caller invokes call().
 */
package app.accounts.sync;

import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepositoryImpl;

public final class SharedAccountsCallable implements Callable {
    public final int variant;
    public final SharedAccountsRepositoryImpl repository;

    public SharedAccountsCallable(SharedAccountsRepositoryImpl sharedAccountsRepositoryImpl, int variant) {
        this.variant = variant;
        this.repository = sharedAccountsRepositoryImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Variant 0 returns the larger of the persisted unread count and the notifications table's
        // unread count, so persisted 3 and table 5 give 5. Any other variant returns the stored
        // account object.
        switch (this.variant) {
            case 0:
                SharedAccountsRepositoryImpl sharedAccountsRepositoryImpl = this.repository;
                return Integer.valueOf(Math.max(sharedAccountsRepositoryImpl.getAccountPersistence().getUnreadNotificationsCount(), sharedAccountsRepositoryImpl.getDatabase().getNotifications().fetchUnreadCount()));
            default:
                return this.repository.getAccountPersistence().getAccount();
        }
    }
}
