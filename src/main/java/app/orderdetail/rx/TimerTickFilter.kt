package app.orderdetail.rx

class TimerTickFilter(val limit: Long, val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        // o must be a Long; otherwise this throws ClassCastException.
        val tick = o as Long

        // Passes the first tick, every third tick and the last one
        when (kind) {
            // With limit 7 this passes 0, 3, 6 and 7. Ticks past limit still pass when they are
            // multiples of 3.
            0 -> return tick == 0L || tick % 3 == 0L || tick == limit
            1 -> return tick == 0L || tick % 3 == 0L || tick == limit
            else -> return tick == 0L || tick % 3 == 0L || tick == limit
        }
    }
}
