/*
 * Click listener that hands a fixed Suggestion to an onSelected callback when the view is tapped.
 * The callback and the suggestion are both captured at construction, so reporting a different
 * suggestion needs a new listener.
 */
package app.wallet.epoxy;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.InputTextMaskModelView;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.InputTextModelView;

public final class SuggestionClickListener implements View.OnClickListener {

    public final int variant;
    public final Function1 onSelected;
    public final Suggestion suggestion;

    public SuggestionClickListener(Function1 onSelected, Suggestion suggestion, int variant) {
        this.variant = variant;
        this.onSelected = onSelected;
        this.suggestion = suggestion;
    }

    @Override
    public void onClick(View v) {
        // Both branches invoke onSelected with the same suggestion, so the variant does not change
        // what a click does. The callback's return value is discarded.
        switch (variant) {
            case 0:
                {
                    onSelected.invoke(suggestion);
                    return;
                }
            default:
                {
                    onSelected.invoke(suggestion);
                    return;
                }
        }
    }
}
