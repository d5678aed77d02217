/*
 * After inflation it collects every Checkable descendant, at any depth, into mCheckables.
 * setChecked and toggle store the state and push it to each collected view in collection order.
 */
package com.gardero.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row that a choice-mode ListView can check; it passes its state to its Checkable children.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private boolean mChecked;
    /**
     * Filled once in onFinishInflate; children added later from code are not included.
     */
    private final List<Checkable> mCheckables = new ArrayList<>();

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children exist only from here on, so collection cannot happen in the
        // constructors.
        findCheckables(this);
    }

    private void findCheckables(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A view that is both Checkable and a ViewGroup is added and also searched.
            if (child instanceof Checkable) {
                mCheckables.add((Checkable) child);
            }
            if (child instanceof ViewGroup) {
                findCheckables((ViewGroup) child);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        for (Checkable checkable : mCheckables) {
            checkable.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the children follow the toggle too.
        setChecked(!mChecked);
    }
}
