/*
 * Marks a class; with SOURCE retention it is dropped at compile time, so only source-level tools
 * such as annotation processors can see it.
 */
package ru.ralvodex.diffdispatcher.annotations

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class DiffElement
