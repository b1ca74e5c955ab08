/*
 * Five icon states: selected and chevron variants, plus an add-bank option.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class BoundBankIconState {
    SELECTED, NOT_SELECTED, CHEVRON_NOT_SELECTED, CHEVRON_SELECTED, ADD_BANK
}
