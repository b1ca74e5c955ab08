/*
 * Holds stateless helpers for building calendars, forwarding value pairs to RxRelay relays,
 * binding Toothpick singletons, combining hash codes and assembling strings with StringBuilder.
 * Each typed hash helper combines a seed a with the value's hash code and a multiplier b as (a +
 * hash) * b. String helpers that take a StringBuilder append to the caller's own builder, so its
 * content changes as well as being returned as text.
 */
package app.relay

import com.jakewharton.rxrelay2.PublishRelay
import kotlin.jvm.internal.Intrinsics
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import toothpick.config.Module
import java.io.IOException
import java.util.ArrayList
import java.util.GregorianCalendar

object Utils {
    /**
     * Starts from the current date and time and overrides one field; newCalendar(Calendar.MONTH,
     * 0) gives the present moment moved into January.
     */
    fun newCalendar(field: Int, value: Int): GregorianCalendar {
        return GregorianCalendar().apply {
            set(field, value)
        }
    }

    /**
     * JvmStatic exposes this to Java callers as a static method; the values and relay are
     * forwarded to RelayEvents.emit unchanged.
     */
    @JvmStatic
    fun publishIntegerPair(a: Int?, b: Int?, relay: PublishRelay<*>) {
        RelayEvents.emit(a, b, relay)
    }

    fun publishProductPair(id: Int?, productItem: ProductItem, relay: PublishRelay<*>) {
        RelayEvents.emit(id, productItem, relay)
    }

    fun <T> bindSingleton(module: Module?, paramName: String, interfaceType: Class<T>, implementation: Class<out T>) {
        // Throws when module is null, naming paramName in the error, so the !! below cannot fail.
        Intrinsics.checkNotNullParameter(module, paramName)
        // singleton makes Toothpick reuse one implementation instance for every injection of the
        // interface within that module's scope.
        module!!.bind(interfaceType).to(implementation).singleton()
    }

    fun hashDouble(a: Int, b: Int, v: Double): Int {
        // Int arithmetic wraps silently on overflow here and in the other hash helpers.
        return (a + v.hashCode()) * b
    }

    fun hashInt(v: Int, a: Int, b: Int): Int {
        // Int hashCode is the value itself, so hashInt(5, 3, 31) gives (3 + 5) * 31 = 248.
        return (a + v.hashCode()) * b
    }

    fun hashSum(a: Int, b: Int, c: Int, d: Int): Int {
        // A plain sum with no multiplier; overflow wraps.
        return a + b + c + d
    }

    fun hashString(a: Int, b: Int, s: String): Int {
        return (a + s.hashCode()) * b
    }

    fun hashBoolean(a: Int, b: Int, v: Boolean): Int {
        // Boolean hashCode is 1231 for true and 1237 for false, so hashBoolean(0, 31, true) gives
        // 38161.
        return (a + v.hashCode()) * b
    }

    fun hashLong(v: Long, a: Int, b: Int): Int {
        // Long hashCode XORs the high and low 32 bits, so small non-negative values hash to
        // themselves.
        return (a + v.hashCode()) * b
    }

    fun checkEqual(a: String?, paramName: String, x: String?, y: String?): Boolean {
        // a is only checked for null and plays no part in the result; two null strings compare
        // equal.
        Intrinsics.checkNotNullParameter(a, paramName)
        return x == y
    }

    fun getFromEnd(n: Int, list: List<*>): Any? {
        // n counts from the end starting at 1: n = 1 gives the last element, while n = 0 or n
        // above the size throws IndexOutOfBoundsException.
        return list[list.size - n]
    }

    fun getFromEndList(list: ArrayList<*>, n: Int): Any? {
        return list[list.size - n]
    }

    // StringBuilder / string helpers
    fun appendLong(l: Long, initial: String): String {
        val sb = StringBuilder(initial)
        sb.append(l)
        return sb.toString()
    }

    fun appendMessage(e: Exception, sb: StringBuilder): String {
        // A null message is appended as the text null.
        sb.append(e.message)
        return sb.toString()
    }

    fun concatLong(prefix: String, l: Long, suffix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(l)
        sb.append(suffix)
        return sb.toString()
    }

    fun concatException(prefix: String, e: IOException): String {
        val sb = StringBuilder(prefix)
        // Appends the exception's toString, which is its class name followed by its message when
        // there is one.
        sb.append(e)
        return sb.toString()
    }

    fun concatProduct(prefix: String, item: ProductItem, suffix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(item)
        sb.append(suffix)
        return sb.toString()
    }

    fun concatCart(prefix: String, item: ShoppingCart, suffix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(item)
        sb.append(suffix)
        return sb.toString()
    }

    fun concatLive(prefix: String, item: ShoppingCartLive, suffix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(item)
        sb.append(suffix)
        return sb.toString()
    }

    fun appendIntChar(sb: StringBuilder, a: Int, c: Char): String {
        sb.append(a)
        sb.append(c)
        return sb.toString()
    }

    fun appendIntString(sb: StringBuilder, a: Int, s: String): String {
        sb.append(a)
        sb.append(s)
        return sb.toString()
    }

    fun appendLongString(sb: StringBuilder, n: Long, s: String): String {
        sb.append(n)
        sb.append(s)
        return sb.toString()
    }

    fun appendStringChar(sb: StringBuilder, s: String, c: Char): String {
        sb.append(s)
        sb.append(c)
        return sb.toString()
    }

    fun appendStrings(sb: StringBuilder, s1: String, s2: String): String {
        sb.append(s1)
        sb.append(s2)
        return sb.toString()
    }

    fun appendBooleanString(sb: StringBuilder, v: Boolean, s: String): String {
        sb.append(v)
        sb.append(s)
        return sb.toString()
    }

    fun concatBooleanStrings(a: Boolean, s: String, t: String, u: String, v: String): String {
        // The boolean follows the prefix s directly, ahead of t, u and v.
        val sb = StringBuilder(s)
        sb.append(a)
        sb.append(t)
        sb.append(u)
        sb.append(v)
        return sb.toString()
    }

    fun buildIntStrings(s: String, t: String, n: Int, u: String, v: String): StringBuilder {
        // The number follows s directly, before t, so the output order differs from the parameter
        // order: ("a", "b", 7, "c", "d") gives "a7bcd".
        return StringBuilder(s).append(n).append(t).append(u).append(v)
    }

    fun buildTwoStrings(s: String, t: String, u: String): StringBuilder {
        return StringBuilder(s).append(t).append(u)
    }

    fun buildBooleanStrings(a: Boolean, s: String, t: String, u: String, v: String): StringBuilder {
        // Returns the builder rather than a String so callers can keep appending; the boolean sits
        // right after s.
        return StringBuilder(s).append(a).append(t).append(u).append(v)
    }
}
