/*
 * Parcelable screen key that holds the second step's arguments and creates that screen's
 * controller on demand.
 */
package com.selsalix.ui_scan_and_go.step_two

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.calsalio.SavedSecondStepState

@Parcelize
data class SecondStepDraneVanKey(
    val timerState: SecondStepDraneVanScreen.TimerState?,
    val bucketId: Long?,
    val isPaymentAttemptWas: Boolean? = true,
    val savedSecondStepState: SavedSecondStepState? = null,
    val needClone: Boolean? = true
) : ScreenKey(), Parcelable {
    /**
     * Returns a new controller each call, built with no constructor arguments.
     */
    override fun createController(): Controller {
        return SecondStepDraneVanController()
    }
}
