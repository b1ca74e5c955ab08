/*
 * Keeps a public reference to a SecondStepDraneVanPresenter and declares no other members.
 */
package com.selsalix.ui_scan_and_go.step_two

class ActionsReducer(val presenter: SecondStepDraneVanPresenter) {

}
