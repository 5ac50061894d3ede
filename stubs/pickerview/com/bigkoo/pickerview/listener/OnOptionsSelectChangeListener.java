// Stand-in for Android-PickerView (not served): called whenever a wheel of the options picker
// settles on another item.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
