/*
 * Inclusive range, so codes 500 through 599 are retried.
 */
package ru.ralvodex.friendsclub.data.network.interceptors

internal val SERVER_ERROR_RESPONSE_CODE = 500..599
