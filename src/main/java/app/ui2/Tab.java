/*
 * Value holder for one tab: its root view, icon, label and the fragment it shows, with equality,
 * hashing and text built from all four fields.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class Tab {
    public final View root;
    public final ImageView icon;
    public final TextView text;
    public final Fragment fragment;

    public Tab(View root, ImageView icon, TextView text, Fragment fragment) {
        // Only fragment is checked for null here; hashCode calls hashCode on all four fields, so
        // it needs root, icon and text non-null too.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.root = root;
        this.icon = icon;
        this.text = text;
        this.fragment = fragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tab)) {
            return false;
        }
        Tab tab = (Tab) obj;
        // Fields compare in declaration order with Intrinsics.areEqual, which treats two nulls as
        // equal.
        if (!Intrinsics.areEqual(this.root, tab.root)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, tab.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, tab.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fragment, tab.fragment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold: with hash codes root 1, icon 2, text 3, fragment 4 it gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        return this.fragment.hashCode() + ((this.text.hashCode() + ((this.icon.hashCode() + (this.root.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Tab(root=" + this.root + ", icon=" + this.icon + ", text=" + this.text + ", fragment=" + this.fragment + ")";
    }
}
