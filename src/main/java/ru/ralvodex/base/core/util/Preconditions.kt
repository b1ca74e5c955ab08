/*
 * Throws IllegalStateException naming the current thread when called off the main thread.
 */
package ru.ralvodex.base.core.util

import android.os.Looper

fun checkMainThread() = check(Looper.getMainLooper() == Looper.myLooper()) {
    "Expected to be called on main thread but was " + Thread.currentThread().name
}
