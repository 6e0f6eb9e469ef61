/*
 * A View with no drawing or behaviour of its own. The three constructors chain, so creation from
 * XML and from code both end in the same super call.
 */
package com.belnonex.mobile_phone.trusteyelib.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CameraGuide extends View {

    public CameraGuide(Context context) {
        this(context, null);
    }

    public CameraGuide(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraGuide(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
