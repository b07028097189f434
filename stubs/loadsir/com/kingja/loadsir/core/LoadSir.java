// Stand-in for LoadSir (com.kingja.loadsir), written for this project.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state templates; register puts a LoadLayout in the view's place in its parent, with
 * the view inside, and returns the LoadService that switches it.
 */
public class LoadSir {
    private static LoadSir loadSir;
    private Builder builder = new Builder();

    public static LoadSir getDefault() {
        if (loadSir == null) loadSir = new LoadSir();
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View view = (View) target;
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (parent != null) {
            index = parent.indexOfChild(view);
            parent.removeView(view);
        }
        LoadLayout loadLayout = new LoadLayout(view.getContext(), view, onReloadListener);
        if (parent != null) parent.addView(loadLayout, index, params);
        for (Callback callback : builder.callbacks) loadLayout.setupCallback(callback);
        return new LoadService<>(loadLayout);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public void commit() {
            getDefault().builder = this;
        }
    }
}
