package ru.ralvodex.base.domain.core.model

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers

/**
 * Each wish is passed to the actor unchanged, so Action and Wish are the same type. The actor
 * takes the current state first, then the wish.
 */
abstract class ActorReducerReactiveModelV2<Wish : Any, Effect, State : Any>(
    schedulers: AppSchedulers,
    initialState: State,
    actor: (State, Wish) -> Observable<out Effect>,
    reducer: State.(Effect) -> State
): ReactiveModelV2<Wish, Wish, Effect, State>(
    schedulers,
    initialState,
    { it },
    { wish, state -> actor(state, wish).map<Effect> { it } },
    reducer
)
