/*
 * A radio button that applies a FontUtils typeface chosen by the typeface_type XML attribute, or
 * FontUtils' default when the attribute is absent; every constructor funnels into init, so buttons
 * built in code and buttons inflated from XML get the same font.
 */
package com.lanbebex.utils.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lanbebex.utils.R;

public class CustomRadioButton extends RadioButton {

    public CustomRadioButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        int type = FontUtils.getDefaultTypeface();

        // Buttons built in code pass null attrs, so they skip the styled-attribute lookup and keep
        // the default type.
        if (attrs != null) {
            final TypedArray attr = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.CustomTypeface, 0, 0);
            try {
                type = attr.getInt(R.styleable.CustomTypeface_typeface_type,
                        FontUtils.getDefaultTypeface());
            } finally {
                // Recycled in finally so the TypedArray is released even if getInt throws.
                attr.recycle();
            }
        }

        // -1 means no custom typeface
        if (!isInEditMode() && type != -1) {
            // The layout editor preview (isInEditMode) keeps the stock font.
            setTypeface(FontUtils.getTypeface(type));
        }
    }

}
