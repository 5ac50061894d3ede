package app.lottie.parser;

import android.graphics.PointF;

import com.airbnb.lottie.parser.PathParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a point of a path (an array or an x/y object), scaled.
 */
class PathValueParser implements KeyframeValueParser.ValueReader<PointF> {
  static final PathValueParser INSTANCE = new PathValueParser();

  @Override
  public PointF read(JsonReader reader, float scale) throws IOException {
    return PathParser.INSTANCE.parse(reader, scale);
  }
}
