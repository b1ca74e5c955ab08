/*
 * Bottom sheet that shows payment methods through its own Epoxy controller in a recycler and
 * closes through a button that triggers back-press handling.
 */
package com.selsalix.ui_scan_and_go.step_two.payment_methods

import android.app.Activity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selsalix.ui_scan_and_go.R
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton

class PaymentMethodsChooserDialog(
    context: Activity
) : BottomSheetDialog(context) {

    /**
     * The content must be set before the later init block, because its findViewById calls search
     * this layout; Kotlin runs init blocks and property initializers in source order.
     */
    init {
        setContentView(R.layout.bottomsheet_pick_payment_method_layout)
    }


    val epoxyController = PaymentMethodsEpoxyController()
    var presenter: (() -> Unit)? = null

    init {
        val recycler: EpoxyRecyclerView? =
            findViewById(R.id.payment_methods_picker_recycler)
        recycler?.apply {
            setItemSpacingRes(R.dimen.general_dimen_32)
            setController(epoxyController)
        }
        val closeButton: ProgressButton? = findViewById(R.id.payment_picker_close)
        closeButton?.setOnClickListener { onBackPressed() }
    }
}
