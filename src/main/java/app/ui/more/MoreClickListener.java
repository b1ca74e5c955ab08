/*
 * Click listener that emits an integer event code with a Unit payload on the MoreController's
 * events relay. The view argument is ignored.
 */
package app.ui.more;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.card.mvi.more.MoreController;

public final class MoreClickListener implements View.OnClickListener {

    // Selects which event code is emitted.
    public final int type;

    /**
     * Held only for its events relay, which is read again on every click.
     */
    public final MoreController controller;

    public MoreClickListener(MoreController moreController, int type) {
        this.type = type;
        this.controller = moreController;
    }

    @Override
    public final void onClick(View view) {
        PublishRelay publishRelay;
        Integer code;
        // Type 1 emits 5. Type 0 and every other value emit 6, so type 0 and the default path
        // produce the same event.
        switch (this.type) {
            case 0:
                publishRelay = this.controller.events;
                code = 6;
                break;
            case 1:
                publishRelay = this.controller.events;
                code = 5;
                break;
            default:
                publishRelay = this.controller.events;
                code = 6;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(code, Unit.INSTANCE, publishRelay);
    }
}
