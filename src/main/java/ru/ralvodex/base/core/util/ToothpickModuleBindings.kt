package ru.ralvodex.base.core.util

import toothpick.config.Module

/**
 * Интерфейс для привязки дополнительных зависимостей к модулю Toothpick.
 */
interface ToothpickModuleBindings {
    /**
     * @param module к которому будут привязаны новые зависимость
     */
    fun bindInto(module: Module)
}
