package ru.ralvodex.base.core.annotations

import javax.inject.Qualifier

/**
 * Квалификатор для контекста активности на переднем плане.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ForegroundActivityContext
