/*
 * Implements the bindings interface with a bindInto that leaves the module unchanged.
 */
package ru.ralvodex.base.core.util

import toothpick.config.Module

object ToothpickEmptyModuleBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {}
}
