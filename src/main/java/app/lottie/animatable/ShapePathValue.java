/*
 * Animatable ShapeData value adding nothing to AnimatableShapeValue; ValueParser.parseShapePath
 * builds it from keyframes scaled by screen density.
 */
package app.lottie.animatable;

import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * The animated path of a mask.
 */
public class ShapePathValue extends AnimatableShapeValue {
    public ShapePathValue(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }
}
