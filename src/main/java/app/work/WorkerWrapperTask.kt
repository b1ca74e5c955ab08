/*
 * Wraps a worker runner in a Callable whose id picks one of two checks, both returning a Boolean.
 * Id 0 reads the work spec's state and timing and returns true when this run must not go ahead,
 * and false when it may. Any other id checks the stored state through the DAO and, only if the
 * work is still ENQUEUED, marks it RUNNING and runs a pooled statement inside a transaction.
 */
package app.work

import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.WorkerWrapperKt
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.model.WorkSpecDao_Impl
import java.util.concurrent.Callable

class WorkerWrapperTask(
    val wrapper: WorkerWrapper,
    val id: Int
) : Callable<Boolean> {
    override fun call(): Boolean {
        return when (id) {
            0 -> {
                val workSpec = wrapper.a
                val workSpecId = workSpec.c
                val isPeriodic = workSpec.d()
                // True only when the spec is ENQUEUED and its k field is positive.
                val needsBackoff =
                    workSpec.b == WorkInfo.State.ENQUEUED && workSpec.k > 0
                val currentTimeMillis = System.currentTimeMillis()

                // Check to see if the WorkSpec is eligible to run.
                if (workSpec.b != WorkInfo.State.ENQUEUED) {
                    Logger.d().a(WorkerWrapperKt.a, "$workSpecId is not in ENQUEUED state. Nothing more to do")
                    // Returning true here means the run is skipped, not that it succeeded.
                    return true
                } else if ((isPeriodic || needsBackoff) && currentTimeMillis < workSpec.a()) {
                    // We need to delay running this work.
                    Logger.d().a(WorkerWrapperKt.a, "Delaying execution for $workSpecId because it is being executed before schedule.")
                    return true
                }

                // False means the spec passed both checks and may run.
                false
            }

            else -> {
                val workSpecDao: WorkSpecDao = wrapper.i
                val workSpecId = wrapper.c
                val dao = workSpecDao as WorkSpecDao_Impl
                // The state is re-read from storage, so work that has changed state since
                // scheduling is left alone and false is returned.
                if (dao.f(workSpecId) == WorkInfo.State.ENQUEUED) {
                    dao.m(WorkInfo.State.RUNNING, workSpecId)
                    val database = dao.a
                    database.assertNotSuspendingTransaction()
                    // The statement is released in the outer finally, so it goes back to the pool
                    // even when the transaction throws.
                    val leakedReference = dao.h.acquire()
                    leakedReference.l(1, workSpecId)
                    try {
                        database.beginTransaction()
                        try {
                            leakedReference.o()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        dao.h.release(leakedReference)
                    }
                    dao.n(-256, workSpecId)
                    return true
                }

                false
            }
        }
    }
}
