/*
 * Lays its items out in a grid whose column count is the measured width divided by the columnWidth
 * attribute.
 */
package za.co.immedia.alchemy.ui.components.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid RecyclerView that fits as many columns of android:columnWidth as its width holds.
 */
public class AutoFitRecyclerView extends RecyclerView {

    private final GridLayoutManager layoutManager;
    private final int columnWidth;

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
        // Falls back to -1 when columnWidth is missing, which leaves the grid at one column.
        columnWidth = array.getDimensionPixelSize(0, -1);
        array.recycle();
        layoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(layoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Integer division rounds down, with a floor of one. At 1000px wide with 300px columns
            // this gives 3 columns; at 200px wide it gives 1.
            layoutManager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
        }
    }
}
