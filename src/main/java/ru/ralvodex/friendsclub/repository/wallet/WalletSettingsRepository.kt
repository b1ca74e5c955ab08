/*
 * Marker interface implemented by WalletSettingsRepositoryImpl; it declares no members.
 */
package ru.ralvodex.friendsclub.repository.wallet

interface WalletSettingsRepository
