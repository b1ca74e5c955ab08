package app.mapping

import kotlinx.coroutines.runBlocking
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.a
import com.galnedex.wallet.rx.WalletRx
import java.util.concurrent.Callable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class DispatchCallable(val param: Int, val type: Int, val source: Any?) :
    Callable<Any?> {

    /**
     * Types other than 0 and 1 return the cart's items minus those whose id equals param, or null
     * when the cart or its items are null.
     */
    override fun call(): Any? {
         when (type) {
            0 -> {
                source as IdGenerator
                // The accepted range is 0 to param inclusive; with param 100, a stored 101 resets.
                var value = a(source.a, "next_job_scheduler_id")
                // Out of range: store 1 as the next id and hand out 0
                if (value < 0 || value > param) {
                    val mPreferenceDao = source.a.d()
                    val preference = Preference("next_job_scheduler_id", 1L)
                    (mPreferenceDao as PreferenceDao_Impl).b(preference)
                    value = 0
                }
                return value
            }
            1 -> return runBlocking { (source as WalletRx).wallet.getBankLinkageStatus(param) }
            else -> return (source as ShoppingCart?)?.items?.let { items -> items.filter { it.id != param} }
        }
    }

}
