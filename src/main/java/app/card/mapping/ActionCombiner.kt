/*
 * Builds one result from two untyped inputs, for use where a two-argument function is needed. The
 * kind passed to the constructor fixes which casts run and which result type every call returns.
 * Most results are screen actions such as UpdateWallet or BiometricOk; kinds 2 and 4 return a
 * Pair.
 */
package app.card.mapping

import com.selsalix.ui_scan_and_go.step_one.GetDraneVanWithPackage
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.card.mvi.card.BiometricOk
import ru.ralvodex.friendsclub.ui.card.mvi.card.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.card.mvi.card.StoredReferrerId
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateWallet
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import calsalio.DraneVanItem
import com.selsalix.domain_scan_and_go.price_controller.ProductInfo

/**
 * Kind selects which pair of inputs to combine. A mismatched input type throws ClassCastException.
 * Any kind not listed builds a GetDraneVanWithPackage from two LceStateGeneric values.
 */
class ActionCombiner(val kind: Int) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        return when (kind) {
            // Both casts run before the constructor is called, so a wrong type for either argument
            // throws before any object is built.
            0 -> UpdateWallet(p1 as WalletAccountResult, p2 as VersionInfo)
            1 -> DeeplinkEvent(p1 as DeeplinkData, p2 as Boolean)
            2 -> Pair(p1 as Int, p2 as Int)
            3 -> StoredReferrerId(p1 as Boolean, p2 as String)
            // The List cast checks only the raw class, so the element type is never verified; for
            // example, Pair(2, listOf("a")) is accepted.
            4 -> Pair(p1 as Int, p2 as List<*>)
            5 -> BiometricOk(p1 as BiometricResult.Ok, p2 as SparRoute)
            else -> GetDraneVanWithPackage(p1 as LceStateGeneric<List<DraneVanItem>, Throwable>, p2 as LceStateGeneric<ProductInfo, Throwable>)
        }
    }
}
