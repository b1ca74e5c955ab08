/*
 * Lets one object serve as either a transport-runtime critical section or a future resolver,
 * reading its three untyped constructor values differently for each role. Which casts apply
 * depends only on which interface method is called, so a caller must build it with values that fit
 * that role.
 */
package R

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import util.task.TaskRunnable
import java.util.concurrent.Executor

class SchedulerCallback(private val first: Any?, private val second: Any?, private val third: Any?) : SynchronizationGuard.CriticalSection<Any?>,
    CallbackToFutureAdapter.Resolver<Any?> {
    /**
     * In the critical-section role the values must be a DefaultScheduler, a TransportContext and
     * an EventInternal, in that order; otherwise a cast throws ClassCastException.
     */
    override fun execute(): Any?{
        return DefaultScheduler.a(first as DefaultScheduler, second as TransportContext, third as EventInternal)
    }
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any?{
        (first as Executor).execute(TaskRunnable(second as Function0<Any>, third as MutableLiveData<Any>, completer, 10))
        return Unit
    }
}
