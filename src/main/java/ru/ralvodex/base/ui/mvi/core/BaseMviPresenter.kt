/*
 * Folds view intents and actions pushed into intents into one state stream with scan, starting
 * from initialState. After each reduction createReducer may return a function; it runs on the main
 * thread after its state is rendered, and any action it returns goes back into intents, so the
 * next reduction starts from that rendered state. onSubscribed runs right after subscribeViewState
 * in bindIntents.
 */
package ru.ralvodex.base.ui.mvi.core

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers

abstract class BaseMviPresenter<V : MviView<in VS>, VS, A>(
    protected open val schedulers: AppSchedulers
) : MviBasePresenter<V, VS>() {

    val intents = PublishRelay.create<A>()

    /**
     * One view intent may feed several streams (`resendSmsIntent.map { .. }` beside
     * `resendSmsIntent.switchMap { .. }`): it is shared, so each of them gets the view's events.
     */
    override fun <I> intent(binder: ViewIntentBinder<V, I>): Observable<I> = super.intent(binder).share()

    protected abstract fun initialState(): VS

    protected abstract fun getIntents(): List<Observable<out A>>

    protected abstract fun reduce(previousState: VS, intent: A): VS

    protected open fun onSubscribed() {}

    protected abstract fun createReducer(previousState: VS, newState: VS, intent: A): (() -> A?)?

    @Suppress("UNCHECKED_CAST")
    override fun bindIntents() {
        subscribeViewState(
            Observable.merge(getIntents() + intents)
                .scan(Pair<VS, (() -> A?)?>(initialState(), null)) { (previousState, _), intent ->
                    val newState = reduce(previousState, intent)
                    // createReducer gets both states and the intent, so a follow-up can depend on
                    // what changed; null means no follow-up.
                    Pair(newState, createReducer(previousState, newState, intent))
                }
                .observeOn(schedulers.mainThreadScheduler)
                .doAfterNext { (_, intentToProcess) ->
                    intentToProcess?.invoke()?.let(intents::accept)
                }
                .map { (state, _) -> state }
        ) { view, state -> (view as BaseMviController<VS, *, *>).renderState(state) }
        onSubscribed()
    }
}
