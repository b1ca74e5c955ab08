/*
 * Turns the selected payment method and a list of PaymentMethodUi into rows for the chooser
 * dialog. Typed2EpoxyController calls buildModels with the two values passed to setData and
 * rebuilds the whole list each time. Taps go through the nullable callbacks, which are read only
 * when a tap happens, so listeners set after the list is built still receive events.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog

import com.airbnb.epoxy.Typed2EpoxyController
import go.common.PaymentMethodUi
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_

class PaymentMethodsEpoxyController :
    Typed2EpoxyController<PaymentMethod?, List<PaymentMethodUi>?>() {

    @JvmField
    var onPositionSelected: ((PaymentMethodUi) -> Unit)? = null
    @JvmField
    var onPositionRemoved: ((PaymentMethodUi) -> Unit)? = null

    private fun addDivider(id: String) {
        Divider1Model_()
            .id("Divider_$id")
            .addTo(this)
    }

    private fun addItem(
        id: String, selected: PaymentMethod?, model: PaymentMethodUi, enabled: Boolean = true
    ) {
        // Ids are prefixed with item_, so the ids passed in must be unique within one build.
        // isLoading drives both the trash progress and the placeholder. As a result, a loading row
        // swaps its trash button for the progress indicator.
        PaymentMethodItemViewModel_()
            .apply { this.id("item_$id") }
            .name(model.name)
            .methodEnabled(enabled)
            .iconRes(model.listIconRes)
            .canRemoved(model.canRemoved)
            .iconVisibility(model.isListIconVisible)
            .checkedLayout(model.type == selected)
            .removedProgressVisibility(model.isLoading)
            .removedProgressEnabling(model.isEnabledRemove)
            .loading(model.isLoading)
            .clickListener(KeyedClickListener(model) {
                // Selection is ignored while the item is loading
                if (!model.isLoading) {
                    onPositionSelected?.invoke(model)
                }
            })
            .removeListener(KeyedClickListener(model) {
                // Removal has no loading check of its own; while loading, the trash button is
                // hidden.
                onPositionRemoved?.invoke(model)
            })
            .addTo(this)
    }

    /**
     * A null list builds nothing. An item is checked when its type equals selected. Only Wallet
     * methods take their enabled state from isEnabled, and every other type is shown enabled.
     * Method names serve as ids.
     */
    public override fun buildModels(selected: PaymentMethod?, methods: List<PaymentMethodUi>?) {
        methods?.forEach { model ->
            if (model.type is PaymentMethod.Wallet) {
                addItem(model.name, selected, model, model.isEnabled)
            } else {
                addItem(model.name, selected, model)
            }
        }
    }

    fun setOnPositionSelectListener(listener: ((PaymentMethodUi) -> Unit)?) {
        onPositionSelected = listener
    }

    fun setOnPositionRemoveListener(listener: ((PaymentMethodUi) -> Unit)?) {
        onPositionRemoved = listener
    }
}
