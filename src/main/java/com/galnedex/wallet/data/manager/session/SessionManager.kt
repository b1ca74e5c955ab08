/*
 * Exposes the stored session id and whether a non-blank one exists.
 */
package com.galnedex.wallet.data.manager.session

interface SessionManager {
    var sessionId: String?
    val hasSession: Boolean
}
