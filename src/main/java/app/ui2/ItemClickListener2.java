/*
 * Click listener for one queue row; it forwards the position captured at construction to the
 * adapter's onItemClick callback.
 */
package app.ui2;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public ItemClickListener2(QueueAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final int position;
    public final QueueAdapter adapter;

    @Override
    public final void onClick(View it) {
        this.adapter.onItemClick.invoke(this.position);
    }
}
