/*
 * Either an existing user with an integer id, or the data-free NotExists.
 */
package com.galnedex.wallet.domain

sealed class UserInfo {
    data class Exists(val userId: Int) : UserInfo()
    object NotExists : UserInfo()
}
