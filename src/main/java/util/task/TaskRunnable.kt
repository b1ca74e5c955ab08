/*
 * Runs one of several deferred actions chosen by type. Its inputs are carried untyped in extra,
 * extra2 and extra3 and cast only when run() executes, so each type needs arguments of the
 * matching classes in the matching slots. The secondary constructors fix the type: the
 * AtomicBoolean one uses 11, and the vb one uses 8. Several branches hand a Function0 result, or
 * the Throwable it raised, to a CallbackToFutureAdapter completer. Type 12 reports a finished
 * WorkerWrapper to its Processor while holding processor.k, and every type above 12 falls into the
 * last branch.
 */
package util.task

import app.mapping.LceStateMapper
import android.content.Context
import android.content.Intent
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.work.Logger
import androidx.work.Operation
import androidx.work.WorkerParameters
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpecKt
import com.airbnb.epoxy.paging3.PagedListModelCache
import com.appsflyer.internal.AFa1tSDK
import com.appsflyer.internal.AFd1ySDK
import com.appsflyer.internal.AFi1dSDK
import com.appsflyer.internal.AFj1uSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.common.Utils
import com.yandex.varioqub.config.impl.B_2
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.impl.B0_2
import io.appmetrica.analytics.impl.T_2
import io.appmetrica.analytics.impl.i1_2
import io.appmetrica.analytics.impl.vb
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class TaskRunnable(
    val extra: Any?,
    val extra2: Any?,
    val extra3: Any?,
    val type: Int
) : Runnable {
    constructor(extra: AtomicBoolean, extra2: CallbackToFutureAdapter.Completer<*>, extra3: Function0<*>) : this(
        extra,
        extra2,
        extra3,
        11
    )

    /**
     * The slots are swapped here: the list goes into extra2 and the T_2 into extra3, and case 8
     * swaps them back when it calls vb.a.
     */
    constructor(extra: vb, extra2: T_2, extra3: List<*>?) : this(extra, extra3, extra2, 8)
    override fun run() {
        when (type) {
            0 -> {
                val cache = extra as PagedListModelCache<*>
                val currentList = extra2 as List<*>?
                val models = extra3 as ArrayList<Nothing>?
                synchronized(cache) {
                    // modelCache is cleared and refilled only when currentList is null. In that
                    // case models must be non-null or the !! throws. Holding the cache's lock
                    // makes the clear and addAll one step for any other block synchronized on the
                    // same cache.
                    if (currentList == null) {
                        cache.modelCache.clear()
                        cache.modelCache.addAll(models!!)
                    }
                }
            }
            // Types 1 through 8 each pass the three extras, cast to the callee's parameter types,
            // to a single call.
            1 -> B_2.a(
                extra as B_2?,
                extra2 as String?,
                extra3 as String?
            )
            2 -> AFa1tSDK.f(extra as AFa1tSDK?, extra2 as Context?, extra3 as Intent?)
            3 -> AFd1ySDK.a(extra as AFd1ySDK?, extra2 as Throwable?, extra3 as String?)
            4 -> AFj1uSDK.c(extra as AFj1uSDK?, extra2 as AFi1dSDK?, extra3 as Runnable?)
            5 -> Utils.e(extra as Callable<*>?, extra2 as Executor?, extra3 as TaskCompletionSource<*>?)
            6 -> B0_2.a(extra as B0_2?, extra2 as PluginErrorDetails?, extra3 as String?)
            7 -> (extra as i1_2).b(extra2 as Context?, extra3 as AppMetricaConfig?)
            8 -> vb.a(extra as vb?, extra3 as T_2?, extra2 as List<*>?)
            // If the flag is already set, nothing runs and the completer is not touched. Otherwise
            // the mapper runs, completer.a gets null, and any Throwable is passed to completer.c
            // instead.
            9 -> if (!(extra as AtomicBoolean).get()) try {
                (extra3 as LceStateMapper).invoke()
                (extra2 as CallbackToFutureAdapter.Completer<Any?>)
                    .a(null)
            } catch (e: Throwable) {
                (extra2 as CallbackToFutureAdapter.Completer<Any?>)
                    .c(e)
            }
            // After the Function0 returns, Operation.a is posted to the LiveData and passed to
            // completer.a. postValue delivers on the main thread later, not during this call.
            10 -> try {
                (extra as Function0<*>).invoke()
                (extra2 as MutableLiveData<Any>)
                    .postValue(Operation.a)
                (extra3 as CallbackToFutureAdapter.Completer<Any?>)
                    .a(Operation.a)
            } catch (e: Throwable) {
                // A failure is both posted to the LiveData as FAILURE and passed to completer.c,
                // so both observers see the same Throwable.
                val state = Operation.State.FAILURE(e)
                (extra2 as MutableLiveData<Any>)
                    .postValue(state)
                (extra3 as CallbackToFutureAdapter.Completer<Any?>).c(e)
            }
            // This works like type 9, but the Function0's return value goes to completer.a instead
            // of null.
            11 -> if (!(extra as AtomicBoolean).get()) try {
                (extra2 as CallbackToFutureAdapter.Completer<Any?>)
                    .a((extra3 as Function0<*>).invoke())
            } catch (e: Throwable) {

                (extra2 as CallbackToFutureAdapter.Completer<Any?>)
                    .c(e)
            }
            12 -> {
                val processor = extra as Processor
                val future = extra2 as ListenableFuture<*>
                val workerWrapper = extra3 as WorkerWrapper
                // The future's Boolean becomes the reschedule flag. An interrupted wait or a
                // failed computation counts as true, so a worker whose result is unknown is
                // reported for rescheduling.
                val reschedule: Boolean = try {
                    future.get() as Boolean
                } catch (e: InterruptedException) {
                    true
                } catch (e: ExecutionException) {
                    true
                }
                // Everything below runs while holding processor.k.
                synchronized(processor.k) {
                    val workGenerationalId: WorkGenerationalId = WorkSpecKt.a(workerWrapper.a)
                    val id = workGenerationalId.a
                    // processor.b(id) is called only when processor.c(id) returns this very
                    // wrapper instance, compared by identity. A different wrapper under the same
                    // id is left alone.
                    if (processor.c(id) === workerWrapper) {
                        processor.b(id)
                    }

                    Logger.d().a(Processor.l,
                        processor.javaClass.simpleName + " " + id + " executed; reschedule = " + reschedule
                    )
                    // Each listener in processor.j gets b with the id and the reschedule flag, in
                    // list order, while the lock is still held.
                    for (it in processor.j as ArrayList<ExecutionListener>) {
                        it.b(
                            workGenerationalId, reschedule
                        )
                    }
                }
            }
            else -> {
                (extra as WorkLauncherImpl).a.f(
                    extra2 as StartStopToken, extra3 as WorkerParameters.RuntimeExtras?
                )
            }
        }
    }
}
