/*
 * Adapts the framework NumberPicker to a wheel-style API: values are item indexes from 0 to count
 * minus one, labels come from the adapter, and one list of change listeners is fed by user scrolls
 * and by setCurrentItem.
 */
package com.comm.wheel.hh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.comm.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker over the texts of an ArrayWheelAdapter, built on the framework NumberPicker. Listeners
 * hear both scrolls and setCurrentItem.
 */
public class WheelView extends NumberPicker {
    private List<OnWheelChangedListener> mListeners = new ArrayList<>();
    private int mVisibleItems;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the inner text field, so the picker cannot be typed into and no keyboard
        // opens.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged(oldVal, newVal));
    }

    public void setViewAdapter(ArrayWheelAdapter adapter) {
        String[] items = new String[adapter.getItemsCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItemText(i);
        }
        // Labels are cleared before the range changes and set again after it, so the old labels
        // and the new range are never paired.
        setDisplayedValues(null);
        setMinValue(0);
        // Example: 3 items give the range 0 to 2; an empty adapter leaves 0 to 0 with no labels.
        setMaxValue(Math.max(items.length - 1, 0));
        if (items.length > 0) setDisplayedValues(items);
    }

    /**
     * Kept only: NumberPicker always shows three rows.
     */
    public void setVisibleItems(int count) {
        mVisibleItems = count;
    }

    /**
     * Clamped to the items; -1 (not found) selects the first.
     */
    public void setCurrentItem(int index) {
        int old = getValue();
        // Example: with 5 items, index 7 selects 4 and -1 selects 0.
        setValue(Math.max(getMinValue(), Math.min(index, getMaxValue())));
        // Listeners hear only a real change, with the old and new index.
        if (old != getValue()) notifyChanged(old, getValue());
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener l : mListeners) {
            l.onChanged(this, oldValue, newValue);
        }
    }
}
