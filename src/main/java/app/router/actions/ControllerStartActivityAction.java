/*
 * Holds a Controller, an Intent and a request code as a RouterRequiringFunc. Execute hands them to
 * the Router stored in the controller's i field.
 */
package app.router.actions;

import android.content.Intent;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.internal.RouterRequiringFunc;

public final class ControllerStartActivityAction implements RouterRequiringFunc {
    public final Controller controller;
    public final Intent intent;
    public final int requestCode;

    public ControllerStartActivityAction(Controller controller, Intent intent, int i) {
        this.controller = controller;
        this.intent = intent;
        this.requestCode = i;
    }

    @Override // com.bluelinelabs.conductor.internal.RouterRequiringFunc
    public final void execute() {
        Controller controller = this.controller;
        Router router = controller.i;
        String str = controller.l;
        // The arguments go in the order request code, the controller's l value, then intent, which
        // is not the constructor's order of intent then code.
        router.L(this.requestCode, str, this.intent);
    }
}
