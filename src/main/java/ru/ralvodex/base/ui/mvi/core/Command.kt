package ru.ralvodex.base.ui.mvi.core

import actions.ValueSupplier

fun createCommand() = ValueSupplier(null, 0)
