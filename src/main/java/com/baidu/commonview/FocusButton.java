/*
 * Gives the button a ButtonFocusListener, built with the button itself, each time it is attached
 * to a window with no focus listener set, and clears that listener again on detach.
 */
package com.baidu.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 对系统的button进行defocus处理
 */
public class FocusButton extends Button {

    public FocusButton(Context context) {
        super(context);
    }

    /**
     * 若是focus变化的时候注册事件
     */
    private void installFocusListener() {
        setOnFocusChangeListener(new ButtonFocusListener(FocusButton.this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A listener already present, such as one the caller set, is kept, and no
        // ButtonFocusListener is created.
        if (getOnFocusChangeListener() == null) {
            installFocusListener();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching clears only the default listener; one the caller set is kept for reattach.
        if (getOnFocusChangeListener() instanceof ButtonFocusListener) {
            setOnFocusChangeListener(null);
        }
    }

    public FocusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
