package ru.ralvodex.base.core.util

import io.reactivex.Scheduler

/**
 * Schedulers the app runs its streams on, given through DI so that tests can swap them.
 */
interface AppSchedulers {
    val ioScheduler: Scheduler
    val computationScheduler: Scheduler
    val mainThreadScheduler: Scheduler
}
