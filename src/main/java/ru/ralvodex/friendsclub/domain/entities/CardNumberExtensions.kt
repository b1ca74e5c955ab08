/*
 * Converts between the 8-digit card number a user sees and the full 13-digit card code, which is
 * prefix, user digits and check digit.
 */
package ru.ralvodex.friendsclub.domain.entities

fun getFullCardNumber(cardNumber: String): String {
    if (cardNumber.length != CARD_NUMBER_USER_LENGTH) {
        throw IllegalArgumentException("Card number length must be $CARD_NUMBER_USER_LENGTH")
    }
    // The full code is always 12 characters here, being the 4 prefix digits plus 8 user digits.
    val fullCardCode = SPAR_CARD_PREFIX + cardNumber
    // EAN-13 check digit: digits at odd indices are weighted by 3
    val sumOddElements = (0..12 step 2)
            .reduce { last, next -> last + fullCardCode[next - 1].toString().toInt() }
            .times(3)
    val sumEvenElements = (0..12 step 2)
            .reduce { last, next -> last + fullCardCode[next - 2].toString().toInt() }
    val controlNumber = (1000 - (sumOddElements + sumEvenElements)) % 10
    return "$fullCardCode$controlNumber"
}

fun getShortCardNumber(fullCardNumber: String): String {
    if (fullCardNumber.length != CARD_NUMBER_FULL_LENGTH) {
        throw IllegalArgumentException("Card fullNumber length must be $CARD_NUMBER_FULL_LENGTH")
    }
    // This drops the trailing check digit; if the prefix is absent, the first 8 of the 13
    // characters are returned instead.
    return fullCardNumber.removePrefix(SPAR_CARD_PREFIX)
            .take(CARD_NUMBER_USER_LENGTH)
}
