/*
 * Keeps one random UUID per method name in memory and reuses it until clearCachedId removes it, so
 * the next request creates a fresh one.
 */
package com.galnedex.wallet.data.manager.externalid

import java.util.UUID

class ExternalIdManagerImpl : ExternalIdManager {

	private val storage: MutableMap<String, String> = mutableMapOf()

	override fun getExternalId(method: String): String {
		return storage.getOrPut(method) {
			UUID.randomUUID().toString()
		}
	}

	override fun clearCachedId(method: String) {
		storage.remove(method)
	}
}
