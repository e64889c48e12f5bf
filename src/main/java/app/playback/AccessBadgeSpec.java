/*
 * Immutable badge description built by AuthStore.buildBadge: the text plus background and text
 * colours as packed colour ints. equals and hashCode cover text and both colours; label always
 * equals text, so it adds nothing to them.
 */
package app.playback;

public final class AccessBadgeSpec {
    public final int backgroundColor;
    public final String text;
    public final int textColor;
    // text under the name the list adapters read it by
    public final String label;

    public AccessBadgeSpec(int backgroundColor, int textColor, String text) {
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.label = text;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccessBadgeSpec)) {
            return false;
        }
        // text must be non-null, since both equals and hashCode call methods on it directly.
        if (!this.text.equals(((AccessBadgeSpec) other).text)) {
            return false;
        }
        if (this.backgroundColor != ((AccessBadgeSpec) other).backgroundColor) {
            return false;
        }
        return this.textColor == ((AccessBadgeSpec) other).textColor;
    }

    public int hashCode() {
        return ((this.text.hashCode() * 31) + this.backgroundColor) * 31 + this.textColor;
    }

    public String toString() {
        return "AccessBadgeSpec(text=" + this.text + ", backgroundColor=" + this.backgroundColor + ", textColor=" + this.textColor + ")";
    }
}
