/*
 * Action wrapping a star-projected LceStateGeneric that holds the methods result.
 */
package com.selsalix.ui_scan_and_go.step_two

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class GetAvailableMethods(
    val methods: LceStateGeneric<*, *>
                            ) : Action()
