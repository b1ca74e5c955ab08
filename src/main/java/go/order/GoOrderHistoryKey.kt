/*
 * Parcelable screen key carrying showActive. createController builds a fresh
 * GoOrderHistoryController, whose scope reads showActive into its Params.
 */
package go.order

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class GoOrderHistoryKey(
    val showActive: Boolean
) : ScreenKey(), Parcelable {
    override fun createController(): Controller {
        return GoOrderHistoryController()
    }
}
