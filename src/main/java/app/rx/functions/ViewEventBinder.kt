/*
 * Bundles several small callbacks into one class, and the mode chosen at construction decides what
 * each call returns. As an Rx Function it yields a main-thread scheduler, an empty list or a fixed
 * string. As a view-to-Observable lambda it casts the MVP view to a particular controller and
 * exposes one of its event streams. It also starts a Firebase token request for a Single, supplies
 * a no-op image event listener and applies window insets as padding. Each entry point reads mode
 * on its own, so the same number means different things in apply and invoke.
 */
package app.rx.functions

import android.os.Looper
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import coil.EventListener
import coil.request.ImageRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import push.TokenEmitterListener
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.MainActivity
import ru.ralvodex.friendsclub.SparApplication
import ru.ralvodex.friendsclub.ui.card.mvi.info.CardInfoController
import ru.ralvodex.friendsclub.ui.card.mvi.more.MoreController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.GoCategoryController
import ru.ralvodex.friendsclub.ui.wallet.mvi.webview.KdPayWebViewController
import story.SlideController

class ViewEventBinder(val mode: Int) : (MvpView) -> Observable<Any>, Function<Any?, Any?>, EventListener.Factory, OnApplyWindowInsetsListener, SingleOnSubscribe<Any?> {
    /**
     * Mode 10 builds a scheduler on the main looper and mode 1 gives an empty list. Every other
     * mode, including those meant for invoke, returns the fixed string.
     */
    override fun apply(t: Any): Any? {
        when (mode) {
            10 -> {
                val defaultValue = SparApplication.DEFAULT_VALUE
                return AndroidSchedulers.from(Looper.getMainLooper())
            }
            1 -> return emptyList<Any?>()
            else -> return "__PUSH_KIT_TOKEN__"
        }
    }

    override fun subscribe(it: SingleEmitter<Any?>) {
        // Each listener wraps the same emitter. The completion listener runs on both success and
        // failure of the token task, while the failure listener runs only on failure.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenEmitterListener(it)).addOnFailureListener(TokenEmitterListener(it))
    }

    /**
     * Ignores both mode and the request, so every image load gets the no-op listener.
     */
    override fun create(request: ImageRequest): EventListener = EventListener.NONE

    /**
     * Each branch casts view to a specific controller, and another view type throws
     * ClassCastException. Modes with no branch here, such as 1, 8 or 10, fall to the last branch
     * and expect a GoCategoryController.
     */
    override fun invoke(view: MvpView): Observable<Any> {
        when (mode) {
            // Event streams are narrowed by filterMap or filterMapDebounce with the given number;
            // the debounced ones also pass 325L.
            0 -> return (view as KdPayWebViewController).events.filterMapDebounce(6, 325L)
            // The epoxy click streams are cast unchecked to Observable<Any> so that every branch
            // shares one return type.
            2 -> return (view as CardInfoController).epoxyController.onFriendshipHistoryButtonClicked() as Observable<Any>
            3 -> return (view as CardInfoController).epoxyController.onCardDetailsButtonClicked() as Observable<Any>
            4 -> return (view as CardInfoController).events.filterMap(1001)
            5 -> return (view as CardInfoController).epoxyController.onBannerClicked() as Observable<Any>
            6 -> return (view as CardInfoController).epoxyController.onExpandedClicked() as Observable<Any>
            7 -> return (view as CardInfoController).epoxyController.onBannerClosed() as Observable<Any>
            11 -> return (view as SlideController).events.filterMap(10001)
            14 -> return (view as MoreController).events.filterMap(1)
            15 -> return (view as MoreController).events.filterMapDebounce(7, 325L)
            16 -> return (view as MoreController).events.filterMap(2)
            17 -> return (view as MoreController).events.filterMap(3)
            18 -> return (view as MoreController).events.filterMap(4)
            19 -> return (view as MoreController).events.filterMapDebounce(5, 325L)
            20 -> return (view as MoreController).events.filterMapDebounce(6, 325L)
            21 -> return (view as GoCategoryController).events.filterMapDebounce(1007, 325L)
            22 -> return (view as GoCategoryController).events.filterMapDebounce(1012, 325L)
            23 -> return (view as GoCategoryController).events.filterMapDebounce(1013, 325L)
            24 -> return (view as GoCategoryController).events.filterMapDebounce(1014, 325L)
            25 -> return (view as GoCategoryController).events.filterMap(1015)
            26 -> return (view as GoCategoryController).events.filterMapDebounce(1001, 325L)
            27 -> return (view as GoCategoryController).events.filterMapDebounce(1003, 325L)
            28 -> return (view as GoCategoryController).events.filterMapDebounce(1006, 325L)
            else -> return (view as GoCategoryController).listController.itemSelected() as Observable<Any>
        }
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val defaultValue = MainActivity.DEFAULT_VALUE
        // Replaces the view's existing padding with the inset sizes for type mask 519 and returns
        // the same insets object unchanged.
        val insets = compat.getInsets(519)
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return compat
    }
}
