/*
 * Adapts captured callables into RxJava Function steps that turn an input into a screen action or
 * result, and also acts as a SupportSQLiteOpenHelper.Factory. The same two constructor values
 * serve both roles. For apply, captured holds a callable and caseIndex picks the branch. For
 * create, captured must be an Android Context and caseIndex is not read. The instance keeps no
 * mutable fields of its own, so one instance can serve repeated calls.
 */
package ui.binder

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.selsalix.ui_scan_and_go.product.ActualSumInBucket
import com.selsalix.ui_scan_and_go.product.AddProductToBucket
import com.selsalix.ui_scan_and_go.product.CheckIsDraneVanCreated
import com.selsalix.ui_scan_and_go.product.DecrementProductFromBucket
import com.selsalix.ui_scan_and_go.product.IncrementProductFromBucket
import com.selsalix.ui_scan_and_go.product.InfoCardClick
import com.selsalix.ui_scan_and_go.product.OnBackPressed
import com.selsalix.ui_scan_and_go.product.ProductInfo
import com.selsalix.ui_scan_and_go.product.ScanAgain
import com.selsalix.ui_scan_and_go.product.ScanOrGoToBucket
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.mvi.mappers4.ActionFactory
import app.orders.mapping.MappingFunction
import ru.ralvodex.friendsclub.domain.entities.common.Result
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingAction
import ru.ralvodex.friendsclub.ui.history.mvi.rating.BackClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.ItemClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.RefreshClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.UpdateDataState
import ru.ralvodex.friendsclub.ui.history.mvi.rating.UpdateList
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.ScreenAction
import app.shipping.wiring.ShippingDelegateFunction
import app.shopping.mapping.ShoppingActionMapper

/**
 * Wraps a captured function as an Rx mapper chosen by [caseIndex],
 * or builds the database helper from a captured context.
 */
class ActionMapper(
    val captured: Any,
    val caseIndex: Int
) : Function<Any, Any>,
    SupportSQLiteOpenHelper.Factory {
    /**
     * Builds a new configuration instead of passing the given one through. Only the name and
     * callback are copied, and the context is the captured value, so a captured value that is not
     * a Context throws ClassCastException here. The database is placed in the no-backup directory
     * and may be deleted and recreated when it cannot be recovered after corruption. The framework
     * factory then creates the helper from that configuration.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(captured as Context)
                .name(configuration.name)
                .callback(configuration.callback)
                .noBackupDirectory(true)
                .allowDataLossOnRecovery(true)
                .build()
        )

    /**
     * Each branch first casts captured to the callable type its index expects. This fails with
     * ClassCastException on a mismatch and smart-casts captured for the following invoke call. A
     * branch either runs invoke for its effect and returns a fixed action object, dropping the
     * result, or returns invoke's result after a checked cast. For example, index 2 runs the
     * factory on t and always returns ScreenAction.DisablePin, whatever the factory produced.
     */
    override fun apply(t: Any): Any {
        when (caseIndex) {
            0 -> {
                captured as ActionFactory
                captured.invoke(t)
                return ScreenAction.BiometricOk
            }
            1 -> {
                captured as ActionFactory
                captured.invoke(t)
                return ScreenAction.PinAction
            }
            2 -> {
                captured as ActionFactory
                captured.invoke(t)
                return ScreenAction.DisablePin
            }
            3 -> {
                captured as ActionFactory
                // Unlike indices 0 to 2, the factory's own result is returned, so it must be a
                // ScreenAction.UnlockByBiometry or the cast throws ClassCastException.
                return captured.invoke(t) as ScreenAction.UnlockByBiometry
            }
            4 -> {
                captured as ActionFactory
                return captured.invoke(t) as ScreenAction.AutoLoginDialogState
            }
            6 -> {
                captured as ShoppingActionMapper
                captured.invoke(t)
                return IncrementProductFromBucket
            }
            7 -> {
                captured as ActionFactory
                return captured.invoke(t) as ProductInfo
            }
            8 -> {
                captured as ActionFactory
                captured.invoke(t)
                return DecrementProductFromBucket
            }
            9 -> {
                captured as ActionFactory
                return captured.invoke(t) as ActualSumInBucket
            }
            10 -> {
                captured as ActionFactory
                captured.invoke(t)
                return ScanOrGoToBucket
            }
            11 -> {
                captured as ActionFactory
                captured.invoke(t)
                return InfoCardClick
            }
            12 -> {
                captured as ActionFactory
                return captured.invoke(t) as CheckIsDraneVanCreated
            }
            13 -> {
                captured as ActionFactory
                captured.invoke(t)
                return OnBackPressed
            }
            14 -> {
                captured as ActionFactory
                captured.invoke(t)
                return AddProductToBucket
            }
            15 -> {
                captured as ShoppingActionMapper
                captured.invoke(t)
                return ScanAgain
            }
            16 -> {
                captured as ShoppingActionMapper
                // Casts to Map<*, *>, List<*>, SingleSource<*> or Result<*> check only the outer
                // type at runtime, and element or type arguments are not verified here.
                return captured.invoke(t) as Map<*, *>
            }
            17 -> {
                captured as ShoppingActionMapper
                return captured.invoke(t) as ShippingAction
            }
            18 -> {
                captured as ShoppingActionMapper
                return captured.invoke(t) as List<*>
            }
            19 -> {
                captured as ShoppingActionMapper
                return captured.invoke(t) as ShoppingCartItemStateList
            }
            20 -> {
                // Indices 20 and 21 expect a ShippingDelegateFunction and return the SingleSource
                // or CompletableSource it produces. The source is not subscribed here.
                captured as ShippingDelegateFunction
                return captured.invoke(t) as SingleSource<*>
            }
            21 -> {
                captured as ShippingDelegateFunction
                return captured.invoke(t) as CompletableSource
            }
            22 -> {
                captured as ShoppingActionMapper
                return captured.invoke(t) as Result<*>
            }
            23 -> {
                captured as ShoppingActionMapper
                return captured.invoke(t) as SingleSource<*>
            }
            24 -> {
                captured as ShoppingActionMapper
                captured.invoke(t)
                return RefreshClicked
            }
            25 -> {
                captured as ShoppingActionMapper
                captured.invoke(t)
                return BackClicked
            }
            26 -> {
                captured as ShoppingActionMapper
                return captured.invoke(t) as ItemClicked
            }
            27 -> {
                // Yields the same ItemClicked type as index 26, but this index expects a
                // MappingFunction as the captured callable rather than a ShoppingActionMapper.
                captured as MappingFunction
                return captured.invoke(t) as ItemClicked
            }
            28 -> {
                captured as ShoppingActionMapper
                return captured.invoke(t) as UpdateList
            }
            else -> {
                captured as ShoppingActionMapper
                return captured.invoke(t) as UpdateDataState
            }
        }
    }
}
