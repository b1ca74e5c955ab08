/*
 * Adapts a Kotlin mapper to an RxJava Function so it can be passed to operators such as map, with
 * caseIndex fixing the type that the mapper's result is cast to. Every case except case 2 calls
 * the mapper on the value unchanged and casts the result. A mapper returning the wrong type
 * therefore throws ClassCastException inside the operator, which RxJava delivers downstream as
 * onError. Case 2 instead treats the value as a Throwable, feeds the mapper an error
 * LceStateGeneric, and returns the result without a cast.
 */
package app.dispatch3

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.ads.Ad
import ru.ralvodex.friendsclub.domain.entities.catalog.go.Service
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.sale.WeeklyCatalog
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponInfoModel
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponModel
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.FundingInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Form
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormDraft
import ru.ralvodex.friendsclub.ui.history.mvi.tabs.OpenFilter

/**
 * List cases cast only to List<*>, so the element types are never checked here.
 */
class RxFunctionAdapter(val mapper: (Any?) -> Any?, val caseIndex: Int): Function<Any?, Any?> {
	override fun apply(value: Any): Any? = when(caseIndex)
	{
    	0 -> run {
mapper(value
) as OpenFilter
    	}
    	1 -> run {
mapper(value
) as List<*>
    	}
    	2 -> run {
// Wraps the throwable in an error state with a null second argument. A value that is not a
// Throwable fails before the mapper runs.
mapper(LceStateGeneric
    	.
    	error<Any, Throwable>(value
    	as Throwable
	 ,null)
    	
)
    	}
    	3 -> run {
mapper(value
) as List<*>
    	}
    	4 -> run {
mapper(value
) as PersonalPromotion
    	}
    	5 -> run {
mapper(value
) as WeeklyCatalog
    	}
    	6 -> run {
mapper(value
) as ShoppingCart
    	}
    	7 -> run {
mapper(value
) as List<*>
    	}
    	8 -> run {
mapper(value
) as ShoppingCart
    	}
    	// Cases 6, 8, 9 and 11 behave identically; only the mapper supplied at construction
    	// distinguishes them.
    	9 -> run {
mapper(value
) as ShoppingCart
    	}
    	10 -> run {
mapper(value
) as List<*>
    	}
    	11 -> run {
mapper(value
) as ShoppingCart
    	}
    	12 -> run {
mapper(value
) as List<*>
    	}
    	13 -> run {
mapper(value
) as ProductItem
    	}
    	14 -> run {
mapper(value
) as Ad
    	}
    	15 -> run {
mapper(value
) as CatalogSearchResponse
    	}
    	16 -> run {
mapper(value
) as ProductItem
    	}
    	17 -> run {
mapper(value
) as Service
    	}
    	18 -> run {
mapper(value
) as FavoriteResponse
    	}
    	19 -> run {
mapper(value
) as ProductDetail
    	}
    	20 -> run {
mapper(value
) as CatalogSearchResponse
    	}
    	21 -> run {
mapper(value
) as MarketPlace
    	}
    	22 -> run {
mapper(value
) as CouponModel
    	}
    	23 -> run {
mapper(value
) as CouponInfoModel
    	}
    	24 -> run {
mapper(value
) as BankLinkageResult
    	}
    	25 -> run {
mapper(value
) as FundingInfo
    	}
    	26 -> run {
mapper(value
) as Form
    	}
    	27 -> run {
mapper(value
) as FormDraft
    	}
    	// Behaves the same as case 27, and both cast the result to FormDraft.
    	28 -> run {
mapper(value
) as FormDraft
    	}
    	else -> run {
// Every index not listed above, including negative numbers and 29 or higher, casts the result to
// VersionInfo.
mapper(value
) as VersionInfo
    	}
	}
}
