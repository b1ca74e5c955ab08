/*
 * Holds the global counter that `IoThreadFactory` uses to number IO threads.
 */
@file:JvmName("DefaultAppSchedulersKt")

package ru.ralvodex.friendsclub.util

import java.util.concurrent.atomic.AtomicInteger

/**
 * Atomic, so threads created at the same time on different callers still get distinct numbers.
 */
val threadCounter = AtomicInteger()
