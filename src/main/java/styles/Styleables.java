// Adapter: material's R.styleable arrays under the name the code uses.
package styles;

public final class Styleables {
    private Styleables() {
    }

    /** Indices: 0 android:letterSpacing, 1 android:lineHeight, 2 lineHeight. */
    public static final int[] materialTextAppearance = com.google.android.material.R.styleable.MaterialTextAppearance;
}
