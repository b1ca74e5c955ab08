/*
 * Implements one Function1 whose behaviour is picked by configuredType, with the three constructor
 * slots cast to whatever the chosen branch needs and the invoke argument used as that branch's
 * input. The branches range from an MVI step that feeds a reactor's actions back into a model,
 * through address picking, code confirmation, Epoxy model building, price mapping and file
 * sharing, to two order-payment Single chains. No state is kept between calls. Each invoke reads
 * only the constructor values and its argument, and a value of the wrong type fails with
 * ClassCastException at its cast.
 */
package app.reactive.functions

import app.rx.RxFunction as ConsumerAdapter
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.core.content.FileProvider

import app.rx.RxFunction as ConfiguredFunction2

import app.dispatch2.SwitchFunction
import app.mapping2.CombinedRequest
import app.shoppingcart.mapping.OrderPayCallable
import app.shoppingcart.mapping.OrderPayResultFunction
import app.dispatch4.DispatchFunction
import app.orders.mapping.PaymentSuccessMapper
import app.orders.mapping.PaymentErrorMapper
import app.rx.RxFunction as FunctionWrapper
import app.rx.RxFunction as FunctionBridge

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selsalix.domain_price_checker.shop_scan.Product
import com.selsalix.repositories_price_checker.shop_scan.ProductsRepositoryImpl

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn

import java.io.File

import ru.ralvodex.base.domain.core.model.ReactiveModelV2
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.models.sag.SAGProductPriceResponseNM
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterVariant
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.orders.OrderCreation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.orderdetail.ShoppingCartDetailDomainModelImpl
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.friendsclub.repository.shop.GoOrderCreationRepositoryImpl
import ru.ralvodex.friendsclub.repository.wallet.WalletRepositoryImpl
import ru.ralvodex.friendsclub.ui.gaming.mvi.GamingActivity
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.CatalogEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.EpoxyPromotionCarouselBuilder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.MainPromotionUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionsEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.controllers.ProductFilterEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models.EpoxyFilterColorListBuilder
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.AddressUi
import ru.ralvodex.friendsclub.util.AndroidResourceReader
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

import timber.log.Timber

/**
 * ConfiguredFunction - функция с набором сценариев, выбираемых по configuredType;
 * смысл полей mOne, changeState и everything зависит от сценария
 */
class ConfiguredFunction(
        val mOne: Any?,
        val changeState: Any?,
        val everything: Any?,
        val configuredType: Int
) : Function1<Any?, Any?> {

    /**
     * Builds the type 0 reactor step. The arguments arrive as mOne, everything, changeState and
     * are reordered into the primary constructor's mOne, changeState, everything order.
     */
    constructor(
            mOne: Function2<*, *, *>,
            everything: ReactiveModelV2<*, *, *, *>,
            changeState: Function2<*, *, *>
    ) : this(mOne, changeState, everything, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(upstream: Any?): Any? {
        // Any configuredType outside 0 to 9 falls to the else branch, so an unexpected code runs
        // the cart payment path rather than failing.
        when (configuredType) {
            0 -> {
                // reactor возвращает поток действий для текущего состояния модели
                val reactor = mOne as Function2<Any?, Any?, Any?>
                val model = everything as ReactiveModelV2<*, *, *, *>
                // changeState должен вызываться на каждом Action
                val changeState = changeState as Function2<Any?, Any?, Any?>
                // blockingFirst blocks the calling thread until stateStream emits, so the reactor
                // sees one state snapshot taken when this step runs; an empty stateStream makes
                // blockingFirst throw NoSuchElementException.
                val observable = reactor.invoke(model.stateStream.blockingFirst()!!, upstream) as Observable<Any>
                // The side effect is only attached, so nothing runs until the caller subscribes;
                // each emitted action is then handed to the ConsumerAdapter wrapping
                // SwitchFunction, built from the model and changeState, before it goes downstream.
                return observable.doOnNext(
                        ConsumerAdapter(
                                SwitchFunction(3, model, changeState),
                                1
                        )
                )
            }
            1 -> {
                val onSelected = mOne as Function1<Any?, Any?>
                val addresses = changeState as List<AddressUi>
                val dialog = everything as BottomSheetDialog
                // upstream is the clicked position, used as an index into addresses; a position
                // outside the list throws IndexOutOfBoundsException before the callback or the
                // dismissal runs.
                onSelected.invoke(addresses[upstream as Int].address)
                // The dialog may already be closed, so dismissal is skipped unless it is still
                // showing.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                return Unit
            }
            2 -> {
                val repository = mOne as AuthenticationRepositoryImpl
                val first = changeState as String
                val second = everything as String
                val code = upstream as String
                // The two constructor strings and the entered code are combined into one
                // CombinedRequest for repository.api.anyState, and whatever anyState returns is
                // passed back without being subscribed here.
                return repository.api.anyState(CombinedRequest(first, second, code) as (AuthState, SparApi) -> Single<Any>)
            }
            3 -> {
                // with makes the controller the implicit receiver while promoCarousel is called on
                // the builder passed in as upstream, and the result of that call is returned.
                return with(everything as CatalogEpoxyController) {
                        (upstream as EpoxyPromotionCarouselBuilder).promoCarousel(
                        mOne as SimpleCategory,
                        changeState as MainPromotionUi)
                }
            }
            4 -> {
                // Takes the same inputs as type 3, but calls PromotionsEpoxyController directly
                // with the builder as the last argument.
                return (everything as PromotionsEpoxyController).buildCarouselModels(
                        mOne as SimpleCategory,
                        changeState as MainPromotionUi,
                        upstream as EpoxyPromotionCarouselBuilder
                )
            }
            5 -> {
                // Like type 3, this runs inside with on the filter controller and configures the
                // color builder from the ColorList component and its color variants.
                return with(everything as ProductFilterEpoxyController) {
                        (upstream as EpoxyFilterColorListBuilder).configureColorFilter(
                        mOne as FilterComponentUi.ColorList,
                        changeState as List<FilterVariant.Color>)
                }
            }
            6 -> {
                val repository = mOne as ProductsRepositoryImpl
                val barcode = changeState as String
                val shopId = everything as String
                val response = upstream as SAGProductPriceResponseNM
                // Only an exact, case-sensitive "KG" unit picks the first string resource; any
                // other unit, including null, picks the second.
                val unitResId = if (response.unit == "KG") 2131953587 else 2131953588
                val unitName = (repository.resourceReader as AndroidResourceReader).getString(unitResId)
                // For example, a discount of 12.1 gives 13, 12.0 stays 12, and a missing discount
                // gives 0.
                val discount = response.discount
                // скидка округляется вверх до целого процента
                val discountPercent = if (discount != null) Math.ceil(discount).toInt() else 0
                // Product takes the barcode from changeState and the shop id from everything, so
                // those two constructor slots must be filled in that order.
                return Product(
                        response.productId,
                        shopId,
                        response.name,
                        response.price,
                        unitName,
                        response.originalPrice,
                        barcode,
                        discountPercent,
                        response.isAlcohol,
                        response.isMarked
                )
            }
            7 -> {
                val webAppInterface = mOne as GamingActivity.WebAppInterface
                val link = changeState as String
                val activity = everything as GamingActivity
                // A null file skips the image path and shares only the link text.
                val file = upstream as File?
                if (file != null) {
                    // The interface is an inner class of the activity passed in; its outer instance
                    // is not reachable from here, so that activity hosts the share.
                    val hostActivity = activity
                    try {
                        val uri: Uri? = try {
                            // getUriForFile throws IllegalArgumentException when the file lies
                            // outside the paths configured for the provider with authority
                            // packageName plus ".fileprovider". That case becomes a null URI
                            // instead of reaching the outer catch.
                            FileProvider.getUriForFile(hostActivity, hostActivity.packageName + ".fileprovider", file)
                        } catch (e: IllegalArgumentException) {
                            Timber.e(e, "Error creating FileProvider URI")
                            null
                        }
                        if (uri != null) {
                            val intent = Intent("android.intent.action.SEND")
                            intent.setType("image/jpeg")
                            intent.putExtra("android.intent.extra.STREAM", uri)
                            // The read grant lets the app picked in the chooser open the content
                            // URI for this intent.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            hostActivity.startActivity(
                                    Intent.createChooser(
                                            intent,
                                            "\u041f\u043e\u0434\u0435\u043b\u0438\u0442\u044c\u0441\u044f \u0438\u0437\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u0435\u043c"
                                    )
                            )
                        } else {
                            // When no URI could be made, the user sees a toast and the link is
                            // still shared as text.
                            Toast.makeText(
                                    hostActivity,
                                    "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0440\u0438 \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u0438 \u0441\u0441\u044b\u043b\u043a\u0438 \u043d\u0430 \u0444\u0430\u0439\u043b",
                                    Toast.LENGTH_SHORT
                            ).show()
                            hostActivity.shareTextViaChooser(link)
                        }
                    } catch (e: Exception) {
                        // Any other failure, such as startActivity throwing, only logs and shows a
                        // toast; unlike the URI failure, no text share follows.
                        Timber.e(e, "Error sharing image file")
                        Toast.makeText(
                                hostActivity,
                                "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0440\u0438 \u0448\u0430\u0440\u0438\u043d\u0433\u0435 \u0438\u0437\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u044f",
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    activity.shareTextViaChooser(link)
                }
                // Unit is returned on every path, including after a caught exception.
                return Unit
            }
            8 -> {
                val repository = mOne as WalletRepositoryImpl
                val first = changeState as String
                val second = everything as String
                val code = upstream as String
                // The code from upstream goes first, then the changeState and everything strings.
                // subscribeOn only sets the scheduler used once the caller subscribes, so the
                // returned Single does no work by itself.
                return repository.wallet.confirmCode(code, first, second)
                        .subscribeOn((repository.schedulers as DefaultAppSchedulers).ioScheduler)
            }
            9 -> {
                val method = mOne as PaymentMethod
                val token = changeState as String?
                val model = everything as OrderCreationModelImpl
                val creation = upstream as OrderCreation
                val id = creation.id
                // The when is an expression, so it must cover every PaymentMethod subtype.
                // GooglePay is the only case that uses token, and a null token there throws
                // NullPointerException at !!.
                val pay: OrderPay = when (method) {
                    is PaymentMethod.Card -> OrderPay.Card(id, method)
                    is PaymentMethod.GooglePay -> OrderPay.GooglePay(token!!, id, method)
                    is PaymentMethod.BindedCard -> OrderPay.BindedCard(id, method)
                    is PaymentMethod.CardOnDelivery -> OrderPay.CardOnDelivery(id, method)
                    is PaymentMethod.Sbp -> OrderPay.Sbp(id, method)
                    is PaymentMethod.Wallet -> OrderPay.Wallet(id, method)
                }
                val repository = model.orderCreationRepository as GoOrderCreationRepositoryImpl
                // подготовка запроса оплаты, отправка и разбор ответа
                val callable = SingleFromCallable(OrderPayCallable(pay, 0))
                // The chain is equivalent to fromCallable, flatMap, map, map and onErrorReturn
                // built from RxJava's operator classes. OrderPayCallable runs at subscription, and
                // its result goes to DispatchFunction with the repository and pay. That response
                // is then mapped by OrderPayResultFunction and finally by PaymentSuccessMapper.
                val flatMap = SingleFlatMap(
                        callable,
                        ConfiguredFunction2(DispatchFunction(1, repository, pay), 27) as io.reactivex.functions.Function<Any, Single<Any>>
                )
                val payResult = SingleMap(flatMap, ConfiguredFunction2(OrderPayResultFunction(pay, 0), 28))
                val paymentState = SingleMap(payResult, FunctionWrapper(PaymentSuccessMapper(id, method, 0), 13))
                // Because a supplier is given, SingleOnErrorReturn replaces an error from any
                // earlier step with the value from PaymentErrorMapper and ignores the null
                // default. Payment failures therefore arrive as a normal value.
                return SingleOnErrorReturn(paymentState, PaymentErrorMapper(id, method, 0), null)
            }
            else -> {
                val model = mOne as ShoppingCartDetailDomainModelImpl
                val method = changeState as PaymentMethod
                val token = everything as String?
                val creation = upstream as OrderCreation
                val id = creation.id
                // Delegates the request to the cart model's requestPayment instead of building
                // OrderPay here; token may be null and is passed on unchecked.
                val single = model.requestPayment(id, method, token) as Single<Any>
                val paymentState = SingleMap(single, FunctionBridge(PaymentSuccessMapper(id, method, 1), 15))
                // As in type 9, errors become a PaymentErrorMapper value rather than an error
                // signal.
                return SingleOnErrorReturn(paymentState, PaymentErrorMapper(id, method, 1), null)
            }
        }
    }
}
