// The history rules the Library and Playback jobs rest on: newest first without duplicates, ten at most, one list
// per account, progress only for entries already there.
package app.playback

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayHistoryStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * An entry of the given type and id with title t<id>; every other field is zero or empty.
     */
    private fun item(id: Int, type: String = "album") = PlayHistoryItem(type, id, "t$id", "", "", 0, 0, 0, 0L, 0, 0L)

    @Suppress("UNCHECKED_CAST")
    private fun history(store: PlayHistoryStore) = store.getHistory(100) as List<PlayHistoryItem>

    @Test
    fun aReplayMovesTheEntryToTheFrontAndTheListKeepsTen() {
        val store = PlayHistoryStore(context)
        (1..12).forEach { store.add(item(it)) }
        // After 1..12 the list runs 12 down to 3; re-adding album 5 moves it to the front, and the
        // new track 5 then pushes out album 3.
        store.add(item(5))
        // Same id, other type: a separate entry, so duplicates are matched on type and id
        // together.
        store.add(item(5, "track"))
        val ids = history(store).map { it.type + it.id }
        assertEquals(listOf("track5", "album5", "album12", "album11", "album10", "album9", "album8", "album7", "album6", "album4"), ids)
    }

    @Test
    fun eachAccountAndTheSignedOutDeviceKeepTheirOwnHistory() {
        val store = PlayHistoryStore(context)
        store.add(item(1))
        AuthStore(context).saveUser(1001, 2, 0, "demo", "注册会员")
        assertEquals(emptyList<Any>(), store.getHistory(100))
        store.add(item(2))
        AuthStore(context).saveUser(1002, 2, 0, "tingting", "注册会员")
        assertEquals(emptyList<Any>(), store.getHistory(100))
        // Back on account 1001 only item 2 shows; item 1, added before any user was saved, stays
        // out of it.
        AuthStore(context).saveUser(1001, 2, 0, "demo", "注册会员")
        assertEquals(listOf(2), history(store).map { it.id })
    }

    @Test
    fun progressIsStoredOnlyForAnEntryAlreadyThereAndNeverNegative() {
        val store = PlayHistoryStore(context)
        store.add(item(11))
        store.updateProgress(11, 3, -40L, "album")
        // Id 12 was never added, so this update creates nothing.
        store.updateProgress(12, 4, 1_000L, "album")
        // Id 11 exists only as an album, so the playlist update is ignored and lastTrackId stays
        // 3.
        store.updateProgress(11, 4, 1_000L, "playlist")
        val saved = history(store)
        assertEquals(listOf(11), saved.map { it.id })
        assertEquals(3, saved[0].lastTrackId)
        assertEquals(0L, saved[0].lastPosMs)
    }
}
