// Stand-in for MarqueeView (com.gongwen.marqueen, a marquee view), written for this project.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/** A ViewFlipper over the item views of its factory, flipping with the given animations; a tap on an item view reports it. */
public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        removeAllViews();
        for (T view : factory.getMarqueeViews()) addView(view);
        for (int i = 0; i < factory.getMarqueeViews().size(); i++) {
            final int position = i;
            final T view = factory.getMarqueeViews().get(i);
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClickListener(view, factory.getData().get(position), position);
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener<V, D> {
        void onItemClickListener(V view, D data, int position);
    }
}
