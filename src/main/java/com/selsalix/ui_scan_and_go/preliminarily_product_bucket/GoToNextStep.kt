/*
 * Action with no payload, declared as an object so one shared instance is always used.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

object GoToNextStep : Action()
