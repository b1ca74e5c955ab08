/*
 * Forwards an order evaluation to a relay, paired with an event code chosen by the kind given at
 * construction.
 */
package evaluation

import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation

class EvaluationEvent(
    private val relay: PublishRelay<Pair<Int, OrderEvaluation>>,
    // Selects the event code that is sent with the evaluation
    private val kind: Int
) : (OrderEvaluation) -> Unit {

    override fun invoke(evaluation: OrderEvaluation) {
        when (kind) {
            // Kind 0 tags the evaluation with 999902, and every other kind uses 999903.
            0 -> {
                relay.accept(999902 to evaluation)
            }
            else -> {
                relay.accept(999903 to evaluation)
            }
        }
    }
}
