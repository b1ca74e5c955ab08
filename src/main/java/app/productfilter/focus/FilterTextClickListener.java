/*
 * Forwards clicks on a filter text row to listeners held by its model view. Variant 0 uses the
 * item listener and any other value uses the clear-button listener.
 */
package app.productfilter.focus;

import android.view.View;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models.FilterTextModelView;

public final class FilterTextClickListener implements View.OnClickListener {
    // Selects which of the merged click callbacks runs.
    public final int variant;
    public final FilterTextModelView view;

    public FilterTextClickListener(FilterTextModelView view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (variant) {
            case 0:
                {
                    // The listener is fetched on each click, so one set or cleared after
                    // construction is the one used. A null listener makes the click do nothing.
                    View.OnClickListener clickListener = view.getItemClickListener();
                    if (clickListener != null) {
                        clickListener.onClick(clickedView);
                    }
                    return;
                }
            default:
                {
                    // The clear-button path has the same null check, so a row without a clear
                    // listener ignores the click.
                    View.OnClickListener clearClickListener = view.getClearButtonClickListener();
                    if (clearClickListener != null) {
                        clearClickListener.onClick(clickedView);
                    }
                    return;
                }
        }
    }
}
