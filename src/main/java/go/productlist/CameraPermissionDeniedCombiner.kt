/*
 * RxJava combiner that drops the Unit trigger and wraps the Boolean in CameraPermissionDenied.
 */
package go.productlist

import io.reactivex.functions.BiFunction

class CameraPermissionDeniedCombiner: BiFunction<Unit, Boolean, Any> {
    override fun apply(t1: Unit, t2: Boolean): Any = CameraPermissionDenied(t2)
}
