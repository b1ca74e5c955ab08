package go.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Wraps the given suggests state unchanged; equal states give equal actions.
 */
data class AddressSuggestUpdatedState(val suggests: LceStateGeneric<*, *>) : ScreenAction()
