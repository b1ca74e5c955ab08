/*
 * Marker type for the bank binding repository. It declares no methods.
 */
package ru.ralvodex.friendsclub.repository.wallet

interface BankBindingRepository
