/*
 * Sealed base type that every action object and data class in this package extends.
 */
package com.selsalix.ui_scan_and_go.webpay

sealed class Action
