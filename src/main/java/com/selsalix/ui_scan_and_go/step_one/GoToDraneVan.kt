/*
 * Payload-free Action singleton, so every use shares one instance.
 */
package com.selsalix.ui_scan_and_go.step_one

object GoToDraneVan: Action()
