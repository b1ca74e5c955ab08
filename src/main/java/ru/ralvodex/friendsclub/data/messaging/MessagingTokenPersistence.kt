/*
 * Declares an empty interface that TokenPersistenceImpl implements and MessagingTokenProvider
 * returns.
 */
package ru.ralvodex.friendsclub.data.messaging

interface MessagingTokenPersistence
