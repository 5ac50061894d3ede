/*
 * Integer keyframed value adding nothing to AnimatableIntegerValue; ValueParser.parseOpacity
 * builds it from parsed keyframes.
 */
package app.lottie.animatable;

import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * The animated opacity of a mask.
 */
public class OpacityValue extends AnimatableIntegerValue {
    public OpacityValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
