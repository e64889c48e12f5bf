/*
 * Immutable row for the cache list: track id, display texts, optional track, a download URL and a
 * state string. equals and hashCode cover all six fields, so two rows match only when every value
 * matches, and the rows can serve as list or set keys.
 */
package app.ui2;

import app.model.TrackItem;
import kotlin.jvm.internal.Intrinsics;
import app.util.Sequence;

public final class DownloadRow {
        /**
         * Key used by ValueComparator to sort rows in descending order.
         */
        public final int trackId;
        public final String title;
        public final String sub;
        public final TrackItem track;
        /**
         * The only field checked in the constructor. A null URL throws at once, while the other
         * reference fields may be null.
         */
        public final String downloadUrl;
        public final String state;

        public DownloadRow(int trackId, String title, String sub,
                           TrackItem track, String downloadUrl, String state) {
            Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
            this.trackId = trackId;
            this.title = title;
            this.sub = sub;
            this.track = track;
            this.downloadUrl = downloadUrl;
            this.state = state;
        }

        @Override
        public final boolean equals(Object other) {
            // Nullable fields are compared with Intrinsics.areEqual, which treats two nulls as
            // equal.
            if (this == other) return true;
            if (!(other instanceof DownloadRow)) return false;
            DownloadRow dr = (DownloadRow) other;
            if (this.trackId != dr.trackId) return false;
            if (!Intrinsics.areEqual(this.title, dr.title)) return false;
            if (!Intrinsics.areEqual(this.sub, dr.sub)) return false;
            if (!Intrinsics.areEqual(this.track, dr.track)) return false;
            if (!Intrinsics.areEqual(this.downloadUrl, dr.downloadUrl)) return false;
            if (!Intrinsics.areEqual(this.state, dr.state)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // trackId seeds the hash; title and sub are folded in with the multiplier 31.
            int h = Sequence.hashStep(Sequence.hashStep(this.trackId * 31, 31, this.title), 31, this.sub);
            TrackItem trackItem = this.track;
            // A null track adds 0, in line with equals treating two null tracks as equal.
            int hash = (trackItem == null ? 0 : trackItem.hashCode());
            // A null state hashes as 0, as equals allows it.
            return (state == null ? 0 : state.hashCode()) + Sequence.hashStep((h + hash) * 31, 31, this.downloadUrl);
        }

        @Override
        public final String toString() {
            return "Row(trackId=" + this.trackId + ", title=" + this.title + ", sub=" + this.sub + ", track=" + this.track + ", downloadUrl=" + this.downloadUrl + ", state=" + this.state + ")";
        }
    }
