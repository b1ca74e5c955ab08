/*
 * Adapts one callback to two roles. As an Rx Function it casts the callback's output to the action
 * type picked by kind, and as a Google Play services completion listener it reports whether paying
 * is ready.
 */
package app.ui.functions

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.functions.Function
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.UpdateFilter
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSuggestSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.googlepay.GPayUtil
import timber.log.Timber

class ReadyToPayCallback(val onCompleteFun: (Any?) -> Any?, val kind: Int) :
    Function<Any, Any>,
    OnCompleteListener<Boolean> {

    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> onCompleteFun.invoke(t) as AddressChanged
            1 -> onCompleteFun.invoke(t) as AddressSuggestSelected
            // Kind 2 uses the bonuses UpdateFilter, while any other kind falls through to the
            // purchases-history class of the same name.
            2 -> onCompleteFun.invoke(t) as UpdateFilter
            else -> onCompleteFun.invoke(t) as ru.ralvodex.friendsclub.ui.history.mvi.purchases.UpdateFilter
        }
    }

        override fun onComplete(task: Task<Boolean>){
    val cardNetworksJson = GPayUtil.cardNetworksJson
    try {
    // getResult rethrows the task's failure as ApiException when that is its cause; a null result
    // is reported as false, so the callback receives false rather than null.
    val result = task.getResult(ApiException::class.java)
    Timber.d("isReadyToPayResult = ${result ?: false}")
    onCompleteFun.invoke(result ?: false)
}catch (e: ApiException){
    // Not ready to pay when the check fails
    Timber.e(e)
    onCompleteFun.invoke(false)
}
    }
}
