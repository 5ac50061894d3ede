/*
 * Subclassing TypeToken captures ArrayList<String> as a full generic type for Gson.
 */
package com.miletro.protect.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
