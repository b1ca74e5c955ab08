/*
 * Whether an operation brings money in, takes it out, or is Unknown.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class OperationMoneyFlowDirection {
    Income, Outcome, Unknown
}
