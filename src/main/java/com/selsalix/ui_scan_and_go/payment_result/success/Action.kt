/*
 * Sealed root of the success screen's navigation actions, reduced by SuccessPayPresenter.
 */
package com.selsalix.ui_scan_and_go.payment_result.success

sealed class Action
