/*
 * Ticket categories, each keyed by a string name used for lookup and queries.
 */
package ru.ralvodex.friendsclub.domain.entities.tickets

enum class TicketType (val typeName: String) {
    Active("Active"),
    All("All"),
    Spar("Spar"),
    Partner("Partner"),
    SparOnline("SparOnline"),
    Archive("Archive");

    companion object {
        fun fromName(typeName: String): TicketType {
            // Unmatched names, including other letter casing, fall back to Active.
            values().forEach { if (it.typeName == typeName) return it}
            return Active
        }
    }

    /**
     * Null for Active; every other type returns its typeName.
     */
    val nameForQuery: String?
        get() = if (this == Active) {
            null
        } else
            typeName
}
