/*
 * Reads merge-path fields from Lottie JSON into a MergePaths by matching keys against the fixed
 * NAMES table. Keys that do not match are skipped along with their values, and fields not present
 * stay null or false.
 */
package app.lottie.parser;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MergePathsParser {
  private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");

  static MergePaths parse(JsonReader reader) throws IOException {
    String name = null;
    boolean hidden = false;
    MergePaths.MergePathsMode mode = null;

    while (reader.hasNext()) {
      // selectName returns the index of the matched key in NAMES, so 0 is nm, 1 is mm and 2 is hd;
      // any other result goes to the default case.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          mode = MergePaths.MergePathsMode.forId(reader.nextInt());
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    return new MergePaths(name, mode, hidden);
  }
}
