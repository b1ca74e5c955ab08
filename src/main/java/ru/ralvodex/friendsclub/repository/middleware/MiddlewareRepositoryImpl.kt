package ru.ralvodex.friendsclub.repository.middleware

import ralveren.FunctionAdapter
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import javax.inject.Inject
import app.lce.rx.MappingFunction
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.messaging.TokenPersistenceImpl
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer

class MiddlewareRepositoryImpl @Inject constructor(
    val server: MiddlewareServer,
    val firebaseTokenPersistence: MessagingTokenPersistence
) : MiddlewareRepository {

    /**
     * Reads the stored token as a Single and flat-maps it into the Completable that function
     * builds.
     */
    fun withToken(function: Function1<*, *>): SingleFlatMapCompletable<*> {
        // The cast requires the injected persistence to be TokenPersistenceImpl, or it throws
        // ClassCastException.
        val token = (firebaseTokenPersistence as TokenPersistenceImpl).getTokenSingle()
        return SingleFlatMapCompletable(token, FunctionAdapter(MappingFunction(function, 0), 2))
    }
}
