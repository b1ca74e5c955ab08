/*
 * Holds a Controller and an Intent as a Conductor RouterRequiringFunc, so the work is kept as an
 * object and runs only when execute is called. Execute passes the intent to K on the controller's
 * i field.
 */
package app.router.actions;

import android.content.Intent;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.internal.RouterRequiringFunc;

public final class ControllerIntentAction implements RouterRequiringFunc {
    public final Controller controller;
    public final Intent intent;

    public ControllerIntentAction(Controller controller, Intent intent) {
        this.controller = controller;
        this.intent = intent;
    }

    @Override // com.bluelinelabs.conductor.internal.RouterRequiringFunc
    public final void execute() {
        Intent intent = this.intent;
        this.controller.i.K(intent);
    }
}
