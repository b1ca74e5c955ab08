/*
 * Pairs a bank linkage status with an optional final story id.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class BankLinkageResult constructor(
    val status: BankLinkageStatus,
    val finalStoryId: Int?
)
