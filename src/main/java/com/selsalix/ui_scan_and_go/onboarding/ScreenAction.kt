/*
 * The root of the onboarding actions, which the presenter's reduce matches exhaustively.
 */
package com.selsalix.ui_scan_and_go.onboarding

sealed class ScreenAction
