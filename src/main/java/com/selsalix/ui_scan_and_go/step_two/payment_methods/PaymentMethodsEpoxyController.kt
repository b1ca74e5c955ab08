/*
 * Builds one selectable row per payment method from a selected method and a list, wiring each
 * row's tap and remove icon to callbacks the host registers. A row is checked when its method
 * equals selected. Clicks run through companion functions that read the controller's current
 * listener at click time, so replacing a listener later also affects rows that are already built.
 */
package com.selsalix.ui_scan_and_go.step_two.payment_methods

import android.view.View
import com.airbnb.epoxy.Typed2EpoxyController
import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_

class PaymentMethodsEpoxyController :
    Typed2EpoxyController<PaymentMethodUi?, List<PaymentMethodUi>?>() {
    private var onPositionRemoved: ((PaymentMethodUi) -> Unit)? = null
    private var onPositionSelected: ((PaymentMethodUi) -> Unit)? = null

    private fun addDivider(additionIndex: String) {
        Divider1Model_()
            .id("Divider_${additionIndex}")
            .addTo(this)
    }

    private fun addItem(additionIndex: String, selected: PaymentMethodUi?, model: PaymentMethodUi) {
        PaymentMethodItemViewModel_()
            .apply {
                id("item_${additionIndex}")
                this.name(model.title)
                this.methodEnabled(model.enabled)
                this.iconRes(model.iconRes)
                this.canRemoved(model.canBeDeleted)
                // Uses PaymentMethodUi equality, so a null selected leaves every row unchecked.
                this.checkedLayout(model == selected)
                // The remove icon is enabled exactly when the method can be deleted, the same flag
                // that shows its frame.
                this.removedProgressEnabling(model.canBeDeleted)
                this.checkedLayoutVisibility(true)
                this.clickListener(
                    KeyedClickListener(model) { view ->
                        onItemSelected(this@PaymentMethodsEpoxyController, model, view)
                    }
                )
                this.removeListener(
                    KeyedClickListener(model) { view ->
                        onItemRemoved(this@PaymentMethodsEpoxyController, model, view)
                    }
                )
            }
            .addTo(this)
    }

    companion object {
        fun onItemSelected(
            controller: PaymentMethodsEpoxyController,
            model: PaymentMethodUi,
            v: View
        ) {
            controller.onPositionSelected?.invoke(model)
        }

        fun onItemRemoved(
            controller: PaymentMethodsEpoxyController,
            model: PaymentMethodUi,
            v: View
        ) {
            controller.onPositionRemoved?.invoke(model)
        }
    }

    fun setOnPositionRemoveListener(listener: ((PaymentMethodUi) -> Unit)?) {
        this.onPositionRemoved = listener
    }

    fun setOnPositionSelectListener(listener: ((PaymentMethodUi) -> Unit)?) {
        this.onPositionSelected = listener
    }

    public override fun buildModels(selected: PaymentMethodUi?, methods: List<PaymentMethodUi>?) {
        // Ids come from each item's hashCode, so two items with equal hashes get the same id. A
        // null list builds no rows.
        methods?.forEach { item ->
            addItem(item.hashCode().toString(), selected, item)
        }

    }
}
