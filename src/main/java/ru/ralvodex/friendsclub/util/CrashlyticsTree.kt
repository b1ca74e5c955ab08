/*
 * A Timber tree that forwards log calls at info level and above to Firebase Crashlytics. It
 * initializes Firebase in its constructor and flushes reports left over from earlier runs. Only
 * error-level calls that carry a throwable are recorded as non-fatal exceptions.
 */
package ru.ralvodex.friendsclub.util

import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(application: Context) : Timber.DebugTree() {

    private val crashlytics: FirebaseCrashlytics

    init {
        // `FirebaseApp` must be initialized before `getInstance` on the next line, or obtaining
        // Crashlytics would fail.
        FirebaseApp.initializeApp(application)
        crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.sendUnsentReports()
        // The same fixed value is attached to every report sent from this build.
        crashlytics.setCustomKey("build_date", "21.05.26")
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose and debug messages never reach Crashlytics.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) return
        // A null tag appears literally as "null" in the message prefix.
        val newMessage = "$tag :: $message"
        crashlytics.log(newMessage)
        // Warnings or info calls with a throwable only log the text. The exception itself is
        // recorded only at `Log.ERROR`.
        if (t != null && priority == Log.ERROR) {
            crashlytics.recordException(t)
        }
    }

}
