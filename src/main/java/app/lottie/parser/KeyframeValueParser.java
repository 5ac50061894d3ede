/*
 * Parses one Lottie keyframe object from a JsonReader and chooses its easing. parseObject reads
 * the object's fields in a single pass, taking values through a caller-supplied ValueReader. It
 * then picks the interpolator: a hold repeats the start value, an out/in handle pair gives a cubic
 * bezier, and anything else is linear. parse wraps the result as a point KeyframeData carrying
 * path tangents, and parseKeyframe wraps it as a plain Keyframe of any type; ValueParser calls
 * parseKeyframe once for each array element.
 */
package app.lottie.parser;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.PathParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import app.lottie.value.KeyframeData;

import java.io.IOException;

/**
 * Reads one keyframe: "t" start frame, "s"/"e" start and end values, "h" hold, "o"/"i" the
 * bezier easing, "to"/"ti" the path tangents.
 */
class KeyframeValueParser {
  /**
   * selectName returns a match's index in this list, and the switch in parseObject relies on that,
   * so these names and the case numbers must change together.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");

  /**
   * Reads one value at the reader's current position; scale is passed through for readers of
   * lengths.
   */
  interface ValueReader<T> {
    T read(JsonReader reader, float scale) throws IOException;
  }

  /**
   * A static value (not animated) becomes a keyframe without start frame or easing.
   */
  static KeyframeData parse(JsonReader reader, LottieComposition composition, float scale,
                            PathValueParser valueParser, boolean animated, boolean multiDimensional) throws IOException {
    if (!animated) {
      return new KeyframeData(valueParser.read(reader, scale));
    }
    Parsed<PointF> parsed = parseObject(reader, scale, valueParser);
    KeyframeData keyframe = new KeyframeData(composition, parsed.start, parsed.end, parsed.interpolator, parsed.startFrame);
    keyframe.pathCp1 = parsed.pathCp1;
    keyframe.pathCp2 = parsed.pathCp2;
    return keyframe;
  }

  static <T> Keyframe<T> parseKeyframe(JsonReader reader, LottieComposition composition, float scale,
                                       ValueReader<T> valueReader) throws IOException {
    Parsed<T> parsed = parseObject(reader, scale, valueReader);
    return new Keyframe<>(composition, parsed.start, parsed.end, parsed.interpolator, parsed.startFrame, null);
  }

  private static <T> Parsed<T> parseObject(JsonReader reader, float scale, ValueReader<T> valueReader) throws IOException {
    Parsed<T> parsed = new Parsed<>();
    PointF out = null;
    PointF in = null;
    boolean hold = false;
    reader.beginObject();
    while (reader.hasNext()) {
      // An unknown name gives a negative index and falls to default, which skips both the name and
      // its value so the loop stays in step with the object.
      switch (reader.selectName(NAMES)) {
        case 0:
          parsed.startFrame = (float) reader.nextDouble();
          break;
        case 1:
          parsed.start = valueReader.read(reader, scale);
          break;
        case 2:
          parsed.end = valueReader.read(reader, scale);
          break;
        case 3:
          // Easing handles are read at scale 1 because they are fractions of the keyframe, whereas
          // the tangents below take the caller's scale.
          out = PathParser.INSTANCE.parse(reader, 1f);
          break;
        case 4:
          in = PathParser.INSTANCE.parse(reader, 1f);
          break;
        case 5:
          // Only the integer 1 marks a hold; any other number leaves easing to the handles.
          hold = reader.nextInt() == 1;
          break;
        case 6:
          parsed.pathCp1 = PathParser.INSTANCE.parse(reader, scale);
          break;
        case 7:
          parsed.pathCp2 = PathParser.INSTANCE.parse(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // A hold overrides any easing handles that were also present.
    if (hold) {
      // A hold keyframe keeps its start value until the next keyframe.
      parsed.end = parsed.start;
      parsed.interpolator = new LinearInterpolator();
    } else if (out != null && in != null) {
      // The x values are kept within 0..1 so time stays inside the keyframe, while y passes
      // unchanged so the value may overshoot; for example, out (1.4, 0.2) becomes control point
      // (1, 0.2).
      parsed.interpolator = PathInterpolatorCompat.create(clamp(out.x), out.y, clamp(in.x), in.y);
    } else {
      // If either handle is missing, the easing falls back to linear.
      parsed.interpolator = new LinearInterpolator();
    }
    return parsed;
  }

  private static float clamp(float x) {
    return Math.max(0f, Math.min(1f, x));
  }

  /**
   * Scratch holder for one keyframe object's fields; any field absent from the JSON stays null or
   * 0.
   */
  private static class Parsed<T> {
    float startFrame;
    T start;
    T end;
    Interpolator interpolator;
    PointF pathCp1;
    PointF pathCp2;
  }
}
