/*
 * Holds a contact's personal details, cashier, cheque and personal messages, cards, offers and
 * request status as one immutable data class, so equality, hashCode and copy work across all its
 * properties.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.card

/**
 * Only card is non-nullable, so whoever builds an instance must supply a list, possibly empty;
 * every other property, including returnCode and writeOffConfirm, may be null and needs a null
 * check before use.
 */
data class ManzanaCardsNM(
        val age: Int?,
        val birthDate: String?,
        val card: List<Card>,
        val cashierMessage: String?,
        val cashierMessage2: String?,
        val chequeMessage: String?,
        val chequeMessage2: String?,
        val contactCurrentLevel: String?,
        val contactPreviousLevel: String?,
        val email: String?,
        val extendedAttribute: List<ExtendedAttributeX>?,
        val firstName: String?,
        val fullName: String?,
        val lastName: String?,
        val message: String?,
        val middleName: String?,
        val personalMessage: String?,
        val personalMessage2: String?,
        val personalOffer: List<PersonalOffer>?,
        val phone: String?,
        val processed: String?,
        val requestID: String?,
        val returnCode: Int?,
        val transactionID: String?,
        val writeOffConfirm: WriteOffConfirm?) {
}
