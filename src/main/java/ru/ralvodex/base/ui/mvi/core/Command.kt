package ru.ralvodex.base.ui.mvi.core

/**
 * A side effect that a reducer hands back with the new state. It runs on the main thread once
 * that state is rendered; the action it returns, if any, is dispatched next.
 */
typealias Command<A> = () -> A?

fun <A> emptyCommand(): Command<A> = { null }

/**
 * Runs block and dispatches nothing.
 */
fun <A> command(block: () -> Unit): Command<A> = {
    block()
    null
}

/**
 * Runs block, then dispatches action.
 */
fun <A> command(action: A, block: () -> Unit): Command<A> = {
    block()
    action
}

/**
 * Only dispatches action.
 */
fun <A> actionCommand(action: A): Command<A> = { action }
