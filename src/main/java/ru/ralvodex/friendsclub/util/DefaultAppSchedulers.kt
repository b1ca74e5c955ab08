/*
 * Provides the three RxJava schedulers used by the app. IO work runs on an unbounded cached pool
 * of low-priority daemon threads built by `IoThreadFactory`, computation uses RxJava's shared
 * pool, and UI work uses the Android main thread.
 */
package ru.ralvodex.friendsclub.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import ru.ralvodex.base.core.util.AppSchedulers

class DefaultAppSchedulers : AppSchedulers {

    /**
     * A cached pool creates threads on demand with no upper limit and reuses idle ones, so heavy
     * IO bursts can spawn many threads.
     */
    override val ioScheduler: Scheduler = Schedulers.from(Executors.newCachedThreadPool(IoThreadFactory()))
    override val computationScheduler: Scheduler = Schedulers.computation()
    override val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread()

}
