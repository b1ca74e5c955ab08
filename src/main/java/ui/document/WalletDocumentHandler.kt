/*
 * Forwards web view callbacks to the controller. Id 0 sets the progress view from an Int, and ids
 * 1 to 4 publish to controller.events using the id as the tag. Any other id publishes a Uri as a
 * string under tag 1, the same as id 1.
 */
package ui.document

import android.net.Uri
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.ui.document.mvi.document.DocumentWalletController

/** Web view callbacks of [controller]; [id] selects which one runs. */
class WalletDocumentHandler(
  @JvmField val controller: DocumentWalletController,
  @JvmField val id: Int
) : (Any?) -> Any? {
  override fun invoke(o: Any?): Any? {
    when (id) {
      0 -> controller.binding.progress.setProgress(o as Int)
      1 -> RelayEvents.publishString(1, o as String, controller.events)
      2 -> RelayEvents.publishString(2, o as String, controller.events)
      3 -> RelayEvents.publishUnit(3, Unit, controller.events)
      4 -> RelayEvents.publishUnit(4, Unit, controller.events)
      else -> RelayEvents.publishString(1, (o as Uri).toString(), controller.events)
    }
    // Unit is returned for every id.
    return Unit
  }
}
