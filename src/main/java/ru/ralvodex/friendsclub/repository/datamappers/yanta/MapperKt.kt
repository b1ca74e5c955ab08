package ru.ralvodex.friendsclub.repository.datamappers.yanta
