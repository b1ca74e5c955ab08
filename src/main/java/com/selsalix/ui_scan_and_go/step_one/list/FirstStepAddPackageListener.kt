package com.selsalix.ui_scan_and_go.step_one.list

/**
 * The package row's switch: true adds a package to the bucket, false removes it.
 */
interface FirstStepAddPackageListener {
    fun onPackageChecked(isChecked: Boolean)
}
