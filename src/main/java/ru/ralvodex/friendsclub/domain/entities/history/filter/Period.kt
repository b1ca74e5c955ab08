/*
 * Time windows a Filter can test dates against, each object returning a fixed string id.
 * Filter.periodPredicate decides what each one matches, and Concrete uses the filter's own start
 * and end dates.
 */
package ru.ralvodex.friendsclub.domain.entities.history.filter

sealed class Period {
    abstract fun id(): String

    object Nothing : Period() {
        override fun id(): String = "nothing"
    }
    object ThisWeek : Period() {
        override fun id(): String = "thisWeek"
    }
    object ThisMonth : Period() {
        override fun id(): String = "thisMonth"
    }
    object LastWeek : Period() {
        override fun id(): String = "lastWeek"
    }
    object LastMonth : Period() {
        override fun id(): String = "lastMonth"
    }
    object Concrete : Period() {
        override fun id(): String = "concretePeriod"
    }
}
