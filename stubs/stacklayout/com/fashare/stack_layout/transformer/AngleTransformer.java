// Stand-in for StackLayout (com.fashare.stack_layout, a swipeable stack of cards), written for this project.
package com.fashare.stack_layout.transformer;

import android.view.View;

import com.fashare.stack_layout.StackLayout;

public class AngleTransformer extends StackLayout.PageTransformer {
    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
    }
}
