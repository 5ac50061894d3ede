/*
 * Converts JSON timestamps written as "yyyy-MM-dd HH:mm:ss" text to and from epoch milliseconds
 * held as a Long. The adapter uses 0 to mean "no time" in both directions: a JSON null or blank
 * string reads as 0, and a null or non-positive value writes as JSON null. Text is read in the
 * device's default locale and time zone.
 */
package com.miletro.protect.dhl.data;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class TimeStampAdapter extends TypeAdapter<Long> {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Builds a new formatter on each call because a SimpleDateFormat instance must not be shared
     * between threads.
     */
    private SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault());
    }

    private boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0L;
        }
        String text = in.nextString();
        if (isEmpty(text)) {
            return 0L;
        }
        try {
            // For example, "2020-01-02 03:04:05" becomes the milliseconds of that wall-clock time
            // in the default zone. Unparseable text fails the whole read.
            return getDateFormat().parse(text).getTime();
        } catch (ParseException e) {
            throw new IOException("Error parsing date: " + text, e);
        }
    }

    @Override
    public void write(JsonWriter out, Long time) throws IOException {
        // Writing 0 gives null, which reads back as 0, so the "no time" value survives a round
        // trip.
        if (time == null || time <= 0) {
            out.nullValue();
        } else {
            try {
                out.value(getDateFormat().format(new Date(time)));
            } catch (Exception e) {
                out.nullValue();
            }
        }
    }
}
