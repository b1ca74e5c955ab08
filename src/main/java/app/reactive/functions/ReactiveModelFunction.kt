/*
 * Runs one request through a ReactiveModel: act produces results from the request and the current
 * state, each result is reduced with currentState, and the reduced value is written back. The
 * three steps are this same class with different type codes, chained together in the type 0
 * branch.
 */
package app.reactive.functions

import app.rx.adapters.LambdaAdapter
import io.reactivex.functions.Consumer

import ru.ralvodex.base.domain.core.model.ReactiveModel

/**
 * Шаги RxJava-цепочки [ReactiveModel]:
 * 0 — выполнение запроса, 1 — свёртка результата с текущим состоянием,
 * иначе — сохранение нового состояния
 */
class ReactiveModelFunction(model: ReactiveModel<*, *, *>, val type: Int) : Function1<Any, Any?> {

    @Suppress("UNCHECKED_CAST")
    val model = model as ReactiveModel<Any?, Any?, Any?>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any): Any? {
        when (type) {
            0 -> {
                // Each item reads currentState after the previous one was stored, so results fold
                // in order: from S0, r1 gives S1 = reduce(S0, r1), and r2 then gives reduce(S1,
                // r2).
                return model.act(state, model.currentState)
                        .map(
                                LambdaAdapter(
                                        ReactiveModelFunction(
                                                model,
                                                1
                                        ),
                                        27
                                )
                        )
                        .doOnNext(
                                LambdaAdapter(
                                        ReactiveModelFunction(
                                                model,
                                                2
                                        ),
                                        28
                                ) as Consumer<Any?>
                        )
            }
            1 -> {
                return model.reduce(model.currentState, state)
            }
            else -> {
                model.currentState = state
                return Unit
            }
        }
    }
}
