/*
 * Wraps a list of ErrorGroup values, built from a list or varargs, empty by default.
 */
package unnamed

class ErrorGroups(val list: List<ErrorGroup> = emptyList()) {
    constructor(vararg group: ErrorGroup) : this(group.asList())
}
