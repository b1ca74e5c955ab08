/*
 * Helpers that wrap iterators and sequences for single use, skip, filter, map, flatten, generate,
 * join, concatenate and collect sequence elements. Most of them return lazy wrapper sequences that
 * do no work until iterated. The joining, counting and collecting functions instead walk the
 * receiver once, right away. Concatenation builds a two-element array of sequences and flattens
 * it, so the receiver's elements always come before the appended ones.
 */
@file:JvmName("SequencesKt")

package kotlin.sequences

import app.ui.actions.ControllerActions
import kotlin.collections.EmptyList
import kotlin.collections.EmptySet
import kotlin.collections.throwCountOverflow
import kotlin.text.appendElement

// Wraps the iterator in a sequence that can be iterated only once.
public fun <T> Iterator<T>.b(): ConstrainedOnceSequence<T> {
    // The lambda hands out the same iterator on every call, so c() limits the sequence to one
    // pass.
    return Sequence { this }.c()
}

public fun <T> Sequence<T>.c(): ConstrainedOnceSequence<T> {
    // A sequence that is already constrained is returned as is, so it is never wrapped twice.
    return if (this is ConstrainedOnceSequence) this else ConstrainedOnceSequence(this)
}

// Counts the elements, failing when the count overflows.
public fun <T> Sequence<T>.d(): Int {
    var count = 0
    for (element in this) {
        // Passing Int.MAX_VALUE wraps the counter to a negative value, and that wrap is what
        // raises the overflow.
        if (++count < 0) {
            throwCountOverflow()
        }
    }
    return count
}

// Skips the first count elements.
public fun <T> Sequence<T>.e(count: Int): Sequence<T> {
    require(count >= 0) { "Requested element count $count is less than zero." }
    // A count of zero returns the receiver itself. A DropTakeSequence takes the drop into itself
    // instead of being nested in a new wrapper.
    return if (count == 0) this else if (this is DropTakeSequence) this.drop(count) else DropSequence(this, count)
}

/**
 * The result is the shared EmptySequence, not a new object.
 */
public fun <T> f(): Sequence<T> = EmptySequence

// Keeps the elements matching the predicate.
public fun <T> Sequence<T>.g(predicate: (T) -> Boolean): FilteringSequence<T> {
    return FilteringSequence(this, true, predicate)
}

// Keeps the elements not matching the predicate.
public fun <T> Sequence<T>.h(predicate: (T) -> Boolean): FilteringSequence<T> {
    return FilteringSequence(this, false, predicate)
}

/**
 * Each element is turned into a sequence, and that sequence's iterator is drained before the next
 * element is transformed.
 */
public fun <T, R> Sequence<T>.i(transform: (T) -> Sequence<R>): FlatteningSequence<T, Sequence<R>, R> {
    return FlatteningSequence(this, transform) { it.iterator() }
}

// Calls nextFunction until it returns null.
public fun <T : Any> j(nextFunction: () -> T?): ConstrainedOnceSequence<T> {
    // The same function supplies the first element and every later one, ignoring the previous
    // value.
    return GeneratorSequence(nextFunction) { nextFunction() }.c()
}

public fun k(seedFunction: ControllerActions, nextFunction: (Any) -> Any?): Sequence<Any> {
    return GeneratorSequence(seedFunction, nextFunction)
}

// Starts with seed and applies nextFunction until it returns null.
public fun <T : Any> l(nextFunction: (T) -> T?, seed: T?): Sequence<T> {
    // A null seed gives an empty sequence, and nextFunction is never called.
    return if (seed == null) EmptySequence else GeneratorSequence({ seed }, nextFunction)
}

public fun <T> Sequence<T>.m(separator: String): String {
    val sb = StringBuilder()
    sb.append("")
    var count = 0
    for (element in this) {
        // The separator goes before every element except the first, so 1, 2, 3 with ", " gives "1,
        // 2, 3".
        if (++count > 1) sb.append(separator)
        sb.appendElement(element, null)
    }
    sb.append("")
    return sb.toString()
}

public fun <T, R> Sequence<T>.n(transform: (T) -> R): TransformingSequence<T, R> {
    return TransformingSequence(this, transform)
}

// Maps the elements and drops the null results.
public fun <T, R : Any> Sequence<T>.o(transform: (T) -> R?): FilteringSequence<R> {
    // The null test drops the null results, and the cast narrows the element type to non-null R.
    return TransformingSequence(this, transform).h { it == null } as FilteringSequence<R>
}

public fun <T> FlatteningSequence<*, *, T>.p(elements: Iterable<T>): FlatteningSequence<*, *, T> {
    val sequences = arrayOf(this, elements.asSequence())
    return sequences.asSequence().flatten()
}

public fun <T> Sequence<T>.q(elements: FlatteningSequence<*, *, T>): FlatteningSequence<*, *, T> {
    val sequences = arrayOf(this, elements)
    return sequences.asSequence().flatten()
}

// Appends a single element.
public fun <T> TransformingSequence<*, T>.r(element: T): FlatteningSequence<*, *, T> {
    val sequences = arrayOf(this, sequenceOf(element))
    return sequences.asSequence().flatten()
}

public fun <T> Sequence<T>.s(): List<T> {
    val iterator = iterator()
    // An empty or single-element sequence returns EmptyList or listOf(next), and no ArrayList is
    // created.
    if (!iterator.hasNext()) return EmptyList
    val next = iterator.next()
    if (!iterator.hasNext()) return listOf(next)
    val arrayList: ArrayList<T> = ArrayList<T>()
    arrayList.add(next)
    while (iterator.hasNext()) {
        arrayList.add(iterator.next())
    }
    return arrayList
}

public fun <T> ConstrainedOnceSequence<T>.t(): Set<T> {
    val iterator = iterator()
    if (!iterator.hasNext()) return EmptySet
    val next = iterator.next()
    // LinkedHashSet drops later duplicates and keeps first-seen order; the empty and single cases
    // skip creating it.
    if (!iterator.hasNext()) return setOf(next)
    val linkedHashSet: LinkedHashSet<T> = LinkedHashSet<T>()
    linkedHashSet.add(next)
    while (iterator.hasNext()) {
        linkedHashSet.add(iterator.next())
    }
    return linkedHashSet
}
