/*
 * Holds one deferred step for later: run picks, by id, whether to cancel a coroutine Job, dispose
 * an Rx Disposable, or smoothly scroll a card controller's list to position 0.
 */
package app.cancel;

import io.reactivex.disposables.Disposable;

import kotlinx.coroutines.Job;

import ru.ralvodex.friendsclub.ui.card.mvi.card.CardController;

// Runs one deferred action on the target, selected by id.
public final class DeferredActionRunnable implements Runnable {
    public final int id;
    /**
     * Its type must match id: 0 needs a Job, 1 a Disposable, and any other id a CardController, or
     * run throws ClassCastException.
     */
    public final Object target;

    public DeferredActionRunnable(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                {
                    Job job = (Job) this.target;
                    // Only the Job branch tolerates a null target; the other two call through it
                    // directly.
                    if (job != null) {
                        job.cancel(null);
                    }
                    return;
                }
            case 1:
                ((Disposable) this.target).dispose();
                return;
            default:
                ((CardController) this.target).getBinding().recyclerView.smoothScrollToPosition(0);
                return;
        }
    }
}
