/*
 * Describes a named group of campaigns and partners that sits beside single sales in an ISale list
 * and sorts by priority.
 */
package ru.ralvodex.friendsclub.domain.entities.sale

data class SalesSet(
    val id: String,
    override val priority: Long = 0,
    val campaigns: List<String> = emptyList(),
    val partners: List<String> = emptyList(),
    val name: String,
    val logoUrl: String,
    val logoUrlBanner: String,
    val logoUrlSet: String,
    val description: String
) : ISale {
    /**
     * Here isSale stays false and sale null, while isSet and set point to this instance.
     */
    override var isSale: Boolean = false
        private set
    override var sale: Sale? = null
        private set
    override val isSet: Boolean = true
    override val set: SalesSet? = this

    // Higher priority comes first
    override fun compareTo(other: ISale): Int =
        compareByDescending<ISale> { it.priority }.compare(this, other)
}
