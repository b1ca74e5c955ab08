/*
 * Status code that AuthExpiredStateInterceptor treats as an expired session.
 */
package ru.ralvodex.friendsclub.data.network.interceptors

internal const val SESSION_EXPIRED_CODE = 401
