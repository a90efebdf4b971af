/*
 * Stand-in for io.saeid.supportanimator.Animator (the supportanimator library is not served; own code,
 * written from widgets/loadingview/LoadViewAnimator). Base class of the animator factories such as
 * LoadViewAnimator, which build a SupportAnimator on android.animation (API 14+) or on
 * nineoldandroids. It holds nothing itself.
 */
package io.saeid.supportanimator;

public abstract class Animator {
}
