package ru.ralvodex.friendsclub.repository.datamappers.middleware
