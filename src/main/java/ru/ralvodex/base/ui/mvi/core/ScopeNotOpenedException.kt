/*
 * Exception subclass that carries only its message, with no cause.
 */
package ru.ralvodex.base.ui.mvi.core

class ScopeNotOpenedException(message: String) : Exception(message)
