/*
 * Turns wishes into state: each accepted wish is mapped to an action, the actor's effects are
 * reduced onto the current state and pushed into the state relay, and stateStream hands the latest
 * state to subscribers. concatMap runs one wish's actor stream to completion before the next wish
 * starts, so each actor call sees the state the previous wish left. The pipeline lives in
 * disposables, so dispose stops it.
 */
package ru.ralvodex.base.domain.core.model

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.checkMainThread
import timber.log.Timber

/**
 * The key difference from [ReactiveModel] is: once caught, error completes and closes [wishes]
 * pipeline.
 */
abstract class ReactiveModelV2<Wish : Any, Action, Effect, State : Any>(
    schedulers: AppSchedulers,
    initialState: State,
    wishToAction: (Wish) -> Action,
    actor: (Action, State) -> Observable<Effect>,
    reducer: State.(Effect) -> State
) : Disposable, Consumer<Wish> {

    internal val state = BehaviorRelay.createDefault(initialState)
    private val wishes = PublishRelay.create<Wish>()
    private val disposables = CompositeDisposable()

    init {
        checkMainThread()
        // The reducer reads state.value for each effect, not the state the actor got, so the
        // second of two effects is reduced onto the result of the first.
        disposables.add(
            wishes
                .concatMap { wish ->
                    actor(wishToAction(wish), state.value!!)
                        .map { effect -> state.value!!.reducer(effect) }
                        .doOnNext(state)
                }
                .doOnError { Timber.e(it) }
                .distinctUntilChanged()
                .observeOn(schedulers.mainThreadScheduler)
                .subscribe()
        )
    }

    val stateStream = state
        .replay(1)
        .refCount()

    override fun accept(wish: Wish) {
        checkMainThread()
        Timber.d("scheduled action ${wish.javaClass.simpleName}")
        wishes.accept(wish)
    }

    override fun dispose() {
        disposables.dispose()
    }

    override fun isDisposed(): Boolean = disposables.isDisposed
}
