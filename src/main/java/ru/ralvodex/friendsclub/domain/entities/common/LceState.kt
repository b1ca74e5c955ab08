package ru.ralvodex.friendsclub.domain.entities.common
