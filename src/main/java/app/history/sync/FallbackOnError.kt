/*
 * Turns any error into the stored fallback list, whatever the kind.
 */
package app.history.sync

import io.reactivex.functions.Function

class FallbackOnError<T>(val fallback: List<T>, val kind: Int) : Function<Throwable, Any?> {
  override fun apply(t: Throwable): Any? = fallback
}
