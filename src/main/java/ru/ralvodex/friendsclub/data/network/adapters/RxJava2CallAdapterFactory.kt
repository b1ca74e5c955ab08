/*
 * Adds one error-mapping step to Retrofit's RxJava2 call adapters. createWithScheduler builds the
 * stock RxJava2 factory with a scheduler and wraps it. get lets that factory choose an adapter and
 * wraps it in AdapterWrapper, whose adapt attaches onErrorResumeNext to the resulting Single,
 * Completable, Observable or Maybe. On error, errorConverter receives the Retrofit instance, the
 * throwable and the call's request, and its result becomes the error the subscriber sees.
 */
package ru.ralvodex.friendsclub.data.network.adapters

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.internal.operators.maybe.MaybeError
import java.lang.reflect.Type
import okhttp3.Request
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

// Wraps the RxJava2 call adapters so that every error passes through errorConverter
internal class RxJava2CallAdapterFactory private constructor(
    private val rxAdapterFactory: CallAdapter.Factory,
    private val errorConverter: (Retrofit, Throwable, Request) -> Throwable)
    : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        // When the stock factory returns null for a return type it cannot handle, this returns
        // null too, so Retrofit goes on to the next registered factory.
        val wrapped = rxAdapterFactory.get(returnType, annotations, retrofit) ?: return null
        return AdapterWrapper(retrofit, wrapped, errorConverter)
    }

    class AdapterWrapper<R, T> internal constructor(
        private val retrofit: Retrofit,
        private val adapter: CallAdapter<R, T>,
        private val errorConverter: (Retrofit, Throwable, Request) -> Throwable) : CallAdapter<R, T> {

        /**
         * Delegates so that Retrofit converts the body into the same type the wrapped adapter
         * expects.
         */
        override fun responseType(): Type = adapter.responseType()

        /**
         * The stock adapter runs first, so its Rx type, scheduling and result handling stay as
         * they were and only the error path is replaced. Any other adapted type, such as a
         * Flowable, throws IllegalStateException when the call is made.
         */
        override fun adapt(call: Call<R>): T {
            val adapted = adapter.adapt(call)
            return when (adapted) {
                is Single<*> -> (adapted as Single<Any>).onErrorResumeNext { error: Throwable ->
                    singleError(call, error)
                }
                is Completable -> adapted.onErrorResumeNext { error: Throwable ->
                    completableError(call, error)
                }
                is Observable<*> -> (adapted as Observable<Any>).onErrorResumeNext { error: Throwable ->
                    observableError(call, error)
                }
                is Maybe<*> -> (adapted as Maybe<Any>).onErrorResumeNext { error: Throwable ->
                    maybeError(call, error)
                }
                else -> throw IllegalStateException("unknown reactive return type in adapter: $adapted")
            } as T
        }

        /**
         * Each of these helpers passes call.request() so the converter can tie the error to the
         * request that raised it.
         */
        private fun singleError(
            call: Call<*>,
            throwable: Throwable): SingleSource<Any> {
            return Single.error(errorConverter.invoke(retrofit, throwable, call.request()))
        }

		private fun completableError(
			call: Call<*>,
			throwable: Throwable): CompletableSource {
			return Completable.error(errorConverter.invoke(retrofit, throwable, call.request()))
        }

		private fun observableError(
			call: Call<*>,
			throwable: Throwable): ObservableSource<Any> {
			return Observable.error(errorConverter.invoke(retrofit, throwable, call.request()))
        }

		/**
		 * Emits the converted error through MaybeError, RxJava's Maybe source that signals that
		 * error on subscribe.
		 */
		private fun maybeError(
			call: Call<*>,
			throwable: Throwable): MaybeSource<Any> {
			val converted = errorConverter.invoke(retrofit, throwable, call.request())
            return if (null == converted) throw java.lang.NullPointerException("exception is null")
            else MaybeError(converted)
        }
    }

    companion object {
        /**
         * The scheduler goes to the stock factory, which subscribes each call on it.
         * errorConverter runs on whatever thread delivers the error.
         */
        fun createWithScheduler(scheduler: Scheduler,
                                errorConverter: (Retrofit, Throwable, Request) -> Throwable
        ): CallAdapter.Factory {
            val wrapped = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(scheduler)
            // The constructor is private, so this is the only way to obtain the factory.
            return RxJava2CallAdapterFactory(wrapped, errorConverter)
        }
    }
}
