/*
 * States of a profile picture: Empty, LargePicture, a Success holding a File, or an Error holding
 * a Throwable.
 */
package ru.ralvodex.friendsclub.domain.profile

import java.io.File

sealed class PictureState {
    object Empty : PictureState()
    object LargePicture : PictureState()
    data class Success(val photo: File) : PictureState()
    data class Error(val throwable: Throwable) : PictureState()
}
