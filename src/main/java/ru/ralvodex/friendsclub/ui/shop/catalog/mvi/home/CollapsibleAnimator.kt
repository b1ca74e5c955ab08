package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

// Rotation in degrees for each collapsible state
val animatorValues = mapOf(
  true to 0f,
  false to 180f
)
