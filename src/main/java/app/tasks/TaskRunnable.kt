package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.Violation
import androidx.room.TransactionExecutor
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.controllers.`BaseConstraintController$track$1$listener$1`
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.DependencyDao_Impl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpecDao_Impl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.yandex.varioqub.config.OnFetchCompleteListener
import com.yandex.varioqub.config.impl.B_2
import io.appmetrica.analytics.impl.B0_2
import io.appmetrica.analytics.impl.u0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import main.views.SearchHeader
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.ui.gaming.mvi.GamingActivity
import story.SlideController
import java.util.UUID

/**
 * Dispatches on kind. first and second are cast to the types the chosen branch expects, so a
 * mismatched pair throws ClassCastException when run() is called.
 */
class TaskRunnable(
        val kind: Int,
        val first: Any?,
        val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val constraintControllers = first as List<ConstraintListener<*>>
                val newConstraints = second as ConstraintTracker<*>
                constraintControllers.forEach {
                    it as `BaseConstraintController$track$1$listener$1`
                    it.a(newConstraints.e)
                }
            }
            1 -> {
                val workManager = first as WorkManagerImpl
                val workSpecId = arrayOf((second as UUID).toString())
                val iterator = workManager.c.h()
                val dependencyDao = workManager.c.c()

                // Walks the work and all of its dependents, updating each one that has not finished yet
                val ids = ArrayList(workSpecId.toMutableList())
                while (!ids.isEmpty()) {
                    // Taking ids from the end walks the dependency graph depth first. An id
                    // reached through more than one path is visited again, and its state is
                    // checked again.
                    val id = ids.removeAt(ids.size - 1)
                    val workSpecDaoImpl = iterator as WorkSpecDao_Impl
                    val state = workSpecDaoImpl.f(id)
                    // Works that have already succeeded or failed are left as they are. Every
                    // other state goes through the shared statement.
                    if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                        val database = workSpecDaoImpl.a
                        database.assertNotSuspendingTransaction()
                        val sharedStatement = workSpecDaoImpl.d
                        val statement = sharedStatement.acquire()
                        statement.l(1, id)
                        // The outer finally releases the acquired statement back to
                        // sharedStatement even when the transaction throws.
                        try {
                            database.beginTransaction()
                            try {
                                statement.o()
                                database.setTransactionSuccessful()
                            } finally {
                                database.endTransaction()
                            }
                        } finally {
                            sharedStatement.release(statement)
                        }
                    }
                    // Dependents are queued whether or not this id was updated, so a finished work
                    // still leads the walk on to its dependents.
                    ids.addAll((dependencyDao as DependencyDao_Impl).a(id))
                }

                val processor = workManager.f
                // Adding the id to processor.i and calling processor.b both happen under
                // processor.k, so other holders of that lock see the two steps together.
                val wrapper: WorkerWrapper? = synchronized(processor.k) {
                    Logger.d().a(Processor.l, "Processor cancelling ${workSpecId.first()}")
                    processor.i.add(workSpecId.first())
                    processor.b(workSpecId.first())
                }
                // This runs after the lock is released, and wrapper may be null here.
                Processor.d(workSpecId.first(), wrapper, 1)
                val allSchedulers = workManager.e
                // Only the first id is passed to each scheduler. Dependents found by the walk are
                // not passed.
                allSchedulers.forEach {
                    it.e(workSpecId.first())
                }
            }
            2 -> {
                val controller = second as SlideController

                (first as Story.Slide).id?.let {
                    RelayEvents.emit(10001, it.toInt(), controller.events)
                }

                controller.binding.screenLoader.visibility = View.GONE
            }
            3 -> B_2.a(first as B_2, second as OnFetchCompleteListener)
            4 -> {
                val command = first as Runnable
                val transactionExecutor = second as TransactionExecutor
                try {
                    command.run()
                } finally {
                    // transactionExecutor.a() runs even when command throws. The exception still
                    // propagates afterwards.
                    transactionExecutor.a()
                }
            }
            5 -> JobInfoSchedulerService.a(first as JobInfoSchedulerService, second as JobParameters)
            6 -> {
                val transition = first as ViewTransition
                val views = second as Array<View>
                // A tag id of -1 means that step is skipped. Views get the current nanoTime under
                // p and have their tag under q cleared.
                if (transition.p != -1) {
                    views.forEach {
                        it.setTag(transition.p, System.nanoTime())
                    }
                }
                if (transition.q != -1) {
                    for (index in views.indices) {
                        views[index].setTag(transition.q, null)
                    }
                }
            }
            7 -> (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
            8 -> (first as GamingActivity).shareApp(second as String)
            9 -> B0_2.a(first as B0_2, second as PluginErrorDetails)
            10 -> u0_2.a(first as u0_2, second as Context)
            11 -> {
                val fragmentManager = first as String
                val violation = second as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentManager", violation)
                // The violation is logged before it is rethrown, so the message is written even
                // though the throw ends this run.
                throw violation
            }
            12 -> {
                val hasFocus = first as AppCompatEditText
                val searchHeader = second as SearchHeader
                // The soft keyboard is requested only when requestFocus() succeeded.
                if (hasFocus.requestFocus())
                    (searchHeader.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .showSoftInput(hasFocus, 0)
            }
            13 -> {
                val processor = first as Processor
                val workGenerationalId = second as WorkGenerationalId
                synchronized(processor.k) {
                    // Every listener is called while processor.k is held, always with false.
                    val listenerIterator = processor.j.iterator()
                    while (listenerIterator.hasNext()) {
                        val outerListener = listenerIterator.next()
                        outerListener.b(workGenerationalId, false)
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 13 lands here and is treated as a TimeLimiter and
                // StartStopToken pair.
                val timeLimiter = first as TimeLimiter
                val workGenerationalId = second as StartStopToken
                timeLimiter.b.a(workGenerationalId, 3)
            }
        }
    }
}
