/*
 * Parcelable screen key holding a product list id, whose createController builds a new
 * GoProductListController each call without passing it any arguments.
 */
package go.productlist

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class GoProductListKey(
    val productListId: Int
) : ScreenKey() {
    override fun createController(): Controller {
        return GoProductListController()
    }
}
