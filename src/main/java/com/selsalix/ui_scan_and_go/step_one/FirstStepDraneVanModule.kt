/*
 * An empty Toothpick module that the controller fills with domain and repository bindings.
 */
package com.selsalix.ui_scan_and_go.step_one

import toothpick.config.Module

class FirstStepDraneVanModule : Module()
