/*
 * Declares a final class that has no fields or methods.
 */
package com.miletro.protect.ui.activity;

public final class ActivityUtils {
}
