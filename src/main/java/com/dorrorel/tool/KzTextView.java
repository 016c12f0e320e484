/*
 * A UyTextView that sets the typeface returned by FontUtils in each constructor, so it gets the
 * same font whether inflated from a layout or built in code.
 */
package com.dorrorel.tool;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrorel.view.UyTextView;

public class KzTextView extends UyTextView {

    private Context context;

    public KzTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stored before applyTypeface, which reads this field.
        this.context = context;
        applyTypeface();
    }

    public KzTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyTypeface();
    }

    public KzTextView(Context context) {
        super(context);
        this.context = context;
        applyTypeface();
    }

    private void applyTypeface() {
        this.setTypeface(FontUtils.getTypeface(context));
    }

}
