/*
 * Drives a queue of snack messages one at a time. Each invocation takes the next UiSnack from the
 * shared iterator and passes it to showSnack, together with the view, the controller, the minimum
 * gap, the same iterator and the completion callback. Because the iterator is handed on, a later
 * step continues where this one stopped. Once the iterator is exhausted, invoke does nothing and
 * returns Unit.
 */
package app.ui.widgets;

import android.view.View;

import com.bluelinelabs.conductor.Controller;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.ralvodex.friendsclub.ui.core.common.UiSnack;
import ru.ralvodex.friendsclub.ui.core.utils.ControllerExtensionsKt;

public final class SnackQueueAction implements Function0
{
    public final Controller controller;
    public final Integer minGap;
    public final Function2 onDone;
    public final Iterator snacks;
    public final View view;

    public SnackQueueAction(View view, Controller controller, Integer minGap, Iterator snacks, Function2 onDone, UiSnack snack) {
        this.snacks = snacks;
        this.view = view;
        this.controller = controller;
        this.minGap = minGap;
        this.onDone = onDone;
    }

    /** Shows the next queued snack, if any. */
    @Override
    public final Object invoke() {
        if (this.snacks.hasNext()) {
            final Iterator snacks = this.snacks;
            ControllerExtensionsKt.showSnack(this.view, this.controller, this.minGap, snacks, this.onDone, (UiSnack)snacks.next());
        }
        return Unit.INSTANCE;
    }
}
