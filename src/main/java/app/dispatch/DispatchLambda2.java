/*
 * Routes two-argument callbacks through one Function2, chosen by classId, with the captured object
 * as receiver. Cases 0 and 1 find the next delimiter in a CharSequence from a start index and
 * return a Pair of match position and match length, or null when none remains. The other cases
 * handle track clicks that pass the item and its position. One of them plays the track from the
 * album list after an access check, and the rest open TrackDetailActivity with the track's fields
 * as extras.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwnerKt;


import com.selvemex.ting.appnew.ui.AlbumDetailActivity;
import com.selvemex.ting.appnew.ui.SearchActivity;
import com.selvemex.ting.appnew.ui.TrackDetailActivity;

import app.model.TrackItem;

import app.ui2.AlbumPlayTask;
import app.ui2.HomeFragment;
import app.ui2.MessageDialogs;
import app.ui2.TracksFragment;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DispatchLambda2 extends Lambda implements Function2 {
    /**
     * Selects the branch in invoke; any value other than 0 to 4 falls to the default, which
     * expects a TracksFragment.
     */
    public final int classId;
    /**
     * Holds a char array for 0, a delimiter list for 1, and otherwise the screen that receives the
     * click; the cast in each branch fails if the type does not match.
     */
    public final Object captured;

    public DispatchLambda2(Object captured, int classId) {
        // Arity 2 tells the Kotlin Lambda base that this is a two-argument function.
        super(2);
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                char[] chars = (char[]) this.captured;
                CharSequence receiver = (CharSequence) obj;
                int it = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(receiver, "$this$$receiver");
                // Searches case-sensitively for any captured character from index it, and every
                // match is one char long. For example, chars {',', ';'} on "a;b,c" from 0 give (1,
                // 1).
                int index0 = StringsKt.indexOfAny(receiver, chars, it, false);
                if (index0 >= 0) {
                    return new Pair(Integer.valueOf(index0), 1);
                }
                return null;
            case 1:
                List<String> delimitersList = (List) this.captured;
                CharSequence receiver2 = (CharSequence) obj;
                int startIndex = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(receiver2, "$this$$receiver");
                // A single delimiter takes the plain indexOf path: delimiter "--" in "a--b" from 0
                // gives (1, 2), where the length comes from the delimiter.
                if (delimitersList.size() == 1) {
                    int size = delimitersList.size();
                    if (size != 0) {
                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        String delimiter = delimitersList.get(0);
                        int index = StringsKt.indexOf(receiver2, delimiter, startIndex, false);
                        if (index >= 0) {
                            return new Pair(Integer.valueOf(index), Integer.valueOf(delimiter.length()));
                        }
                        return null;
                    }
                    throw new NoSuchElementException("List is empty.");
                }
                // A negative start is clamped to 0. The range runs to the length inclusive, so the
                // end position is still tested.
                int currentIndex = startIndex >= 0 ? startIndex : 0;
                IntProgression indices = new IntRange(currentIndex, receiver2.length());
                int step = indices.getStep();
                int lastIndex = indices.getLast();
                // IntRange always has step 1, so this check only rejects a start greater than the
                // text length, which returns null.
                if (!(step > 0 && currentIndex <= lastIndex || step < 0 && lastIndex <= currentIndex)) {
                    return null;
                }
                // String receivers use the String regionMatches, while other CharSequences go
                // through the generic comparison.
                boolean isString = receiver2 instanceof String;
                // At each position, the first delimiter in list order that matches wins
                while (true) {
                    String match = null;
                    Iterator<String> iterator = delimitersList.iterator();
                    while (iterator.hasNext()) {
                        String candidate = iterator.next();
                        if (isString
                                ? StringsKt.regionMatches(candidate, 0, (String) receiver2, currentIndex, candidate.length(), false)
                                : StringsKt.regionMatchesImpl(candidate, 0, receiver2, currentIndex, candidate.length(), false)) {
                            match = candidate;
                            break;
                        }
                    }
                    // For example, delimiters ["ab", "a"] on "xab" from 0 find nothing at 0 and
                    // return (1, 2) at 1, whereas ["a", "ab"] would give (1, 1). An empty list
                    // matches nowhere and ends with null.
                    if (match != null) {
                        return new Pair(Integer.valueOf(currentIndex), Integer.valueOf(match.length()));
                    }
                    // Stops after testing lastIndex, which equals the text length.
                    if (currentIndex == lastIndex) {
                        return null;
                    }
                    currentIndex += step;
                }
            case 2:
                AlbumDetailActivity activity = (AlbumDetailActivity) this.captured;
                int index2 = ((Number) obj2).intValue();
                // The clicked TrackItem is ignored and the track is looked up again by position in
                // activity.tracks. An empty list or an out-of-range index does nothing.
                Intrinsics.checkNotNullParameter((TrackItem) obj, "<anonymous parameter 0>");
                List list = activity.tracks;
                if (!list.isEmpty()) {
                    TrackItem trackItem = (TrackItem) CollectionsKt.getOrNull(list, index2);
                    if (trackItem != null) {
                        // Playback starts only if the user's access allows the track's accessTj,
                        // and the whole list plus the index go to AlbumPlayTask. Otherwise a fixed
                        // message is shown for 1600 ms.
                        if (activity.userAccess().canPlay(trackItem.accessTj)) {
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlbumPlayTask(activity, list, index2, null, 1));
                        } else {
                            Handler handler = MessageDialogs.handler;
                            MessageDialogs.show(activity, "权限不足，请升级用户等级！", 1600L);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                HomeFragment homeFragment = (HomeFragment) this.captured;
                ((Number) obj2).intValue();
                TrackItem it3 = (TrackItem) obj;
                Intrinsics.checkNotNullParameter(it3, "t");
                // Seven track fields travel as extras, under keys shared by all three track-detail
                // branches.
                Intent intent = new Intent(homeFragment.requireContext(), (Class<?>) TrackDetailActivity.class);
                intent.putExtra("track_id", it3.id);
                intent.putExtra("track_title", it3.title);
                intent.putExtra("track_artist", it3.artist);
                intent.putExtra("track_duration", it3.duration);
                intent.putExtra("track_hits", it3.hits);
                intent.putExtra("track_cover", it3.cover);
                intent.putExtra("track_access_tj", it3.accessTj);
                homeFragment.startActivity(intent);
                return Unit.INSTANCE;
            case 4:
                ((Number) obj2).intValue();
                TrackItem it4 = (TrackItem) obj;
                Intrinsics.checkNotNullParameter(it4, "t");
                // The search activity serves as the Context directly.
                Context context = (SearchActivity) this.captured;
                Intent intent2 = new Intent(context, (Class<?>) TrackDetailActivity.class);
                intent2.putExtra("track_id", it4.id);
                intent2.putExtra("track_title", it4.title);
                intent2.putExtra("track_artist", it4.artist);
                intent2.putExtra("track_duration", it4.duration);
                intent2.putExtra("track_hits", it4.hits);
                intent2.putExtra("track_cover", it4.cover);
                intent2.putExtra("track_access_tj", it4.accessTj);
                context.startActivity(intent2);
                return Unit.INSTANCE;
            default:
                // Same track-detail navigation as case 3, from TracksFragment; requireContext
                // throws if the fragment is detached.
                TracksFragment tracksFragment = (TracksFragment) this.captured;
                ((Number) obj2).intValue();
                TrackItem it5 = (TrackItem) obj;
                Intrinsics.checkNotNullParameter(it5, "t");
                Intent intent3 = new Intent(tracksFragment.requireContext(), (Class<?>) TrackDetailActivity.class);
                intent3.putExtra("track_id", it5.id);
                intent3.putExtra("track_title", it5.title);
                intent3.putExtra("track_artist", it5.artist);
                intent3.putExtra("track_duration", it5.duration);
                intent3.putExtra("track_hits", it5.hits);
                intent3.putExtra("track_cover", it5.cover);
                intent3.putExtra("track_access_tj", it5.accessTj);
                tracksFragment.startActivity(intent3);
                return Unit.INSTANCE;
        }
    }
}
