/*
 * Supplies MessagingTokenPersistence by building a new TokenPersistenceImpl on every get call.
 */
package ru.ralvodex.friendsclub.data.messaging

import javax.inject.Inject
import javax.inject.Provider

class MessagingTokenProvider @Inject constructor() : Provider<MessagingTokenPersistence> {
	override fun get(): MessagingTokenPersistence = TokenPersistenceImpl()
}
