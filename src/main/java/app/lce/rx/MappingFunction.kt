/*
 * Adapts one untyped delegate to different input and output shapes, picked once by the
 * construction code. Some branches cast the input or the delegate's result. Others wrap the input
 * in an LceStateGeneric content or error state first. Codes 3 and 6 behave the same, as do 2 and
 * 5.
 */
package app.lce.rx

import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

class MappingFunction(
    val delegate: (Any?) -> Any?,
    startFrom: Int
) : (Any?) -> Any? {
    // Selects which mapping this instance performs.
    val event = startFrom

    override fun invoke(value: Any?): Any? {
        when (event) {
            // A wrong input or result type throws ClassCastException at the cast.
            0 -> return delegate.invoke(value as String) as CompletableSource
            1 -> return delegate.invoke(LceStateGeneric.error((value as Throwable), null) as LceState<Any>)
            2 -> return delegate.invoke(value as Throwable)
            3 -> return delegate.invoke(LceStateGeneric.content(value) as LceState<Any>)
            4 -> return delegate.invoke(value) as ObservableSource<Any>
            5 -> return delegate.invoke(value as Throwable)
            6 -> return delegate.invoke(LceStateGeneric.content(value) as LceState<Any>)
            else -> {
                // Any code outside 0 to 6, including negatives, lands here and behaves exactly
                // like code 1.
                return delegate.invoke(LceStateGeneric.error((value as Throwable), null) as LceState<Any>)
            }
        }
    }
}
