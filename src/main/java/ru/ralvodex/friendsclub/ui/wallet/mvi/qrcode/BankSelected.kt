package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType

/**
 * Equality covers both fields, so the same bank with a different link type is a different action.
 */
data class BankSelected(
        val bankId: Int,
        val bankLinkType: BankLinkType
) : ScreenAction()
