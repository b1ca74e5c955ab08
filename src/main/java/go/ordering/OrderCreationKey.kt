/*
 * Parcelable screen key that builds a new OrderCreationController on each createController call.
 */
package go.ordering

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class OrderCreationKey() : ScreenKey() {
    override fun createController(): Controller = OrderCreationController()
}
