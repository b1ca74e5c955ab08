/*
 * Wraps an LceStateGeneric with both type arguments star-projected, so any result fits.
 */
package com.selsalix.ui_scan_and_go.step_two

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class FetchClonedBucket(
    val clonedBucket: LceStateGeneric<*, *>
                            ) : Action()
