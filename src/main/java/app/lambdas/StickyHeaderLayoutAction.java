/*
 * A Kotlin Function0 that captures a StickyHeaderLinearLayoutManager together with a view, an
 * adapter position, and the RecyclerView recycler and state. The call can then run later as a
 * no-argument callback.
 */
package app.lambdas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager;

import kotlin.jvm.functions.Function0;

public final class StickyHeaderLayoutAction implements Function0 {

    public StickyHeaderLayoutAction(StickyHeaderLinearLayoutManager manager, View view, int position, RecyclerView.Recycler recycler, RecyclerView.State state) {
        super();
        this.manager = manager;
        this.view = view;
        this.position = position;
        this.recycler = recycler;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every captured argument goes unchanged to the manager's static helper, and its return
        // value is handed back as is.
        return StickyHeaderLinearLayoutManager.p(manager, view, position, recycler, state);
    }

    public final StickyHeaderLinearLayoutManager manager;
    public final View view;
    public final int position;
    public final RecyclerView.Recycler recycler;
    public final RecyclerView.State state;
}
