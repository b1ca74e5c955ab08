/*
 * Bottom sheet that shows payment methods in an Epoxy list; callers give data and listeners to the
 * public epoxyController.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog

import android.app.Activity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.R

class PaymentMethodsChooserDialog(context: Activity) : BottomSheetDialog(context) {

    val epoxyController = PaymentMethodsEpoxyController()

    init {
        setContentView(R.layout.dialog_container_two_steps_order)
        // The !! throws during construction if the layout lacks this recycler id.
        findViewById<EpoxyRecyclerView>(R.id.dialogContainerRecyclerView)!!.apply {
            setItemSpacingRes(R.dimen.dimen_12)
            setController(epoxyController)
        }
    }
}
