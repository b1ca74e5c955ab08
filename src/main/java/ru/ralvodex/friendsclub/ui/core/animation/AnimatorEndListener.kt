/*
 * Adapts Animator.AnimatorListener to one callback. The given lambda runs when the animation ends,
 * and start, cancel and repeat events are ignored.
 */
package ru.ralvodex.friendsclub.ui.core.animation

import android.animation.Animator

class AnimatorEndListener(private val onAnimationEnd: () -> Unit) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
