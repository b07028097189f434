// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written for this project.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A scrolling column of the adapter's items; tapping an item selects it and reports its index,
 * the selected item is drawn in the centre colour.
 */
public class WheelView extends ScrollView {
    public enum DividerType { FILL, WRAP, CIRCLE }

    private final LinearLayout column;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedItem;
    private String label;
    private float textSize = 18;
    private Typeface typeface;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public final void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        // Only recolours the items: the column is not scrolled to the chosen item in this stub,
        // while the library's wheel moves it to the centre.
        selectedItem = currentItem;
        paint();
    }

    public final int getCurrentItem() {
        if (adapter == null) return 0;
        return Math.max(0, Math.min(selectedItem, adapter.getItemsCount() - 1));
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        rebuild();
    }

    public final void setTextSize(float size) {
        textSize = size;
        rebuild();
    }

    public final void setTypeface(Typeface font) {
        typeface = font;
        rebuild();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        paint();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        paint();
    }

    public final void setCyclic(boolean cyclic) {
        // Stored only: rebuild never repeats items, while the library's wheel loops them when
        // cyclic is on.
        this.cyclic = cyclic;
    }

    public final boolean isCyclic() {
        return cyclic;
    }

    private boolean cyclic;

    /**
     * This and the five setters below do nothing in this stub; the library's wheel uses the x
     * offset, options mode, centre label, divider colour and type, and line spacing when drawing.
     */
    public void setTextXOffset(int textXOffset) {
    }

    public void setIsOptions(boolean options) {
    }

    public void isCenterLabel(boolean isCenterLabel) {
    }

    public void setDividerColor(int dividerColor) {
    }

    public void setDividerType(DividerType dividerType) {
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    private void rebuild() {
        column.removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            TextView text = new TextView(getContext());
            text.setText((item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item)) + (label == null ? "" : label));
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            text.setTypeface(typeface);
            text.setPadding(0, 12, 0, 12);
            final int index = i;
            text.setOnClickListener(v -> {
                setCurrentItem(index);
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(index);
            });
            column.addView(text);
        }
        paint();
    }

    private void paint() {
        int current = getCurrentItem();
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i == current ? textColorCenter : textColorOut);
        }
    }
}
