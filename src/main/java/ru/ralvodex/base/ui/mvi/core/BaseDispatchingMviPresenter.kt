package ru.ralvodex.base.ui.mvi.core

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers

/**
 * reduce may return a command; the action the command returns goes back into the same scan.
 */
abstract class BaseDispatchingMviPresenter<V : MviView<in VS>, VS, A : Any>(
    open val schedulers: AppSchedulers
) : MviBasePresenter<V, VS>() {

    protected open val enabled: Boolean = true

    private val actions = PublishRelay.create<A>()

    /**
     * One view intent may feed several streams (`resendSmsIntent.map { .. }` beside
     * `resendSmsIntent.switchMap { .. }`): it is shared, so each of them gets the view's events.
     */
    override fun <I> intent(binder: ViewIntentBinder<V, I>): Observable<I> = super.intent(binder).share()

    protected abstract fun initialState(): VS

    protected abstract fun getIntents(): List<Observable<out A>>

    protected abstract fun reduce(previousState: VS, action: A): Pair<VS, Command<A>?>

    /**
     * Actions join the same serial scan as intents.
     */
    fun dispatchAction(action: A) {
        actions.accept(action)
    }

    /**
     * Runs block after the new state is rendered, dispatching nothing.
     */
    protected fun command(block: () -> Unit): Command<A> = {
        block()
        null
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindIntents() {
        // scan emits initialState first. The command runs only after its state reaches the view,
        // so render sees each intermediate state. A command that always returns an action loops
        // forever.
        subscribeViewState(Observable.merge(getIntents() + actions)
            .scan(Pair<VS, Command<A>?>(initialState(), null)) { (previousState, _), action ->
                reduce(previousState, action)
            }
            .observeOn(schedulers.mainThreadScheduler)
            .doAfterNext { (_, command) ->
                // dispatch the follow-up action returned by the command
                command?.invoke()?.let(this::dispatchAction)
            }
            .map { (state, _) -> state }
        ) { view, state -> (view as BaseMviController<VS, *, *>).renderState(state) }
    }
}
