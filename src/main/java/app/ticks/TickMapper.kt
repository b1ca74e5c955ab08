package app.ticks

/**
 * Each tick of a polling timer stands for the request it polls: the tick value itself is dropped
 * and [key] (the pending link or request id) goes on.
 */
class TickMapper(val key: Int, val kind: Int) : (Any?) -> Any? {

    override fun invoke(tick: Any?): Any? = key
}
