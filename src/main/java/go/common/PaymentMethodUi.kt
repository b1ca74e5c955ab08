/*
 * An immutable display model of one payment method. Its defaults leave an item enabled,
 * unselected, not loading and with list icon 0, so callers only need to supply the remaining
 * fields.
 */
package go.common

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

data class PaymentMethodUi(
    val type: PaymentMethod,
    val name: String,
    val listIconRes: Int = 0,
    val previewIconRes: Int,
    val isListIconVisible: Boolean,
    val canRemoved: Boolean,
    val isEnabledRemove: Boolean,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = true,
    val isSelected: Boolean = false
)
