/*
 * Describes a shop, the partner it belongs to and its optional contact, location, hours, city and
 * icon, where any nullable field may be absent.
 */
package ru.ralvodex.friendsclub.domain.entities.shops

data class Shop(
    val id: String,
    val isActive: Boolean,
    val name: String,
    val partner: Partner,
    val description: String?,
    val address: String?,
    val phone: String?,
    val latitude: Double?,
    val longitude: Double?,
    val openingTime: String?,
    val closingTime: String?,
    val cityName: String?,
    val iconUrl: String?
) {

    /**
     * Shop's generated equals calls this equals, so two shops that differ only in partner name
     * compare equal, and a set of partners keeps one entry per id.
     */
    data class Partner(val id: String, val name: String) {
        // Partners are compared by id only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Partner

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes only the id, so partners that are equal also share a hash.
            return id.hashCode()
        }
    }

}
