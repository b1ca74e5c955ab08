/*
 * Creates the threads behind the IO scheduler. They are named IoThread1, IoThread2 and so on from
 * the shared counter.
 */
package ru.ralvodex.friendsclub.util

import java.util.concurrent.ThreadFactory

class IoThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r)
        // Daemon threads do not keep the JVM process alive once all non-daemon threads have
        // finished.
        thread.isDaemon = true
        thread.name = "IoThread${threadCounter.incrementAndGet()}"
        thread.priority = Thread.MIN_PRIORITY
        return thread
    }
}
