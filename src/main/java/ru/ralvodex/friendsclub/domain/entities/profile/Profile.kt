/*
 * Models a user's profile as an immutable value whose fields, apart from the balance, are
 * optional; nested types describe cards, their status codes and status discount labels.
 */
package ru.ralvodex.friendsclub.domain.entities.profile

import org.threeten.bp.LocalDate

private const val BALANCE_ZERO = "0.00"

data class Profile(
    val id: String? = null,
    val firstName: String? = null,
    val secondName: String? = null,
    val birthday: LocalDate? = null,
    val gender: Gender? = null,
    val email: String? = null,
    val phone: String? = null,
    val balance: String = BALANCE_ZERO,
    val status: String? = null,
    val discount: String? = null,
    val cards: List<ProfileCard>? = null,
    val levelExternalId: String? = null,
    val allowPelmeDor: Boolean? = null
) {

    /**
     * Joins the non-blank name parts with one space, so ("Ann", null) gives "Ann" and two blanks
     * give an empty string; being a body property, it is left out of equals and copy.
     */
    val name = listOf(firstName, secondName)
        .filter { it.isNullOrBlank().not() }
        .joinToString(separator = " ")

    companion object {
        val DEFAULT_BIRTHDAY = LocalDate.of(2000, 1, 1)
    }

    /**
     * Pairs each status text with its discount label, for example "vip" with "5 %".
     */
    enum class StatusDiscounts(val status: String, val discount: String) {
        BUDDY("buddy", "1 %"),
        FRIEND("friend", "2 %"),
        BESTFRIEND("bestfriend", "3 %"),
        VIP("vip", "5 %"),
        KD_PREMIUM("kdpremium", "")
    }

    data class ProfileCard(
        val fullNumber: String,
        val isVirtual: Boolean,
        val statusCode: CardStatusCode,
        val cardId: String,
        val balance: String?,
        val bonusesTransfer: Boolean,
        val personalBalance: String?
    )

    enum class CardStatusCode {
        OTHER,
        NEW,
        ACTIVE,
        BLOCK,
        CLOSE,
        OVER,
        CHANGE,
        NONE
    }
}
