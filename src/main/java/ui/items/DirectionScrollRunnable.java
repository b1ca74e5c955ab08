/*
 * Reports a scroll direction to the listener's directionAction callback as a boolean when run:
 * action 0 passes true, and any other value passes false.
 */
package ui.items;

import ru.ralvodex.friendsclub.ui.core.items.DirectionRecyclerViewScrollListener;

public final class DirectionScrollRunnable implements Runnable {
    public final DirectionRecyclerViewScrollListener listener;
    public final int action;

    public DirectionScrollRunnable(DirectionRecyclerViewScrollListener listener, int action) {
        this.action = action;  //direction type
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (action) {

            case 0:
                // The callback is read from the listener each time the runnable runs, not captured
                // at construction.
                listener.directionAction.invoke(true);
                break;

            default:
                listener.directionAction.invoke(false);
                break;

        }
    }
}
