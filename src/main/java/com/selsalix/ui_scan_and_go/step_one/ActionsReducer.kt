/*
 * Only stores the FirstStepDraneVanPresenter it receives at construction and exposes it as a
 * read-only property.
 */
package com.selsalix.ui_scan_and_go.step_one

class ActionsReducer(val presenter: FirstStepDraneVanPresenter)
