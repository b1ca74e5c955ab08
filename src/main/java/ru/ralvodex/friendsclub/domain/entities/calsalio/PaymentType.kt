/*
 * Lists the three payment kinds that a PaymentMethod can carry.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

enum class PaymentType {
    SBP, POS, NEW_CARD
}
