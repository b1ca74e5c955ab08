/*
 * Screen action carrying an express delivery LceStateGeneric typed with Unit and Throwable.
 */
package go.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ExpressDeliveryState(val state: LceStateGeneric<Unit, Throwable>) : ScreenAction()
