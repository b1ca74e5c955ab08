package ru.ralvodex.actionsdispatcher.annotations

/**
 * Маркировочная аннотация для класса.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class ActionElement
