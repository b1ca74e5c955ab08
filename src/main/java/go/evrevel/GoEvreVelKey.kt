/*
 * Parcelable screen key that carries a screen id and builds a new GoEvreVelController.
 */
package go.evrevel

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class GoEvreVelKey(val screenId: Int) : ScreenKey() {

    override fun createController(): Controller {
        return GoEvreVelController()
    }
}
