/*
 * Wraps one Kotlin function so it can be passed where an RxJava Function, Predicate or Consumer,
 * or a Play Services task success or failure listener, is expected. Each interface method casts
 * function to the class that method needs and then invokes it. apply also uses kind to choose both
 * the class and the result type. Callers must pair the wrapped function with the role the adapter
 * plays: for example, an adapter that holds an ActionMapper but is used as a Consumer fails with
 * ClassCastException.
 */
package app.functions.adapters

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import app.dispatch3.DispatchFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import mapping.StateMapper
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.card.mvi.more.CloseClicked
import ru.ralvodex.friendsclub.ui.card.mvi.more.PageFinished
import ru.ralvodex.friendsclub.ui.card.mvi.more.PageStarted
import ru.ralvodex.friendsclub.ui.card.mvi.more.ReceivedError
import ru.ralvodex.friendsclub.ui.card.mvi.more.ReceivedSslError
import ru.ralvodex.friendsclub.ui.card.mvi.more.Retry
import ru.ralvodex.friendsclub.ui.card.mvi.more.WebViewClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.BarcodeSearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.CameraPermissionGranted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.CategoryState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.OpenCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.SearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ChangeProductQuantity
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ChangeProductUntil
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.DecrementProductQuantity
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.DeleteProductDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.IncrementProductQuantity
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ProductSwipeMenuStateChange
import story.ScreenActions
import app.dispatch2.SwitchFunction
import timber.log.Timber

/** Adapts a Kotlin function to Rx and Play Services callbacks; [kind] selects the mapping in [apply]. */
class FunctionAdapter(
    val function: Function1<*, *>,
    val kind: Int,
) : Function<Any, Any>,
    Predicate<Any>,
    Consumer<Any>,
    OnSuccessListener<Any>,
    OnFailureListener {
    /**
     * The result casts only check the type, so if this kind does not match the wrapped
     * ActionMapper's kind, the mismatch shows up as ClassCastException. For example, kind 13 needs
     * an ActionMapper built with kind 4, whose result is a WebViewClicked. Kinds without a branch
     * here, such as 7, fall to else and must produce a ShoppingCartUpdated.
     */
    override fun apply(t: Any): Any = when (kind) {
        // The function is called, but its result is ignored, and DeleteProductDismissed is
        // returned whatever it produced.
        0 -> {
            (function as ActionFunction).invoke(t)
            DeleteProductDismissed
        }
        1 -> (function as ActionFunction).invoke(t) as IncrementProductQuantity
        2 -> (function as ActionFunction).invoke(t) as DecrementProductQuantity
        3 -> (function as ActionFunction).invoke(t) as ChangeProductQuantity
        4 -> (function as ActionFunction).invoke(t) as ChangeProductUntil
        5 -> (function as ActionFunction).invoke(t) as ProductSwipeMenuStateChange
        6 -> (function as ActionMapper).invoke(t) as ScreenActions.SlideLoaded
        8 -> (function as ActionMapper).invoke(t) as ScreenActions.UpdateSlide
        // As in the other fixed-result branches, the mapper is still invoked first. An input that
        // its kind cannot cast therefore throws before CloseClicked is returned.
        12 -> {
            (function as ActionMapper).invoke(t)
            CloseClicked
        }
        13 -> (function as ActionMapper).invoke(t) as WebViewClicked
        14 -> (function as ActionMapper).invoke(t) as PageStarted
        15 -> (function as ActionMapper).invoke(t) as PageFinished
        16 -> (function as ActionMapper).invoke(t) as ReceivedError
        // Kinds 17 and 26 expect a DispatchFunction instead of an ActionMapper, and kind 17 makes
        // apply return a Boolean.
        17 -> (function as DispatchFunction).invoke(t) as Boolean
        18 -> {
            (function as ActionMapper).invoke(t)
            ReceivedSslError
        }
        19 -> {
            (function as ActionMapper).invoke(t)
            Retry
        }
        20 -> (function as ActionMapper).invoke(t) as ShoppingCartLiveUpdated
        21 -> (function as ActionMapper).invoke(t) as OpenCategory
        22 -> {
            (function as ActionMapper).invoke(t)
            SearchClicked
        }
        23 -> {
            (function as ActionMapper).invoke(t)
            BarcodeSearchClicked
        }
        24 -> {
            (function as ActionMapper).invoke(t)
            CameraPermissionGranted
        }
        25 -> {
            (function as ActionMapper).invoke(t)
            CameraPermissionDialogDismissed
        }
        26 -> (function as DispatchFunction).invoke(t) as LceState<*>
        27 -> (function as ActionMapper).invoke(t) as CategoryState
        28 -> {
            (function as ActionMapper).invoke(t)
            OpenShoppingCart
        }
        else -> (function as ActionMapper).invoke(t) as ShoppingCartUpdated
    }

    /**
     * The result is discarded, and any exception thrown by the function reaches the Rx caller.
     */
    override fun accept(t: Any) {
        (function as DispatchFunction).invoke(t)
    }

    /**
     * The DispatchFunction must return a Boolean for every input. Any other result throws
     * ClassCastException, and a null result also fails the cast because the target type is
     * non-null.
     */
    override fun test(t: Any): Boolean = (function as DispatchFunction).invoke(t) as Boolean

    /**
     * The task result may be null and is passed on unchanged.
     */
    override fun onSuccess(t: Any?) {
        (function as SwitchFunction).invoke(t)
    }

    /**
     * The StateMapper runs before logging, so if it throws, Timber never records the exception.
     */
    override fun onFailure(exception: Exception) {
        (function as StateMapper).invoke(exception)
        Timber.e(exception)
    }
}
