/*
 * Packs three unrelated deferred tasks into one Runnable, so a caller can post it to run later;
 * actionId selects the task, and the shared target, arg and code fields feed it. The four-argument
 * constructor sets every field directly. The three-argument one fixes actionId to 1, for
 * delivering an Intent with a request code to a Conductor Controller. run casts target and arg to
 * the types its branch expects, so a mismatched pair throws ClassCastException.
 */
package app.ui.core;

import android.content.Intent;

import androidx.profileinstaller.DeviceProfileWriter;

import com.bluelinelabs.conductor.Controller;
import com.yandex.varioqub.config.impl.B_2;

import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.core.utils.ControllerExtensionsKt$getSmsVerificationReceiver$1;

import timber.log.Timber;

public final class ControllerDeferredRunnable implements Runnable {
    // Selects which deferred task this shared runnable performs.
    public final int actionId;
    public final Object target;
    public final Object arg;
    public final int code;

    public ControllerDeferredRunnable(Object target, int code, int actionId, Object arg) {
        this.actionId = actionId;
        this.target = target;
        this.code = code;
        this.arg = arg;
    }

    /**
     * Instances built here always take the Controller branch of run.
     */
    public ControllerDeferredRunnable(Controller controller, Intent intent, int i) {
        this.actionId = 1;
        this.target = controller;
        this.arg = intent;
        this.code = i;
    }

    @Override
    public final void run() {
        // The fields are copied to locals once, so every branch works from the same values.
        int kind = this.actionId;
        Object arg = this.arg;
        int code = this.code;
        Object target = this.target;
        switch (kind) {
            case 0:
                B_2.a((B_2) target, code, (Function0) arg);
                return;
            case 1:
                Controller controller = (Controller) target;
                Intent intent = (Intent) arg;
                int receiverCode = ControllerExtensionsKt$getSmsVerificationReceiver$1.code;
                // When f is false the intent is not delivered, and only a Timber warning is
                // logged.
                if (controller.f) {
                    controller.J(intent, code);
                    return;
                } else {
                    Timber.Forest.w("Controller not attached yet, skipping SMS consent intent");
                    return;
                }
            default:
                ((DeviceProfileWriter) target).b.b(code, arg);
                return;
        }
    }
}
