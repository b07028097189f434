// Stand-in for the verification-code box view (com.yey.vcodevy), written for this project.
package com.yey.vcodevy.widget;

import android.content.Context;
import android.widget.EditText;

public class PwdEditText extends EditText {
    public PwdEditText(Context context) {
        super(context);
    }
}
