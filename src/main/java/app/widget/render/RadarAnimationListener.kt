/*
 * Turns each animation frame's value into a sweep angle on a RadarView and requests a redraw.
 */
package app.widget.render

import android.animation.ValueAnimator
import com.talvarex.dev.somethingwidgets.ui.views.RadarView

class RadarAnimationListener(val radarView: RadarView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Expects Float values; for example, 0.25 becomes 90 degrees.
        radarView.animatedAngle = (animation.animatedValue as Float) * 360f
        radarView.invalidate()
    }
}
