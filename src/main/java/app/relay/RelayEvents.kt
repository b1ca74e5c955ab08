/*
 * Every function here, on the object and at top level, forwards its three arguments unchanged to
 * RelayEvents.emit, so any event code with any payload reaches a screen's relay through one path.
 * The relay receives a Kotlin Pair of code and value; nothing is stored between calls, and events
 * reach the relay in the order of the calls.
 */
package app.relay

import io.reactivex.functions.Consumer

/**
 * Pushes an (event code, value) pair onto a screen's event relay. The screens read these pairs back
 * by code (filterEvents, filterMapByIndex), so every name below does the same one thing; the names
 * differ only by call site.
 */
object RelayEvents {

    /**
     * The cast is unchecked, so a relay typed for another element type still receives the pair.
     * Code and value may both be null and are wrapped as they are; e.g. code 3 with Unit becomes
     * the pair (3, Unit).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun emit(code: Int?, value: Any?, relay: Consumer<*>) {
        (relay as Consumer<Any?>).accept(code to value)
    }

    /**
     * JvmStatic makes each alias a static method for Java callers as well; each one ends in the
     * same emit call.
     */
    @JvmStatic fun emitIntegerUnitPair(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun emitIntegerStringPair(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun emitEvent(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun emitSignal(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun emitText(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun emitValue(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun accept(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun acceptAction(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun acceptEvent(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun acceptInt(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun acceptPair(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun acceptString(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun acceptUnit(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun dispatch(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun publishIntegerPair(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun publishString(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun publishUnit(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun pushEvent(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun pushUnitEvent(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun send(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun sendEvent(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun sendTextEvent(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
    @JvmStatic fun sendUnit(code: Int?, value: Any?, relay: Consumer<*>) = emit(code, value, relay)
}

/**
 * These top-level functions give callers outside the object the same behaviour as emit.
 */
fun emitIntegerUnitPair(code: Int?, value: Any?, relay: Consumer<*>) = RelayEvents.emit(code, value, relay)

fun acceptEvent(code: Int?, value: Any?, relay: Consumer<*>) = RelayEvents.emit(code, value, relay)

fun dispatchEvent(code: Int?, value: Any?, relay: Consumer<*>) = RelayEvents.emit(code, value, relay)
