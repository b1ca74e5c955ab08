/*
 * Schedules a DalnoBexRunnable for the stored context on the main looper after a random delay of
 * five to six seconds. Nothing is scheduled until this runnable itself runs.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

import app.dalnobex.DalnoBexRunnable;

public final class a_2 implements Runnable {
    public final Context a;

    public a_2(ProfileInstallerInitializer initializer, Context context) {
        this.a = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Handler handler;
        // From API 28 the handler comes from Handler28Impl.createAsync; earlier versions build a
        // plain Handler on the main looper.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        // nextInt(1000) yields 0 to 999, so the delay falls between 5000 and 5999 ms. Math.max
        // keeps the bound at least 1, which nextInt requires.
        handler.postDelayed(new DalnoBexRunnable(this.a, 0), (long) (new Random().nextInt(Math.max(1000, 1)) + 5000));
    }
}
