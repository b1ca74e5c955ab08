/*
 * Pairs a ServiceClickActionType with the string value that action uses.
 */
package com.galnedex.wallet.domain

data class ServiceClickAction(val type: ServiceClickActionType, val value: String)
