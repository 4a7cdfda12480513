// Stand-in for com.wang.avi:library (AVLoadingIndicatorView), which no registry here serves.
// The app only inflates it and changes its visibility, so it is a plain View.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
