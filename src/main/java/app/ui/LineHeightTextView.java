/*
 * Applies a line height taken from a text appearance style each time one is set on this view,
 * after the normal appearance handling. The theme attribute textAppearanceLineHeightEnabled can
 * switch this off, and it counts as enabled when the theme does not define it.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.selvemex.ting.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import androidx.appcompat.widget.AppCompatTextView;


public final class LineHeightTextView extends AppCompatTextView {
    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
            Context viewContext = getContext();
            // Indices into the MaterialTextAppearance styleable are tried in order, each read
            // defaulting to -1 when unset. For example, if index 1 is unset and index 2 gives 24,
            // the loop stops with 24.
            int[] lineHeightIndices = {1, 2};
            int lineHeight = -1;
            int index = 0;
            // The first index that resolves to a non-negative line height wins.
            while (true) {
                if (!(index < 2)) {
                    break;
                } else if (!(lineHeight < 0)) {
                    break;
                } else {
                    lineHeight = MaterialResources.getDimensionPixelSize(viewContext, attributes, lineHeightIndices[index], -1);
                    index++;
                }
            }
            // The attributes are recycled before the line height is set. When neither index is
            // set, lineHeight stays -1 and the view keeps its current line height.
            attributes.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
