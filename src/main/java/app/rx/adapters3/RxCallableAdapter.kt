/*
 * Calls resetLce on ref when kind is 0 and clearLce for any other kind.
 */
package app.rx.adapters3

import com.galnedex.wallet.rx.ext.clearLce
import com.galnedex.wallet.rx.ext.resetLce
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class RxCallableAdapter(val ref: Ref.ObjectRef<Any?>, val kind: Int) :
    Callable<Any?> {

    override fun call(): Any? = when (kind) {
        0 -> ref.resetLce()
        else -> ref.clearLce()
    }
}
