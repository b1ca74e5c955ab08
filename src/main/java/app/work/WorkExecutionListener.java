/*
 * Listens for finished WorkManager work and hands follow-up scheduling to the executor. Each
 * onExecuted call submits a new SchedulerRunnable, built with the fixed first argument 2, the
 * scheduler list, the finished work's generational id, the configuration and the database, then
 * returns without waiting for it to run.
 */
package app.work;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.SerialExecutorImpl;

import R.SchedulerRunnable;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionListener implements ExecutionListener {
    public final Configuration configuration;
    public final Executor executor;
    public final WorkDatabase workDatabase;
    public final List schedulers;

    public WorkExecutionListener(SerialExecutorImpl serialExecutorImpl, List list, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = serialExecutorImpl;
        // The list is kept as passed, not copied, so every submitted runnable sees the caller's
        // list object.
        this.schedulers = list;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean z) {
        String ignored = Schedulers.a;
        this.executor.execute(new SchedulerRunnable(2, this.schedulers, workGenerationalId, this.configuration, this.workDatabase));
    }
}
