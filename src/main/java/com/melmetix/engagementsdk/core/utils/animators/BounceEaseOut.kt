/*
 * Eases from b at t = 0 to b + c at t = d along four parabolic bounce segments.
 */
package com.melmetix.engagementsdk.core.utils.animators

class BounceEaseOut(duration: Float) : BaseEasingMethod(duration) {

    override fun calculate(t: Float, b: Float, c: Float, d: Float): Float {
        val p = t / d
        return if (p < 1 / 2.75f) {
            c * (7.5625f * p * p) + b
        } else if (p < 2 / 2.75f) {
            c * (7.5625f * (p - 1.5f / 2.75f).let { it * it } + .75f) + b
        } else if (p < 2.5 / 2.75) {
            c * (7.5625f * (p - 2.25f / 2.75f).let { it * it } + .9375f) + b
        } else {
            // At p = 1 this gives 7.5625 × (1 − 2.625/2.75)² + 0.984375 = 1, so it ends exactly at
            // b + c.
            c * (7.5625f * (p - 2.625f / 2.75f).let { it * it } + .984375f) + b
        }
    }
}
