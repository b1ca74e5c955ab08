/*
 * A Kotlin Function0 that holds a StickyHeaderLinearLayoutManager, a RecyclerView.State and an
 * index. Invoking it calls one of six static helpers with the manager and state and returns that
 * helper's result, so a single class stands for several deferred callbacks.
 */
package app.lambdas;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager;

import kotlin.jvm.functions.Function0;

public final class StickyHeaderMeasureAction implements Function0 {

    public StickyHeaderMeasureAction(StickyHeaderLinearLayoutManager manager, RecyclerView.State state, int index) {
        super();
        this.manager = manager;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 4 pick a fixed helper; any other index, such as 5 or -1, falls to the last
        // one.
        switch (this.index) {
            case 0:
                return StickyHeaderLinearLayoutManager.r(manager, state);
            case 1:
                return StickyHeaderLinearLayoutManager.q(manager, state);
            case 2:
                return StickyHeaderLinearLayoutManager.w(manager, state);
            case 3:
                return StickyHeaderLinearLayoutManager.t(manager, state);
            case 4:
                return StickyHeaderLinearLayoutManager.v(manager, state);
            default:
                return StickyHeaderLinearLayoutManager.u(manager, state);
        }
    }

    public final int index;
    public final StickyHeaderLinearLayoutManager manager;
    public final RecyclerView.State state;
}
