// Stand-in for LoadSir (com.kingja.loadsir), written for this project.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/** Wraps the registered view; shows it, or one state's view over it. */
public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private final View successView;
    private Class<? extends Callback> curCallback = SuccessCallback.class;

    LoadLayout(Context context, View successView, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
        this.successView = successView;
        callbacks.put(SuccessCallback.class, new SuccessCallback(successView, context, onReloadListener));
        addView(successView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setupCallback(Callback callback) {
        Callback copy = callback.copy();
        copy.setCallback(null, getContext(), onReloadListener);
        callbacks.put(copy.getClass(), copy);
    }

    void showCallback(Class<? extends Callback> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) show(callback);
        else post(() -> show(callback));
    }

    Class<? extends Callback> getCurrentCallback() {
        return curCallback;
    }

    private void show(Class<? extends Callback> status) {
        if (status == curCallback) return;
        Callback next = callbacks.get(status);
        if (next == null) throw new IllegalArgumentException("The Callback (" + status.getName() + ") is nonexistent.");
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != successView) removeViewAt(i);
        }
        if (next instanceof SuccessCallback) {
            successView.setVisibility(View.VISIBLE);
        } else {
            // The success view is always made invisible here and the state view gets no onAttach
            // or onDetach call; LoadSir instead follows the callback's success-visible setting and
            // calls both.
            successView.setVisibility(View.INVISIBLE);
            addView(next.getRootView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        curCallback = status;
    }
}
