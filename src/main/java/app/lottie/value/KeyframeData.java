/*
 * Keyframe of PointF values: the one-argument constructor makes a static value and the other an
 * animated keyframe with no end frame yet; KeyframeValueParser.parse sets its path tangents
 * afterwards.
 */
package app.lottie.value;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

/**
 * A keyframe of a point on a path.
 */
public class KeyframeData extends Keyframe<PointF> {
    public KeyframeData(PointF value) {
        super(value);
    }

    public KeyframeData(LottieComposition composition, PointF startValue, PointF endValue,
                        Interpolator interpolator, float startFrame) {
        super(composition, startValue, endValue, interpolator, startFrame, null);
    }
}
