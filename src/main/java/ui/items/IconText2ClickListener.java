/*
 * Routes a click on an IconText2 item to one of two callbacks on its model, chosen by the action
 * value.
 */
package ui.items;

import android.view.View;

import ru.ralvodex.friendsclub.ui.core.items.IconText2;
import ru.ralvodex.friendsclub.ui.core.items.IconText2Model;

public final class IconText2ClickListener implements View.OnClickListener {
    public final IconText2Model model;
    public final int action;


    public IconText2ClickListener(IconText2Model model, int action) {
        this.action = action;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {

            case 0:
                model.getActionListener().invoke();
                break;

            default:
                // The click callback is gated by the model's enabled flag, read at click time.
                // Action 0 calls the action callback even when the model is disabled.
                if (model.getEnabled()) {
                    model.getClickListener().invoke();
                }
                break;

        }

    }
}
