/*
 * Empty interface that ModelGamingImpl implements; it declares no members of its own.
 */
package ru.ralvodex.friendsclub.domain.gaming

interface ModelGaming
