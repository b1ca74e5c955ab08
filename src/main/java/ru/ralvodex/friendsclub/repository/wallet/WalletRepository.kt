/*
 * Marker interface that WalletRepositoryImpl implements; it declares no members.
 */
package ru.ralvodex.friendsclub.repository.wallet

interface WalletRepository
