/*
 * Parcelable screen key whose createController returns a new DeliveryController on every call, so
 * no controller instance is reused.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class DeliveryKey : ScreenKey(), Parcelable {
    override fun createController(): Controller {
        return DeliveryController()
    }
}
