package ru.ralvodex.base.core.annotations

import javax.inject.Qualifier

/**
 * Квалификатор фабрики экранов роутера.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RouterScreenFactory
