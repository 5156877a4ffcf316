package com.lanbebex.utils.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lanbebex.utils.R;

/**
 * EditText that takes its typeface from the typeface_type attribute, or the app-wide default.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int type = FontUtils.getDefaultTypeface();

        if (attrs != null) {
            final TypedArray attr = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.CustomTypeface, 0, 0);
            try {
                type = attr.getInt(R.styleable.CustomTypeface_typeface_type, type);
            } finally {
                attr.recycle();
            }
        }

        // -1 means no custom typeface
        if (!isInEditMode() && type != -1) {
            setTypeface(FontUtils.getTypeface(type));
        }
    }
}
