/*
 * Models a snack with an id, a kind and named string parameters, each of which may carry a type
 * resolved from an item name.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class Snack(
    val id: Int,
    val type: Type,
    val params: List<SnackParams>
) {
    /**
     * Classifies the whole snack, separately from the nested SnackParams.Type that tags each
     * parameter.
     */
    enum class Type {
        BankLink,
        Sui,
        Referral,
        Unknown
    }

    data class SnackParams(
        val name: String,
        val type: Type?,
        val value: String
    ) {
        enum class Type(val itemName: String) {
            WEB_VIEW("webview"),
            DEEP_LINK("deep_link");

            companion object {
                // Unrecognised item names fall back to WEB_VIEW; only a null name yields null.
                fun getByItemName(itemName: String?): Type? {
                    if (itemName == null) return null
                    // Matching is exact and case-sensitive, so "Deep_Link" also resolves to
                    // WEB_VIEW, while "deep_link" gives DEEP_LINK.
                    return Type.values().find { itemName == it.itemName } ?: WEB_VIEW
                }
            }
        }
    }
}
