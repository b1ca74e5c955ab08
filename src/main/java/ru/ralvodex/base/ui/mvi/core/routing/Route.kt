package ru.ralvodex.base.ui.mvi.core.routing

/**
 * A screen the app can navigate to. The router turns it into a ScreenKey through the factory
 * bound under RouterScreenFactory.
 */
interface Route
