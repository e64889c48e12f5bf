/*
 * Immutable snapshot of the player for display: visibility, title, artist, cover, playing and
 * buffering flags, play mode, index and size. Three more fields repeat cover, index and mode under
 * other names. They are assigned from the same constructor arguments, so they always match the
 * originals. equals, hashCode and toString use only the nine constructor values.
 */
package app.playback2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Playback state
 * 当前播放状态信息
 */
public final class PlaybackState {
    public final boolean visible;
    public final String title;
    public final String artist;
    public final String cover;
    public final boolean isPlaying;
    public final boolean isBuffering;
    public final PlayMode mode;
    public final int index;
    public final int size;
    // The same values under the names the player's helpers read (PlayerStateUpdater, PlayerControlClickListener).
    public final String coverUrl;
    public final int currentIndex;
    public final PlayMode playMode;

    public PlaybackState(boolean visible, String title, String artist, String cover, boolean isPlaying,
            boolean isBuffering, PlayMode mode, int index, int size) {
        this.visible = visible;
        this.title = title;
        this.artist = artist;
        this.cover = cover;
        this.isPlaying = isPlaying;
        this.isBuffering = isBuffering;
        this.mode = mode;
        this.index = index;
        this.size = size;
        this.coverUrl = cover;
        this.currentIndex = index;
        this.playMode = mode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackState)) {
            return false;
        }
        PlaybackState other = (PlaybackState) o;
        if (visible != other.visible) {
            return false;
        }
        // String fields go through Intrinsics.areEqual. The others compare directly, and mode is compared by
        // identity because it is an enum.
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(artist, other.artist)) {
            return false;
        }
        if (!Intrinsics.areEqual(cover, other.cover)) {
            return false;
        }
        if (isPlaying != other.isPlaying) {
            return false;
        }
        if (isBuffering != other.isBuffering) {
            return false;
        }
        if (mode != other.mode) {
            return false;
        }
        if (index != other.index) {
            return false;
        }
        return size == other.size;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the hash codes Boolean gives true and false, and each step multiplies
        // by 31 before adding the next field. For example, visible true starts at 1231 * 31 =
        // 38161 before title's hash is added. Unlike equals, this needs title, artist, cover and
        // mode to be non-null, since a null there throws NullPointerException.
        int result = ((((((visible ? 1231 : 1237) * 31 + title.hashCode()) * 31 + artist.hashCode()) * 31 + cover.hashCode()) * 31
                + (isPlaying ? 1231 : 1237)) * 31 + (isBuffering ? 1231 : 1237)) * 31;
        // An enum's hashCode is its identity hash, so the result can differ between runs of the
        // process.
        return ((mode.hashCode() + result) * 31 + index) * 31 + size;
    }

    @Override
    public final String toString() {
        // Prints the nine constructor values and leaves out the alias fields.
        return new StringBuilder("PlaybackState(visible=").append(visible).append(", title=").append(title)
                .append(", artist=").append(artist).append(", cover=").append(cover).append(", isPlaying=")
                .append(isPlaying).append(", isBuffering=").append(isBuffering).append(", mode=").append(mode)
                .append(", index=").append(index).append(", size=").append(size).append(")").toString();
    }
}
