// Stand-in for the RangeSeekBar listener (com.jaygoo.widget.OnRangeChangedListener; no usable served
// package): told of every value change and of the start and end of each drag.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
