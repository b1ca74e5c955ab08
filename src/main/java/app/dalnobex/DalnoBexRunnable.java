/*
 * A runnable that writes an app profile through the androidx ProfileInstaller, either directly or
 * by scheduling itself onto a fresh background thread. Id 0 creates a single-thread executor and
 * submits a copy of this runnable with id 1, which does the write off the calling thread.
 */
package app.dalnobex;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.executor.ArchExecutor;

public final class DalnoBexRunnable implements Runnable {

    public final Context context;
    // 0 schedules the profile write on a background thread, anything else writes it.
    public final int id;

    public DalnoBexRunnable(Context context, int i) {
        this.id = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.id == 0) {
            // A core size of 0, a maximum of 1 and a zero keep-alive let the one worker thread end
            // as soon as the queued write finishes.
            new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new DalnoBexRunnable(this.context, 1));
            return;
        }
        Context context = this.context;
        ArchExecutor executor = new ArchExecutor(2);
        ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.EMPTY_DIAGNOSTICS;
        ProfileInstaller.writeProfile(context, executor, diagnosticsCallback, false);
    }
}
