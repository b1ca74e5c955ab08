/*
 * Declares no members; WalletInfoPersistenceImpl implements it for binding by this type.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

interface WalletInfoPersistence
