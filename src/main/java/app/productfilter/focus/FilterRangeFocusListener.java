/*
 * Refreshes a range slider's text fields when one of its inputs loses focus, by calling
 * updateTexts on the slider model view it was built with. Both switch branches do the same thing,
 * so every variant value calls updateTexts on focus loss and does nothing when focus is gained.
 */
package app.productfilter.focus;

import android.view.View;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models.FilterRangeSliderModelView;

public final class FilterRangeFocusListener implements View.OnFocusChangeListener {
    // Selects which of the merged focus callbacks runs.
    public final int variant;
    public final FilterRangeSliderModelView view;

    public FilterRangeFocusListener(FilterRangeSliderModelView view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final void onFocusChange(View focusedView, boolean hasFocus) {
        int variant = this.variant;
        FilterRangeSliderModelView view = this.view;
        switch (variant) {
            case 0:
                {
                    if (!hasFocus) {
                        view.updateTexts();
                    }
                    return;
                }
            default:
                {
                    if (!hasFocus) {
                        view.updateTexts();
                    }
                    return;
                }
        }
    }
}
