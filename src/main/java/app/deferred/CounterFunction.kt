/*
 * Wraps small lambdas behind one function type, chosen by kind, that read or write an IntRef
 * counter shared with the code that created it.
 */
package app.deferred

import kotlin.jvm.internal.Ref
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.domain.entities.stories.Story

class CounterFunction(
        val counter: Ref.IntRef,
        val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any =
            when (kind) {
                0 -> {
                    // A story whose slides are null stores 0.
                    counter.element = (p1 as Story).slides?.size ?: 0
                    Unit
                }
                // Returns true while the counter is still 0, or for a guest state at any count.
                1 -> (p1 as AuthState).let { counter.element == 0 || it is GuestState }
                else -> {
                    counter.element++
                    Unit
                }
            }

}
