/*
 * Wraps a bank link that is null when no link is present.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class BankAccountLinkageResult(val link: BankLink?)
