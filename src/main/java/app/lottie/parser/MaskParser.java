/*
 * Reads one mask object from Lottie JSON into a Mask. It walks every key in the object and maps
 * the mode letter to a MaskMode. It reads the path and opacity through ValueParser and the
 * inverted flag straight from the reader, and skips unknown keys. Any field absent from the JSON
 * stays null or false in the Mask it builds.
 */
package app.lottie.parser;

import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MaskParser {

  static Mask parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
    reader.beginObject();
    Mask.MaskMode maskMode = null;
    app.lottie.animatable.ShapePathValue shapePath = null;
    app.lottie.animatable.OpacityValue opacity = null;
    boolean inverted = false;
    while (reader.hasNext()) {
      final String token = reader.nextName();
      switch (token) {
        case "mode":
          final String modeName = reader.nextString();
          switch (modeName) {
            case "a":
              maskMode = Mask.MaskMode.MASK_MODE_ADD;
              break;
            case "s":
              maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
              break;
            case "n":
              maskMode = Mask.MaskMode.MASK_MODE_NONE;
              break;
            // Intersect keeps its own mode, but each intersect mask read also calls addWarning on
            // the composition.
            case "i":
              composition.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
              maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
              break;
            // Any other mode code logs a warning and falls back to add mode, so the mask is still
            // built.
            default:
              com.airbnb.lottie.utils.Logger.warning("Unknown mask mode " + modeName + ". Defaulting to Add.");
              maskMode = Mask.MaskMode.MASK_MODE_ADD;
          }
          break;
        case "pt":
          shapePath = ValueParser.parseShapePath(reader, composition);
          break;
        case "o":
          opacity = ValueParser.parseOpacity(reader, composition);
          break;
        case "inv":
          inverted = reader.nextBoolean();
          break;
        // Skipping the value keeps the reader positioned at the next name, so the loop and the
        // endObject after it stay in step.
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return new Mask(maskMode, shapePath, opacity, inverted);
  }
}
