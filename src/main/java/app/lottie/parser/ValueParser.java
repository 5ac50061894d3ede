/*
 * Reads Lottie animatable properties into keyframe lists and wraps them as ShapePathValue or
 * OpacityValue. parse looks only at the "k" field. It accepts a bare value, an array of numbers
 * taken as one static value, or an array of keyframe objects, which are handed one by one to
 * KeyframeValueParser. setEndFrames then links each keyframe to the one after it.
 */
package app.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.ShapeDataParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import app.lottie.animatable.OpacityValue;
import app.lottie.animatable.ShapePathValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads animatable values: an object whose "k" is a static value or an array of keyframes.
 */
class ValueParser {
  private static final JsonReader.Options NAMES = JsonReader.Options.of("k");

  static ShapePathValue parseShapePath(JsonReader reader, LottieComposition composition) throws IOException {
    // Shape paths are scaled by the device density, whereas opacity below is a plain integer read
    // at scale 1.
    return new ShapePathValue(parse(reader, composition, Utils.dpScale(), ShapeDataParser.INSTANCE::parse));
  }

  static OpacityValue parseOpacity(JsonReader reader, LottieComposition composition) throws IOException {
    return new OpacityValue(parse(reader, composition, 1f, IntegerParser.INSTANCE::parse));
  }

  private static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, float scale,
                                             KeyframeValueParser.ValueReader<T> valueReader) throws IOException {
    List<Keyframe<T>> keyframes = new ArrayList<>();
    reader.beginObject();
    while (reader.hasNext()) {
      // Any field other than "k" is skipped together with its value.
      if (reader.selectName(NAMES) != 0) {
        reader.skipName();
        reader.skipValue();
        continue;
      }
      if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
        reader.beginArray();
        // Peeking at the first element tells a static value such as [10, 20], whose first token is
        // a number, from a list of keyframe objects.
        if (reader.peek() == JsonReader.Token.NUMBER) {
          // A static value written as an array of numbers.
          keyframes.add(new Keyframe<>(valueReader.read(reader, scale)));
        } else {
          while (reader.hasNext()) {
            keyframes.add(KeyframeValueParser.parseKeyframe(reader, composition, scale, valueReader));
          }
        }
        reader.endArray();
      } else {
        keyframes.add(new Keyframe<>(valueReader.read(reader, scale)));
      }
    }
    reader.endObject();
    // End frames can only be set once the whole list is known, so this runs after the object is
    // closed.
    setEndFrames(keyframes);
    return keyframes;
  }

  /**
   * Each keyframe ends where the next one starts; a last keyframe without a value only marks the
   * end and is dropped.
   */
  private static <T> void setEndFrames(List<Keyframe<T>> keyframes) {
    int size = keyframes.size();
    // Example: for keyframes starting at frames 0, 10 and 25, the first ends at 10 and the second
    // at 25, while the last keeps its own end frame.
    for (int i = 0; i < size - 1; i++) {
      Keyframe<T> keyframe = keyframes.get(i);
      Keyframe<T> next = keyframes.get(i + 1);
      keyframe.endFrame = next.startFrame;
      // A keyframe without an explicit end value takes the next keyframe's start value; an
      // explicit end value is kept.
      if (keyframe.endValue == null && next.startValue != null) {
        keyframe.endValue = next.startValue;
      }
    }
    // A list of a single keyframe is never emptied, even when that keyframe has no start value.
    if (size > 1 && keyframes.get(size - 1).startValue == null) {
      keyframes.remove(size - 1);
    }
  }
}
