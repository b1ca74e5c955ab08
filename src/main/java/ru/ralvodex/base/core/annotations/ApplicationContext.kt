package ru.ralvodex.base.core.annotations

import javax.inject.Qualifier

/**
 * Квалификатор для контекста приложения.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ApplicationContext
