/*
 * Pushes an operation event into the controller's events under a numeric code. Type 0 sends an
 * Operation tagged 1018, and any other type sends a Pair tagged 1019. A value of the wrong shape
 * throws at the cast.
 */
package app.mvi.wiring

import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController

class WalletOperationEmitter(
    val controller: WalletController,
    val type: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                val operation = value as Operation
                controller.events.accept(Pair(1018, operation))
            }
            else -> {
                val parameters = value as Pair<*, *>
                controller.events.accept(1019 to parameters)
            }
        }
    }
}
