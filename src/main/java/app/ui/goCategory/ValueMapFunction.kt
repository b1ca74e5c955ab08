package app.ui.goCategory

import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

/**
 * Lets a Kotlin mapper stand where RxJava wants a [Function]. [kind] numbers the call site, as the
 * other adapters here do; every kind maps the value through [mapper].
 */
class ValueMapFunction(private val mapper: Function1<Any, Any>, private val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = mapper.invoke(t)
}
