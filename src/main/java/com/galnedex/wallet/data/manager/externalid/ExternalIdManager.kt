/*
 * Declares how callers get an external ID for each method name and drop the cached one, along with
 * the method-name constants used as keys.
 */
package com.galnedex.wallet.data.manager.externalid

interface ExternalIdManager {
    fun getExternalId(method: String): String
    fun clearCachedId(method: String)

    object Methods {
        const val REPLENISHMENT = "replenishment"
        const val CONFIRM = "confirm"
        const val CREATE_ACCOUNT = "create_account"
        const val GET_ACCOUNT = "getAccount"
        const val TOGGLE_AUTO_REPLENISHMENT = "toggleAutoReplenishment"
    }
}
