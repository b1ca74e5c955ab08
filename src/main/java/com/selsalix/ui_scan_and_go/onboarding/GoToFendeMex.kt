/*
 * Singleton screen action carrying no data; its one instance is shared wherever used.
 */
package com.selsalix.ui_scan_and_go.onboarding

object GoToFendeMex: ScreenAction()
