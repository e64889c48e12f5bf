// Stand-ins for the media3/Guava internals SwitchDispatcher's media3-session half uses (MediaSessionImpl, its task type, ExoPlaybackException's private constructor, RegularImmutableList and ImmutableList.EMPTY_ITR).
package crypto.tink.aescmac;

import android.os.Handler;

import androidx.media3.common.PlaybackException;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.AbstractList;
import java.util.List;

import session.ToastUtil;

public final class SwitchDispatcherStandIns {
    private SwitchDispatcherStandIns() {
    }

    /** Stand-in for the session implementation the copy reaches through: its player handler and listener. */
    public static class PlayerState {
        public final Handler handler;
        public Object listener;

        public PlayerState(Handler handler) {
            this.handler = handler;
        }

        public final boolean post(Runnable runnable) {
            return handler.post(runnable);
        }
    }

    /** Stand-in for a media3-session task run against the session (ToastUtil). */
    public interface SessionTask {
        void runOn(ToastUtil session);
    }

    /** Stand-in for ExoPlaybackException's private (type, cause, errorCode) constructor. */
    public static class PlaybackError extends PlaybackException {
        public final int type;

        public PlaybackError(int type, Throwable cause, int errorCode) {
            super("Unexpected runtime error", cause, errorCode);
            this.type = type;
        }
    }

    /** Stand-in for Guava's RegularImmutableList, over a real ImmutableList. */
    public static final class ArrayBackedList extends AbstractList<Object> {
        public static final ArrayBackedList EMPTY = new ArrayBackedList(ImmutableList.of());
        public final ImmutableList<Object> list;

        public ArrayBackedList(List<?> list) {
            this.list = ImmutableList.copyOf(list);
        }

        @Override
        public Object get(int index) {
            return list.get(index);
        }

        @Override
        public int size() {
            return list.size();
        }
    }

    /** Stand-in for Guava's ImmutableList iterator type, over a real UnmodifiableListIterator. */
    public static final class ListCursor {
        public final UnmodifiableListIterator<Object> iterator;

        public ListCursor(UnmodifiableListIterator<Object> iterator) {
            this.iterator = iterator;
        }
    }

    /** Stand-in for Guava's ImmutableList statics (EMPTY_ITR is package-private). */
    public static final class ImmutableSequence {
        public static final ListCursor EMPTY_CURSOR = new ListCursor(ImmutableList.of().listIterator());

        private ImmutableSequence() {
        }
    }
}
