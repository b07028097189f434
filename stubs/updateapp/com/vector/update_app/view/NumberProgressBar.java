// Stand-in for UpdateAppUtils (com.vector.update_app), written for this project.
package com.vector.update_app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar. */
public class NumberProgressBar extends ProgressBar {
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
