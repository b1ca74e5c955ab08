package ru.ralvodex.friendsclub.data.network.models.sale

/**
 * SetNM (Nm means Network-Model) is a network representation of a sale set
 */
data class SetNM(
    val Id: String?,
    val Priority: Long?,
    val Campaigns: List<String>?,
    val Partners: List<String>?,
    val Name: String?,
    val LogoUrl: String?,
    val LogoUrlBanner: String?,
    val LogoUrlSet: String?,
        val Description: String?
) {
    /**
     * Only Id is checked, so this is true even when every other field is null.
     */
    val hasRequiredFields: Boolean
        get() = Id != null
}
