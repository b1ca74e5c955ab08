package ru.ralvodex.friendsclub.repository.datamappers.bonuses
