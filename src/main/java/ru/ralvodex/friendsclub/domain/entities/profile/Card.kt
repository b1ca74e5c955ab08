/*
 * Models a card's short and full numbers, text balances, optional discount, status and level, its
 * virtual flag and status code, with a shared EMPTY value for when there is no card.
 */
package ru.ralvodex.friendsclub.domain.entities.profile

data class Card(
    val shortNumber: String,
    val fullNumber: String,
    val balance: String,
    val discount: String?,
    val status: String?,
    val levelExternal: ProfileInfo.LevelExternal?,
    val isVirtual: Boolean,
    val cardStatusCode: Profile.CardStatusCode,
    val cardId: String?,
    val bonusesTransfers: Boolean?,
    val personalBalance: String
) {
    /**
     * True only when both numbers are blank, the status is NONE and cardId is null.
     */
    fun isEmpty(): Boolean =
        shortNumber.isEmpty()
            && fullNumber.isEmpty()
            && cardStatusCode == Profile.CardStatusCode.NONE
            && cardId == null

    companion object {

        /**
         * EMPTY passes isEmpty(), since both numbers are empty, the code is NONE and cardId is
         * null; it is marked virtual, so a check of isVirtual alone counts it as virtual.
         */
        val EMPTY = Card(
            shortNumber = "",
            fullNumber = "",
            balance = "",
            discount = null,
            status = null,
            levelExternal = null,
            isVirtual = true,
            cardStatusCode = Profile.CardStatusCode.NONE,
            cardId = null,
            bonusesTransfers = null,
            personalBalance = ""
        )
    }
}
