/*
 * Declares an empty abstract generic base class with no members.
 */
package ru.ralvodex.friendsclub.repository.datamappers

abstract class ResultHandler<ResultType>
