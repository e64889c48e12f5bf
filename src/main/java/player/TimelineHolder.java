/*
 * Exposes a timeline together with the uid of one period.
 */
package player;

import androidx.media3.common.Timeline;

public interface TimelineHolder {
	Timeline getTimeline();

	Object getPeriodUid();
}
