/*
 * Holds a parent scope name as an immutable value with data-class equality and copy.
 */
package entities

data class Params(
        val parentScopeName: String
) {
}
