/*
 * Parcelable screen key holding an optional list of Parcelable items; createController builds a
 * new GoShoppingCartController on each call.
 */
package go.shoppingcart

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class GoShoppingCartKey(val items: List<Parcelable>?) : ScreenKey() {
    override fun createController(): Controller = GoShoppingCartController()
}
