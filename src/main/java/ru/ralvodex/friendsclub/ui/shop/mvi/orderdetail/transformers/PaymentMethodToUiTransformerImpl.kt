/*
 * Maps each PaymentMethod variant to the PaymentMethodUi model used by payment lists and previews:
 * a localized name, icon resources, and flags for list-icon visibility and removal. The mapping is
 * one exhaustive when over the payment method. Only bound cards build their name and icons from
 * data, using the card network and the last digits of the masked card number read through
 * ResourceReader.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import go.common.PaymentMethodUi
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CardIssuingNetworkType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

class PaymentMethodToUiTransformerImpl @Inject constructor(
    private val resourceReader: ResourceReader
) : PaymentMethodToUiTransformer {
    /**
     * Each branch passes the method itself as type, so the UI model keeps a reference to the
     * domain value it was built from.
     */
    override operator fun invoke(method: PaymentMethod): PaymentMethodUi {
        // Card and CardOnDelivery set no listIconRes, so the model's default applies, and their
        // list icon is hidden. Wallet is the only method whose removal is disabled.
        return when (method) {
            is PaymentMethod.Card -> PaymentMethodUi(
                type = method,
                name = resourceReader.getString(R.string.payment_methods_credit_card),
                previewIconRes = R.drawable.ic_credit_card_ext_nfc,
                isListIconVisible = false,
                canRemoved = false,
                isEnabledRemove = true
            )
            is PaymentMethod.Wallet -> PaymentMethodUi(
                type = method,
                name = resourceReader.getString(R.string.payment_methods_wallet),
                listIconRes = R.drawable.ic_wallet,
                previewIconRes = R.drawable.ic_wallet,
                isListIconVisible = true,
                canRemoved = false,
                isEnabledRemove = false
            )
            is PaymentMethod.GooglePay -> PaymentMethodUi(
                type = method,
                name = resourceReader.getString(R.string.payment_methods_google_pay),
                listIconRes = R.drawable.ic_google_pay,
                previewIconRes = R.drawable.ic_google_pay,
                isListIconVisible = true,
                canRemoved = false,
                isEnabledRemove = true
            )
            is PaymentMethod.BindedCard -> {
                // Both values are assigned in every branch of the when below. Definite assignment
                // of these vals depends on that when covering every CardIssuingNetworkType, so a
                // new network constant needs its own branch here.
                val paymentSystem: Int
                val cardTypeStr: Int
                when (method.cardIssuingNetworkType) {
                    CardIssuingNetworkType.AMERICAN_EXPRESS -> {
                        paymentSystem = R.drawable.ic_american_express_small
                        cardTypeStr = R.string.card_type_american_express
                    }
                    CardIssuingNetworkType.CHINA_UNION_PAY -> {
                        paymentSystem = R.drawable.ic_china_union_pay_small
                        cardTypeStr = R.string.card_type_china_union_pay
                    }
                    CardIssuingNetworkType.JCB -> {
                        paymentSystem = R.drawable.ic_jcb_small
                        cardTypeStr = R.string.card_type_jcb
                    }
                    CardIssuingNetworkType.MAESTRO -> {
                        paymentSystem = R.drawable.ic_maestro_small
                        cardTypeStr = R.string.card_type_maestro
                    }
                    CardIssuingNetworkType.MASTERCARD -> {
                        paymentSystem = R.drawable.ic_mastercard_small
                        cardTypeStr = R.string.card_type_mastercard
                    }
                    CardIssuingNetworkType.MIR -> {
                        paymentSystem = R.drawable.ic_mir_small
                        cardTypeStr = R.string.card_type_mir
                    }
                    CardIssuingNetworkType.VISA -> {
                        paymentSystem = R.drawable.ic_visa_small
                        cardTypeStr = R.string.card_type_visa
                    }
                    // An unknown network falls back to a generic card icon and label instead of
                    // failing.
                    CardIssuingNetworkType.UNKNOWN -> {
                        paymentSystem = R.drawable.ic_card_small
                        cardTypeStr = R.string.card_type_unknown
                    }
                }
                // The label is resolved only after the network has been chosen, and it is then
                // combined with the digits in card_info.
                val cardType = resourceReader.getString(cardTypeStr)
                // takeLast returns the whole string when it has fewer than four characters. For
                // example, "****1234" gives "1234", and "12" stays "12".
                val lastDigits = method.maskedPan.takeLast(4)
                // The card_info format receives the network label first and the digits second.
                val cardInfo = resourceReader.getFormattedString(R.string.card_info, cardType, lastDigits)
                // Bound cards use the network icon for both images. They are the only method with
                // canRemoved set to true.
                PaymentMethodUi(
                    type = method,
                    name = cardInfo,
                    listIconRes = paymentSystem,
                    previewIconRes = paymentSystem,
                    isListIconVisible = true,
                    canRemoved = true,
                    isEnabledRemove = true
                )
            }
            // CardOnDelivery and Sbp are matched by equality rather than by type check.
            // CardOnDelivery shows the delivery icon only in its preview.
            PaymentMethod.CardOnDelivery -> PaymentMethodUi(
                type = method,
                name = resourceReader.getString(R.string.payment_methods_credit_card_on_delivery),
                previewIconRes = R.drawable.ic_delivery_small,
                isListIconVisible = false,
                canRemoved = false,
                isEnabledRemove = true
            )
            // Sbp uses the same logo for both the list and the preview, like Wallet and GooglePay.
            PaymentMethod.Sbp -> PaymentMethodUi(
                type = method,
                name = resourceReader.getString(R.string.payment_method_sbp),
                listIconRes = R.drawable.sbp_logo,
                previewIconRes = R.drawable.sbp_logo,
                isListIconVisible = true,
                canRemoved = false,
                isEnabledRemove = true
            )
        }
    }
}
