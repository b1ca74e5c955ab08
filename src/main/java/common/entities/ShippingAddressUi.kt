/*
 * Holds one shipping address for display, plus whether it is selected. It derives a compact flat,
 * entrance and floor line from those parts, and withSelected returns a copy that differs only in
 * selection.
 */
package common.entities

/**
 * Юаи сущность адреса доставки покупок
 */
data class ShippingAddressUi(

    val isSelected: Boolean,
    val city: String?,
    val street: String?,
    val house: String?,
    val flat: String?,
    val entrance: String?,
    val floor: String?,
    val fullAddress: String,
    val shortAddress: String?
) {

    /**
     * The outer check uses isNullOrEmpty but each append uses isNullOrBlank, so parts that are all
     * blank give an empty string, not null. With flat "12" and floor "3", the result is "кв.
     * 12,эт. 3".
     */
    val addressDetails: String? = if (
        !flat.isNullOrEmpty() ||
        !entrance.isNullOrEmpty() ||
        !floor.isNullOrEmpty()
    ) {
        buildString {
            if (!flat.isNullOrBlank()) {
                append("кв. $flat,")
            }

            if (!entrance.isNullOrBlank()) {
                append("под. $entrance,")
            }

            if (!floor.isNullOrBlank()) {
                append("эт. $floor,")
            }
        }.trimEnd(',')
    } else {
        null
    }

    companion object {
        /**
         * A new instance is built, so addressDetails is computed again from the copied parts.
         */
        fun withSelected(v: ShippingAddressUi, isSelected: Boolean): ShippingAddressUi {
            return ShippingAddressUi(
                isSelected = isSelected,
                city = v.city,
                street = v.street,
                house = v.house,
                flat = v.flat,
                entrance = v.entrance,
                floor = v.floor,
                fullAddress = v.fullAddress,
                shortAddress = v.shortAddress
            )
        }
    }
}
