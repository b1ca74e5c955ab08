package app.mapping

import kotlinx.coroutines.runBlocking
import com.galnedex.wallet.rx.WalletRx
import java.util.concurrent.Callable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class DispatchCallable(val param: Int, val type: Int, val source: Any?) :
    Callable<Any?> {

    /**
     * Types other than 1 return the cart's items minus those whose id equals param, or null when
     * the cart or its items are null. The merged class also held a library's own task, which is not
     * kept here.
     */
    override fun call(): Any? {
         when (type) {
            1 -> return runBlocking { (source as WalletRx).wallet.getBankLinkageStatus(param) }
            else -> return (source as ShoppingCart?)?.items?.let { items -> items.filter { it.id != param} }
        }
    }

}
