/*
 * Turns an OrderInfo into the shipping block of the order detail screen: a list of titled rows
 * built from customer data, delivery details, the optional comment and the replacement option. Row
 * titles come from string resources through ResourceReader. The address text comes from the
 * injected AddressToStringTransformer, and the rest of the delivery line is assembled here.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import com.redmadrobot.inputmask.helper.Mask
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.ui.core.utils.applyMask
import ru.ralvodex.friendsclub.ui.core.utils.dayMonthNameFormatter
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.ShippingInfoItem

class OrderInfoToShippingInfoTransformerImpl @Inject constructor(
    private val resourceReader: ResourceReader,
    private val addressToStringTransformer: AddressToStringTransformer
) : OrderInfoToShippingInfoTransformer {
    /**
     * Input-mask pattern that formats the customer's phone with a fixed +7 prefix and grouped
     * digits before it is shown.
     */
    private val phoneMask = Mask("{+7} ([000]) [000]-[00]-[00]")
    private val dateFormatter = dayMonthNameFormatter
    private val timeFormatter = ru.ralvodex.friendsclub.ui.core.utils.timeFormatter
    override operator fun invoke(orderInfo: OrderInfo): OrderComponentUi.ShippingInfo {
        val phone = phoneMask.applyMask(orderInfo.customer.phone)
        val personalData: String = orderInfo.customer.run { "$fullName, $phone, $email" }
        val shippingMethod: String = orderInfo.shippingMethod?.name.orEmpty()
        val shippingDate: String? = orderInfo.shippingDateTime?.date?.let(dateFormatter::format)
        // Time is produced only when a time slot exists. For express shipping the slot's start and
        // end are ignored, and the method's EXPRESS_CHECKOUT dictionary text is shown instead, or
        // an empty string if that entry is missing.
        val shippingTime: String? = orderInfo.shippingDateTime?.time?.let { time ->
            if (orderInfo.shippingMethod?.type == ShippingMethodType.EXPRESS) {
                orderInfo.shippingMethod?.dictionary?.get("EXPRESS_CHECKOUT").orEmpty()
            } else {
                "${timeFormatter.format(time.start)} - ${timeFormatter.format(time.end)}"
            }
        }
        // A null address stays null and is dropped below. For example, method "Courier", no date,
        // time "10:00 - 12:00" and no address give "Courier, 10:00 - 12:00".
        val address: String? = orderInfo.shippingAddress?.let(addressToStringTransformer::invoke)
        // Parts appear in this fixed order: method, date, time, address. A missing or empty part is
        // left out together with its comma.
        val shippingAddress: String =
            listOfNotNull(shippingMethod, shippingDate, shippingTime, address).filter(String::isNotEmpty).joinToString(", ")

        // Rows are ordered recipient, delivery, optional comment, then replacement option. Only
        // the comment row can be absent.
        val items = buildList {
            add(
                ShippingInfoItem(
                    title = resourceReader.getString(R.string.orderDetailRecipientInfoTitle),
                    value = personalData
                )
            )
            add(
                ShippingInfoItem(
                    title = resourceReader.getString(R.string.orderDetailRecipientDeliveryInfoTitle),
                    value = shippingAddress
                )
            )
            // A null or blank description adds no comment row at all.
            orderInfo.description?.takeIf(String::isNotBlank)?.let { orderComment ->
                add(
                    ShippingInfoItem(
                        title = resourceReader.getString(R.string.orderDetailCommentTitle),
                        value = orderComment
                    )
                )
            }
            // This row is always added. Without a replacement option its value is an empty string.
            add(
                ShippingInfoItem(
                    title = resourceReader.getString(R.string.orderDetailOrdersTitle),
                    value = orderInfo.replacementOption?.description.orEmpty()
                )
            )
        }

        return OrderComponentUi.ShippingInfo(ArrayList(items))
    }
}
