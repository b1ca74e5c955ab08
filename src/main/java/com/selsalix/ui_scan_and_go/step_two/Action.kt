package com.selsalix.ui_scan_and_go.step_two

/**
 * Common base type for all the step-two actions declared alongside it; sealed, so the presenter's
 * reduce must route every one of them.
 */
sealed class Action
