/*
 * Two-purpose lambda for the sale detail pager, chosen by kind. Kind 0 turns a Sale into an
 * Observable that builds a shareable link. Every other kind turns a loading state into a Boolean.
 * These results match the ObservableSource cast and the Boolean predicate cast in LambdaWrapper.
 */
package sale.details

import android.net.Uri
import io.reactivex.Observable
import app.mvi.callbacks.ControllerAction
import app.mapping4.AppsFlyerLinkSource
import app.funding.RxLambdaAdapter
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreaterImpl
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.DetailPagerPresenter

class SaleLinkMapper(@JvmField val presenter: DetailPagerPresenter, @JvmField val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when(kind) {
            0 -> {
                // The link is a fixed prefix plus the sale id; for a sale with id 42 it ends in
                // "/42".
                val uri = Uri.parse("https://app.example/promo/id/" + (p1 as Sale).id)
                // The sale's title, description and image URL go to the link source with the URI,
                // and each emitted link is mapped through a controller action tied to the same
                // sale.
                Observable.create(AppsFlyerLinkSource((presenter.linkCreater as DynamicLinksCreaterImpl), uri, p1.title, p1.description, p1.imgUrl)).map(RxLambdaAdapter(ControllerAction(p1, 25), 11))
            }
            else -> {
                (p1 as LceStateGeneric<*, *>).content.let { (it as Sale).run { id == presenter.params.saleId }}
            }
        }
    }
}
