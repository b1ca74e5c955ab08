/*
 * Forwards each value to controller.events through ProviderHelpers, prefixed by an integer tag
 * chosen from kind. Kinds 0 and 1 send v as a String under tags 1 and 2. Kind 2 sends Unit under
 * tag 3, and every other kind sends Unit under tag 4.
 */
package app.pelmedor

import app.crypto.helpers.ProviderHelpers

import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.PelmeDorController

/**
 * Pushes WebView events of the e-receipt screen into the controller's relay,
 * tagged by [kind].
 */
class PelmeDorEventForwarder<T>(
    val controller: PelmeDorController,
    val kind: Int,
) : Function1<T, Unit> {


    override fun invoke(v: T): Unit {
        when (kind) {
            // The String cast runs before the helper is called, so a non-String v throws and
            // nothing reaches controller.events.
            0 -> { ProviderHelpers.emitIntegerStringPair(
                    1,
                    v as String,
                    controller.events
                )
             }
            1 -> { ProviderHelpers.emitIntegerStringPair(
                    2,
                    v as String,
                    controller.events
                )
             }
            2 -> { ProviderHelpers.emitIntegerUnitPair(
                    3,
                    Unit,
                    controller.events
                )
             }
            else -> { ProviderHelpers.emitIntegerUnitPair(
                    4,
                    Unit,
                    controller.events
                )
             }
        }
    }


}
