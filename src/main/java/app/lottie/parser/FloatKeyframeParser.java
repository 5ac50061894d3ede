/*
 * Reads a path value from Lottie JSON and wraps it in a PathKeyframe bound to the composition. The
 * value is treated as animated when the next token opens an object, and it is parsed by
 * KeyframeValueParser with PathValueParser at the device dp scale.
 */
package app.lottie.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class FloatKeyframeParser {

  static com.airbnb.lottie.animation.keyframe.PathKeyframe parse(
          JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
    boolean animated = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    app.lottie.value.KeyframeData keyframe =
            KeyframeValueParser.parse(
                    reader,
                    composition,
                    com.airbnb.lottie.utils.Utils.dpScale(),
                    PathValueParser.INSTANCE,
                    animated,
                    false);
    return new com.airbnb.lottie.animation.keyframe.PathKeyframe(composition, keyframe);
  }
}
