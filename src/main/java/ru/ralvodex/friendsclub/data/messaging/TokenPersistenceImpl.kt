package ru.ralvodex.friendsclub.data.messaging

import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Single
import javax.inject.Inject

class TokenPersistenceImpl @Inject constructor() : MessagingTokenPersistence {
	val relay: BehaviorRelay<String> = BehaviorRelay.create()

	// Obtains the messaging token, publishes it to the relay and falls back to an empty token on error
	fun getToken(): Single<String> {
		return Single.create<String> { emitter ->
			FirebaseMessaging.getInstance().token
				.addOnSuccessListener { emitter.onSuccess(it) }
				.addOnFailureListener { emitter.onError(it) }
		}
			.doOnSuccess { relay.accept(it) }
			.onErrorReturn { "" }
	}
}
