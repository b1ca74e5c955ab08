/*
 * Runs a caller-supplied function on the stored messaging token. The token Single's value is
 * handed to that function through MappingFunction, and the function's result is cast to a
 * CompletableSource, so the returned operator completes or fails as that source does.
 */
package ru.ralvodex.friendsclub.repository.middleware

import io.reactivex.CompletableSource
import io.reactivex.functions.Function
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

    fun withToken(function: Function1<*, *>): SingleFlatMapCompletable<*> {
        val token = (firebaseTokenPersistence as TokenPersistenceImpl).getToken()
        val mapping = MappingFunction(function as (Any?) -> Any?, 0)
        // The function must return a CompletableSource, or the cast fails when the token arrives.
        return SingleFlatMapCompletable(token, Function<String, CompletableSource> { mapping.invoke(it) as CompletableSource })
    }
}
