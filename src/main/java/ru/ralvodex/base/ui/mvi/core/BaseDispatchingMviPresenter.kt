package ru.ralvodex.base.ui.mvi.core

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers

/**
 * reduce may return a follow-up action, which goes back into the same scan.
 */
abstract class BaseDispatchingMviPresenter<V : MviView<in VS>, VS, A>(
    open val schedulers: AppSchedulers
) : MviBasePresenter<V, VS>() {

    protected open val enabled: Boolean = true

    private val actions = PublishRelay.create<A>()

    protected abstract fun initialState(): VS

    protected abstract fun getIntents(): List<Observable<A>>

    protected abstract fun reduce(previousState: VS, action: A): Pair<VS, A?>

    /**
     * Actions join the same serial scan as intents.
     */
    protected fun dispatchAction(action: A) {
        actions.accept(action)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindIntents() {
        // scan emits initialState first. The follow-up is dispatched only after its state reaches
        // the view, so render sees each intermediate state. A reduce that always returns an action
        // loops forever.
        subscribeViewState(Observable.merge(getIntents() + actions)
            .scan(Pair<VS, A?>(initialState(), null)) { (previousState, _), action ->
                reduce(previousState, action)
            }
            .observeOn(schedulers.mainThreadScheduler)
            .doAfterNext { (_, removeFromDispatch) ->
                // dispatch the follow-up action returned by reduce
                removeFromDispatch?.let(this::dispatchAction)
            }
            .map { (state, _) -> state }
        ) { view, state -> (view as BaseMviController<VS, *, *>).render(state) }
    }
}
