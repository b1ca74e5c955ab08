package unnamed

/**
 * Kind of an error, collected by ErrorGroups.
 */
enum class ErrorGroup {
    General
}
