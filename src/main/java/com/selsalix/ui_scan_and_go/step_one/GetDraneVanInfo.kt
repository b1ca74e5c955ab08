/*
 * Action wrapping an LceStateGeneric that holds either a DraneVan list or a Throwable.
 */
package com.selsalix.ui_scan_and_go.step_one

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan

data class GetDraneVanInfo(
    val bucket: LceStateGeneric<List<DraneVan>, Throwable>
) : Action()
