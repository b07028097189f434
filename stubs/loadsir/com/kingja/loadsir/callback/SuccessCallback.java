// Stand-in for LoadSir (com.kingja.loadsir), written for this project.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/** The registered view itself. */
public class SuccessCallback extends Callback {
    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        setCallback(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }
}
