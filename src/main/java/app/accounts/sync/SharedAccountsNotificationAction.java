/*
 * Runs one of three notification operations on the shared-accounts repository, picked by the
 * variant int. Variant 0 builds a chain that removes the notification locally and then on the
 * middleware server, and subscribes to that chain on the I/O scheduler. It stores the resulting
 * observer on the repository. For its local step it creates a variant-1 instance of this class.
 * Variant 1 and the default touch only the local notification DAO.
 */
package app.accounts.sync;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableDelay;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepositoryImpl;
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers;

import app.functions2.ProductActionMapper;
import app.evrevel.listeners.RxFunctionAdapter;

public final class SharedAccountsNotificationAction implements Action {
    public final int variant;
    public final SharedAccountsRepositoryImpl repository;
    public final String notificationId;

    public SharedAccountsNotificationAction(SharedAccountsRepositoryImpl sharedAccountsRepositoryImpl, String str, int i) {
        this.variant = i;
        this.repository = sharedAccountsRepositoryImpl;
        this.notificationId = str;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.variant) {
            case 0:
                SharedAccountsRepositoryImpl sharedAccountsRepositoryImpl = this.repository;
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                Scheduler scheduler = Schedulers.b;
                ObjectHelper.requireNonNull(timeUnit, "unit is null");
                ObjectHelper.requireNonNull(scheduler, "scheduler is null");
                Completable completable = new CompletableDelay(scheduler);
                // Wrapping a variant-1 instance defers the local delete, so it runs only when the
                // chain reaches this step.
                Completable completable2 = new CompletableFromAction(new SharedAccountsNotificationAction(sharedAccountsRepositoryImpl, this.notificationId, 1));
                Completable completable3 = sharedAccountsRepositoryImpl.middlewareServer.removeNofitication(this.notificationId);
                // Steps run in order: delay, local delete, then server removal. The inner
                // onErrorComplete swallows server errors, so a failed server call still completes
                // the chain. Errors from earlier steps reach the doOnError hook.
                Completable peek = completable.andThen(completable2).andThen(new CompletableOnErrorComplete(completable3)).doOnError(new RxFunctionAdapter(new ProductActionMapper(7), 11));
                // The outer onErrorComplete turns any remaining error into completion, so the
                // observer never receives an error. The work starts on the repository's I/O
                // scheduler.
                Completable scheduled = new CompletableOnErrorComplete(peek).subscribeOn(((DefaultAppSchedulers) sharedAccountsRepositoryImpl.schedulers).ioScheduler);
                EmptyCompletableObserver observer = new EmptyCompletableObserver();
                scheduled.subscribe(observer);
                // The observer is stored only after subscribe returns, and it replaces whatever
                // observer the repository held before.
                sharedAccountsRepositoryImpl.completionObserver = observer;
                return;
            case 1:
                this.repository.database.notificationDao().removeSingle(this.notificationId);
                return;
            default:
                // Any variant other than 0 and 1 marks the notification as read instead of
                // removing it.
                this.repository.database.notificationDao().markRead(this.notificationId);
                return;
        }
    }
}
