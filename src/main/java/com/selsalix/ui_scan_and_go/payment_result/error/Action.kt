/*
 * The sealed set of actions the error screen's reducer handles.
 */
package com.selsalix.ui_scan_and_go.payment_result.error

sealed class Action
