/*
 * Declares ScanViewFinderView, a class with no fields or methods.
 */
package com.miletro.protect.dhl.widget;

public class ScanViewFinderView {
}
