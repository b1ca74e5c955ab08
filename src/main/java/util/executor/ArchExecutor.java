/*
 * Executor whose kind picks the thread for each task. Kind 0 posts the task to the main thread and
 * kind 1 sends it to ArchTaskExecutor's disk I/O pool. Any other kind runs the task directly on
 * the calling thread before execute returns.
 */
package util.executor;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ArchExecutor implements Executor
{
    public final int kind;

    public ArchExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(final Runnable runnable) {
        switch (this.kind) {
            default: {
                runnable.run();
                break;
            }
            case 1: {
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                break;
            }
            case 0: {
                ArchTaskExecutor.getInstance().postToMainThread(runnable);
                break;
            }
        }
    }
}
