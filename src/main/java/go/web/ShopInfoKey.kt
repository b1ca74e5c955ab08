/*
 * Parcelable screen key that holds the start URL and builds a new ShopInfoController whenever it
 * is asked for one.
 */
package go.web

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ShopInfoKey(
    val startUrl: String
) : ScreenKey() {
    override fun createController(): Controller {
        return ShopInfoController()
    }
}
