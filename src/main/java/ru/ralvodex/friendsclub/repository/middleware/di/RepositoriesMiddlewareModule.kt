/*
 * Declares a Toothpick module that holds no bindings of its own.
 */
package ru.ralvodex.friendsclub.repository.middleware.di

import toothpick.config.Module

class RepositoriesMiddlewareModule() : Module() {

}
