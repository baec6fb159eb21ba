/*
 * Base class for animator callbacks whose four methods do nothing, so a subclass overrides only
 * the events it cares about.
 */
package app.core.common.base;

import android.animation.Animator;

/**
 * Animator listener whose callbacks do nothing until overridden.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
