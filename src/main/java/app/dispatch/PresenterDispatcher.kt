/*
 * Schedules one of four fixed requests when invoked, chosen by variant: three go to the
 * presenter's screen model and the rest to its controller model. Nothing is returned; each call
 * only schedules the request.
 */
package app.dispatch

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModelImpl
import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModelImpl.Request.SendRequestGetCardNumber
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl.Request.FetchAvailableMethods
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl.Request.FetchUserInfo
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl.Request.TokenRequest
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanPresenter

class PresenterDispatcher(
    val presenter: SecondStepDraneVanPresenter,
    val variant: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        when (variant) {
            // Each branch casts the presenter's model to its implementation class to reach
            // scheduleRequest, so a model of any other class throws ClassCastException on invoke.
            0    -> (presenter.draneVanScreenModel as DraneVanScreenModelImpl).scheduleRequest(FetchUserInfo)
            1    -> (presenter.draneVanScreenModel as DraneVanScreenModelImpl).scheduleRequest(TokenRequest)
            // Every variant other than 0, 1 and 2 falls to the card number request below. That
            // request sends presenter.key.bucketId as text.
            2    -> (presenter.draneVanScreenModel as DraneVanScreenModelImpl).scheduleRequest(FetchAvailableMethods)
            else -> (presenter.manzanaControllerModel as ManzanaControllerModelImpl).scheduleRequest(SendRequestGetCardNumber((presenter.key.bucketId.toString())))
        }
    }
}
