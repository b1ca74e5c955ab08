/*
 * Holds a ScopedMviController as a RouterRequiringFunc. Execute reads it as a plain Conductor
 * Controller and passes its l value to D on its i field.
 */
package app.router.actions;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.internal.RouterRequiringFunc;

import ru.ralvodex.base.ui.mvi.core.ScopedMviController;

public final class ScopedMviRouterAction implements RouterRequiringFunc {
    public final ScopedMviController controller;

    public ScopedMviRouterAction(ScopedMviController scopedMviController) {
        this.controller = scopedMviController;
    }

    @Override // com.bluelinelabs.conductor.internal.RouterRequiringFunc
    public final void execute() {
        // This assignment compiles only because ScopedMviController is a Controller subtype, and
        // that is what gives access to i and l.
        Controller controller = this.controller;
        controller.i.D(controller.l);
    }
}
