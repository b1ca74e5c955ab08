package app.notifications.listeners;

import android.view.View;

import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.adapter.NotificationsEpoxyController;
import ru.ralvodex.friendsclub.ui.shared.accounts.shared.Progressable;

/**
 * One listener class serves every notification button. The id, fixed at construction, picks the
 * controller action; the progressable and the clicked view are passed through unchanged.
 */
public final class NotificationsClickListener implements View.OnClickListener {

    // Selects which click action this shared listener performs.
    public final int id;
    public final NotificationsEpoxyController controller;
    public final Progressable progressable;

    public NotificationsClickListener(NotificationsEpoxyController controller, Progressable progressable, int i) {
        this.id = i;
        this.controller = controller;
        this.progressable = progressable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 10 have explicit cases. Id 11, or any other value including negatives, reaches
        // the default and dismisses item 6. An out-of-range id therefore triggers that dismissal
        // instead of throwing.
        switch (this.id) {
            case 0:
                NotificationsEpoxyController.dismissItem1(this.controller, this.progressable, view);
                return;
            case 1:
                NotificationsEpoxyController.emitEvent1001ForItem2(this.controller, this.progressable, view);
                return;
            case 2:
                NotificationsEpoxyController.emitEvent2002ForItem1(this.controller, this.progressable, view);
                return;
            case 3:
                NotificationsEpoxyController.emitEvent1002ForItem2(this.controller, this.progressable, view);
                return;
            case 4:
                NotificationsEpoxyController.emitEvent2003ForItem3(this.controller, this.progressable, view);
                return;
            case 5:
                NotificationsEpoxyController.dismissItem3(this.controller, this.progressable, view);
                return;
            case 6:
                NotificationsEpoxyController.emitEvent2003ForItem4(this.controller, this.progressable, view);
                return;
            case 7:
                NotificationsEpoxyController.dismissItem4(this.controller, this.progressable, view);
                return;
            case 8:
                NotificationsEpoxyController.emitEvent2003ForItem5(this.controller, this.progressable, view);
                return;
            case 9:
                NotificationsEpoxyController.dismissItem5(this.controller, this.progressable, view);
                return;
            case 10:
                NotificationsEpoxyController.emitEvent2003ForItem6(this.controller, this.progressable, view);
                return;
            default:
                NotificationsEpoxyController.dismissItem6(this.controller, this.progressable, view);
                return;
        }
    }
}
