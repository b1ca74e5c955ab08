/*
 * The sealed root of these actions, so a when over ScreenAction can be exhaustive across the
 * subclasses in this package.
 */
package go.favorites

sealed class ScreenAction
