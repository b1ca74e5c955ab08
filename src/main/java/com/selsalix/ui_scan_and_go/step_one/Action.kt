/*
 * Sealed base for the step-one actions, so when-expressions over it can be exhaustive.
 */
package com.selsalix.ui_scan_and_go.step_one

sealed class Action
