/*
 * Action wrapping a ManzanaUi model whose contents are used to show prices.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.models.ManzanaUi

data class DisplayPrices(
    val manzana: ManzanaUi
                       ) : Action()
