/*
 * Base for flow operators that read the upstream flow d and emit through the abstract h. collect
 * runs h in the collector's own coroutine when the context allows it, and otherwise falls back to
 * the channel path of ChannelFlow. On that path, d(scope) wraps the producer scope in a
 * SendingCollector, so h's emissions go into the channel.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext

public abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    overflow: BufferOverflow,
    @JvmField public val d: Flow<S>
) : ChannelFlow<T>(context, capacity, overflow) {

    final override suspend fun collect(collector: FlowCollector<T>) {
        // Collects without a channel when the contexts allow it.
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            // The operator's context adds nothing to the collector's context, so h runs in place
            // with no context switch.
            if (newContext == collectContext) {
                h(collector)
                return
            }
            // The dispatcher is the same but other elements differ. The context is switched
            // without dispatching, and the collector is wrapped so that it emits back in the
            // original context.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val emitContext = coroutineContext
                val target: FlowCollector<T> = if (collector is SendingCollector || collector is NopCollector) collector
                else UndispatchedContextCollector(collector, emitContext)
                withContextUndispatched(newContext, target, threadContextElements(newContext)) { h(it) }
                return
            }
        }
        // Reached for other capacities, or when the dispatchers differ.
        super.collect(collector)
    }

    final override suspend fun d(scope: ProducerScope<T>) {
        h(SendingCollector(scope))
    }

    final override fun toString(): String = "$d -> ${super.toString()}"

    public abstract suspend fun h(collector: FlowCollector<T>)
}
