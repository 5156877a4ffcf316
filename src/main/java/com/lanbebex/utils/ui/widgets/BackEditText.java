/*
 * Lets a host react when the user releases the Back key while this field has the input method
 * open, through the one listener set with setOnImeBackListener.
 */
package com.lanbebex.utils.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class BackEditText extends CustomEditText {

    private ImeBackListener mOnImeBack;

    public BackEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up half of Back notifies, so one press fires the listener once; the event
        // is dispatched onward either way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && mOnImeBack != null) {
            mOnImeBack.onImeBack(this);
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnImeBackListener(ImeBackListener listener) {
        mOnImeBack = listener;
    }

    public static interface ImeBackListener {
        public void onImeBack(BackEditText ctrl);
    }

}
