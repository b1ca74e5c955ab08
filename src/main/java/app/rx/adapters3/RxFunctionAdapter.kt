/*
 * Writes its argument into ref: kind 0 records an error, kind 1 sets data, and other kinds set an
 * error, casting the argument to Throwable.
 */
package app.rx.adapters3

import com.galnedex.wallet.rx.ext.recordLceError
import com.galnedex.wallet.rx.ext.setLceData
import com.galnedex.wallet.rx.ext.setLceError
import kotlin.jvm.internal.Ref

class RxFunctionAdapter(
    val ref: Ref.ObjectRef<Any?>,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? = when (kind) {
        0 -> ref.recordLceError(data as Throwable)
        1 -> ref.setLceData(data)
        else -> ref.setLceError(data as Throwable)
    }
}
