/*
 * Action carrying a ManzanaBalance taken from the friendsclub domain entities package.
 */
package com.selsalix.ui_scan_and_go.step_two

import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaBalance

data class OnCardBalanceFetched(
    val manzana: ManzanaBalance) : Action()
