/*
 * Holds an onboarding controller reference that is assigned after construction.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding

class ViewStateDiffDispatcher() {
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException.
   */
  lateinit var controller: SparGoOnboardingController
}
