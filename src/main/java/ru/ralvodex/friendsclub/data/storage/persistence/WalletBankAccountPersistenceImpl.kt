/*
 * Holds the injected AppPreferences as a public property and adds no behaviour of its own.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class WalletBankAccountPersistenceImpl @Inject constructor(
    val preferences: AppPreferences
) : WalletBankAccountPersistence
