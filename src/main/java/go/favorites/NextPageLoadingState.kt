/*
 * Screen action wrapping an LceStateGeneric with both type arguments left open.
 */
package go.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class NextPageLoadingState(val state: LceStateGeneric<*, *>) : ScreenAction()
