package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity

/**
 * How a wallet dialog draws its description: the up-read states keep the plain text, the bullet
 * kinds turn each line of it into a bullet.
 */
enum class BackdropType {
  NONE,
  PROCESSING,
  SUCCESS,
  INVALID,
  NOT_EXISTS,
  DOTS,
  CIRCLE,
  DOTS_CHECKED_FIRST
}
