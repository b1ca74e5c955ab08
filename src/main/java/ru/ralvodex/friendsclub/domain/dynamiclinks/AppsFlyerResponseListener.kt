/*
 * Turns one AppsFlyer invite-link callback into a single RxJava emission followed by completion. A
 * failure is never signalled through onError; it emits an empty string instead, so callers must
 * treat an empty value as "no link".
 */
package ru.ralvodex.friendsclub.domain.dynamiclinks

import com.appsflyer.share.LinkGenerator

import io.reactivex.ObservableEmitter

import timber.log.Timber

class AppsFlyerResponseListener(
    private val emitter: ObservableEmitter<String>
) : LinkGenerator.ResponseListener {
    override fun onResponse(s: String?) {
        Timber.tag("AppsFlyer")
        Timber.d("link generated: $s")
        // Skips emitting once the subscriber has disposed, so a late callback does not signal a
        // finished stream.
        if (!emitter.isDisposed) {
            emitter.onNext(s ?: "")
            emitter.onComplete()
        }
    }

    override fun onResponseError(s: String?) {
        Timber.tag("AppsFlyer")
        Timber.d("link generation failed: $s")
        if (!emitter.isDisposed) {
            emitter.onNext("")
            emitter.onComplete()
        }
    }
}
