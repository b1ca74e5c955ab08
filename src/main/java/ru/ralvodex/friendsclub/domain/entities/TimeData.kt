/*
 * Declares TimeData as a class with no properties or methods.
 */
package ru.ralvodex.friendsclub.domain.entities

class TimeData
