// Stand-in for the holder of androidx.media3.exoplayer.MediaSourceList's playlist-update listener (package-private).
package holders;

public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
