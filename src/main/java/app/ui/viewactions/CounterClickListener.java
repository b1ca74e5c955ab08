/*
 * Forwards a click on one of a counter view's buttons to that view's CounterListener, with the
 * kind choosing the action. Kind 0 calls onMinusClicked, and any other kind calls onPlusClicked.
 */
package app.ui.viewactions;

import android.view.View;

import ru.ralvodex.friendsclub.ui.core.views.CounterListener;
import ru.ralvodex.friendsclub.ui.core.views.CounterView;

public final class CounterClickListener implements View.OnClickListener
{
    public final int kind;
    public final CounterView counterView;

    public CounterClickListener(CounterView counterView, int kind) {
        this.kind = kind;
        this.counterView = counterView;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                // The listener is read from the view at click time, so a listener set after this
                // object was built is still used. When no listener is set, the click does nothing.
                final CounterListener counterListener = this.counterView.counterListener;
                if (counterListener != null) {
                    counterListener.onPlusClicked();
                    break;
                }
                break;
            }
            case 0: {
                final CounterListener counterListener2 = this.counterView.counterListener;
                if (counterListener2 != null) {
                    counterListener2.onMinusClicked();
                    break;
                }
                break;
            }
        }
    }
}
