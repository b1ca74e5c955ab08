/*
 * A view click listener that sends a code and payload pair into the notifications epoxy
 * controller's event relay, with both chosen by the id set at construction. The payload is either
 * the bound Progressable's model or, for code 3003, that model's id read as an INotification. One
 * listener class serves many views, so the id alone decides which pair is sent.
 */
package app.notifications.listeners;

import android.view.View;

import kotlin.Pair;

import ru.ralvodex.friendsclub.domain.entities.notifications.INotification;

import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.adapter.NotificationsEpoxyController;
import ru.ralvodex.friendsclub.ui.shared.accounts.shared.Progressable;

public final class NotificationsClickListener implements View.OnClickListener {

    // Selects which click action this shared listener performs.
    public final int id;
    public final NotificationsEpoxyController controller;
    public final Progressable progressable;

    public NotificationsClickListener(NotificationsEpoxyController controller, Progressable progressable, int id) {
        this.id = id;
        this.controller = controller;
        this.progressable = progressable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes are shared across ids. Code 3003 comes from ids 0, 5, 7, 9 and any id outside 0 to
        // 10, and code 2003 from ids 4, 6, 8 and 10. Codes 1001, 2002 and 1002 come only from ids
        // 1, 2 and 3.
        switch (this.id) {
            case 0:
                // The model is read at click time, not at construction. The cast to INotification
                // throws ClassCastException if the bound model is of another type.
                this.controller.getEventRelay().accept(new Pair<>(3003, ((INotification) this.progressable.getModel()).getId()));
                return;
            case 1:
                this.controller.getEventRelay().accept(new Pair<>(1001, this.progressable.getModel()));
                return;
            case 2:
                this.controller.getEventRelay().accept(new Pair<>(2002, this.progressable.getModel()));
                return;
            case 3:
                this.controller.getEventRelay().accept(new Pair<>(1002, this.progressable.getModel()));
                return;
            case 4:
                this.controller.getEventRelay().accept(new Pair<>(2003, this.progressable.getModel()));
                return;
            case 5:
                this.controller.getEventRelay().accept(new Pair<>(3003, ((INotification) this.progressable.getModel()).getId()));
                return;
            case 6:
                this.controller.getEventRelay().accept(new Pair<>(2003, this.progressable.getModel()));
                return;
            case 7:
                this.controller.getEventRelay().accept(new Pair<>(3003, ((INotification) this.progressable.getModel()).getId()));
                return;
            case 8:
                this.controller.getEventRelay().accept(new Pair<>(2003, this.progressable.getModel()));
                return;
            case 9:
                this.controller.getEventRelay().accept(new Pair<>(3003, ((INotification) this.progressable.getModel()).getId()));
                return;
            case 10:
                this.controller.getEventRelay().accept(new Pair<>(2003, this.progressable.getModel()));
                return;
            default:
                this.controller.getEventRelay().accept(new Pair<>(3003, ((INotification) this.progressable.getModel()).getId()));
                return;
        }
    }
}
