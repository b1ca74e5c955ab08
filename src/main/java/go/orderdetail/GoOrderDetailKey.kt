/*
 * A parcelable screen key carrying an order id and completion flag; createController returns a new
 * GoOrderDetailController without arguments.
 */
package go.orderdetail

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class GoOrderDetailKey(
  val orderId: Int,
  val isCompleted: Boolean
) : ScreenKey() {
  
  override fun createController(): Controller = GoOrderDetailController()
  
}
