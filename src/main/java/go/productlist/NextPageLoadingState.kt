/*
 * Screen action wrapping an LceStateGeneric with star-projected type arguments.
 */
package go.productlist

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class NextPageLoadingState(val state: LceStateGeneric<*, *>) : ScreenAction()
