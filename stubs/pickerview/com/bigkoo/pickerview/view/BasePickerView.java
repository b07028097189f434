// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written for this project.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

/** A panel shown at the bottom of the activity's content, over a dimmed background. */
public class BasePickerView {
    private final Context context;
    private ViewGroup rootView;
    protected ViewGroup contentContainer;
    protected PickerOptions mPickerOptions;
    protected View clickView;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Empty in this stub, so show and dismiss add and remove the view with no animation, while the
     * library loads in and out animations and plays them.
     */
    protected void initAnim() {
    }

    protected void initEvents() {
    }

    protected void setDialogOutSideCancelable() {
    }

    public BasePickerView setOutSideCancelable(boolean isCancelable) {
        rootView.setOnClickListener(isCancelable ? v -> dismiss() : null);
        return this;
    }

    public void show() {
        if (rootView.getParent() != null) return;
        ViewGroup decor = mPickerOptions.decorView != null ? mPickerOptions.decorView
                : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        decor.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
