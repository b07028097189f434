// Stand-in for StackLayout (com.fashare.stack_layout, a swipeable stack of cards), written for this project.
package com.fashare.stack_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the adapter's cards stacked, the current one on top. A horizontal drag of more than a
 * quarter of the width swipes the top card away (left or right) and shows the next one.
 */
public class StackLayout extends FrameLayout {
    private Adapter adapter;
    private OnSwipeListener onSwipeListener;
    private final List<PageTransformer> transformers = new ArrayList<>();
    private int current = 0;
    private float downX;

    public StackLayout(Context context) {
        super(context);
    }

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.stackLayout = this;
        current = 0;
        showTop();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addPageTransformer(PageTransformer... transformers) {
        for (PageTransformer t : transformers) this.transformers.add(t);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    /** The position of the card on top. */
    public int getCurrentItem() {
        return current;
    }

    @SuppressWarnings("unchecked")
    private void showTop() {
        removeAllViews();
        if (adapter == null || current >= adapter.getItemCount()) return;
        ViewHolder holder = adapter.onCreateViewHolder(this, 0);
        adapter.onBindViewHolder(holder, current);
        addView(holder.itemView);
    }

    /** Swipes the card on top away. */
    public void swipe(boolean toLeft) {
        if (adapter == null || current >= adapter.getItemCount()) return;
        View swiped = getChildCount() > 0 ? getChildAt(0) : null;
        int pos = current++;
        showTop();
        if (onSwipeListener != null) {
            onSwipeListener.onSwiped(swiped, pos, toLeft, adapter.getItemCount() - current);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > getWidth() / 4f) swipe(dx < 0);
                return true;
        }
        return true;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        StackLayout stackLayout;

        public abstract VH onCreateViewHolder(android.view.ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void notifyDataSetChanged() {
            if (stackLayout != null) stackLayout.showTop();
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public interface OnSwipeListener {
        void onSwiped(View swipedView, int swipedItemPos, boolean isSwipeLeft, int itemLeft);
    }

    /** Moves a card by its place in the stack; the stand-in draws one card at a time. */
    public abstract static class PageTransformer {
        public abstract void transformPage(View view, float position, boolean isSwipeLeft);
    }
}
