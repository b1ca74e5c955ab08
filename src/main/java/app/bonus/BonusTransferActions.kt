/*
 * Turns a dialog callback value into an event on the dialog's events relay. The kind set at
 * construction decides both the event code and the expected input type, and each branch returns
 * Unit after sending.
 */
package app.bonus

import app.relay.RelayEvents as EventRelays
import app.relay.RelayEvents as IntEventRelays
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.BonusTransferBottomSheetDialog

class BonusTransferActions(
    private val dialog: BonusTransferBottomSheetDialog,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        return when (kind) {
            // Kind 0 sends two Unit events in order, 2005 and then 2010, so listeners see them in
            // that sequence.
            0 -> {
                // An input of the wrong type makes this cast throw a ClassCastException before any
                // event is sent.
                input as Unit
                EventRelays.acceptUnit(2005, Unit, dialog.eventsRelay)
                EventRelays.acceptUnit(2010, Unit, dialog.eventsRelay)
                Unit
            }
            1 -> {
                input as Unit
                EventRelays.acceptUnit(2004, Unit, dialog.eventsRelay)
                Unit
            }
            2 -> {
                input as String
                EventRelays.acceptString(2006, input, dialog.eventsRelay)
                Unit
            }
            3 -> {
                input as Int
                IntEventRelays.acceptInt(2002, input, dialog.eventsRelay)
                Unit
            }
            else -> {
                // The Char is sent as a one-character string, so '7' becomes "7".
                input as Char
                EventRelays.acceptString(2003, input.toString(), dialog.eventsRelay)
                Unit
            }
        }
    }
}
