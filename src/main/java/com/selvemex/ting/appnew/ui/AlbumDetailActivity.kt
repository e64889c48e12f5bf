// 专辑详情页：封面、简介、曲目列表，播放全部与收藏（订阅）。
package com.selvemex.ting.appnew.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.CoroutineTask2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.DispatchLambda1
import app.dispatch.DispatchLambda2
import app.model.TrackItem
import app.playback.AuthStore
import app.ui2.AlbumDetailClickListener
import app.ui2.TrackAdapter
import com.google.android.material.snackbar.Snackbar
import androidx.appcompat.app.AppCompatActivity
import databinding.AlbumDetailBinding
import kotlinx.coroutines.launch
import s5.MusicRepository

/**
 * The album state fields are public and mutable. Within this class, only onCreate (albumId) and
 * the subscribe toggle (isSubscribed) write them.
 */
class AlbumDetailActivity : AppCompatActivity() {
    lateinit var binding: AlbumDetailBinding
    lateinit var trackAdapter: TrackAdapter

    @JvmField var albumId = 0
    @JvmField var albumTitle = ""
    @JvmField var albumCoverUrl = ""
    /**
     * Read-only alias of albumCoverUrl; it always returns the current value.
     */
    val coverUrl: String get() = albumCoverUrl
    @JvmField var isSubscribed = false
    @JvmField var tracks: List<TrackItem> = emptyList()

    /**
     * Lazy, so the store is built on first use rather than while the activity object is still
     * being constructed.
     */
    private val authStore by lazy { AuthStore(this) }

    /** The access checks (play all, track tap) and the badge colours all come from the account store. */
    fun getAccessPolicy(): AuthStore = authStore
    /**
     * All three accessors return the same AuthStore instance.
     */
    fun userAccess(): AuthStore = authStore
    fun badgeStyles(): AuthStore = authStore

    /** Plays are written to the history only for a logged-in user (as playTrackDetail does). */
    fun historySettings() = HistorySettings(authStore)

    /**
     * isEnabled asks the store on every call, so a login or logout takes effect without rebuilding
     * this object.
     */
    class HistorySettings(private val store: AuthStore) {
        fun isEnabled(): Boolean = store.isLoggedIn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlbumDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives 0, and the load below is still launched with it.
        albumId = intent.getIntExtra("album_id", 0)

        // Kinds 0, 1 and 2 select back, play all and subscribe inside AlbumDetailClickListener.
        binding.toolbar.setNavigationOnClickListener(AlbumDetailClickListener(this, 0))
        binding.btnPlayAll.setOnClickListener(AlbumDetailClickListener(this, 1))
        binding.btnSubscribe.setOnClickListener(AlbumDetailClickListener(this, 2))

        // The adapter's two callbacks both dispatch back into this activity, with kinds 2 and 3.
        trackAdapter = TrackAdapter(DispatchLambda2(this, 2), DispatchLambda1(this, 3))
        binding.recyclerTracks.layoutManager = LinearLayoutManager(this)
        binding.recyclerTracks.adapter = trackAdapter
        // isSubscribed starts false, so the button reads 收藏 until something sets the flag.
        updateSubscribeButton()

        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed first.
        lifecycleScope.launch { loadDetails(this@AlbumDetailActivity) }
    }

    fun setLoading(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun updateSubscribeButton() {
        binding.btnSubscribe.text = if (isSubscribed) "已收藏" else "收藏"
    }

    companion object {
        @JvmField val FLAGS = 0

        /** Loads the album header and its tracks into the page. */
        @JvmStatic
        suspend fun loadDetails(activity: AlbumDetailActivity) {
            // Each load builds its own repository and passes in the adapter that the list shows.
            CoroutineTask2().loadAlbum(activity, MusicRepository(activity), activity.trackAdapter)
        }

        /** The subscribe button: adds the album to the favourites, or removes it. */
        @JvmStatic
        suspend fun loadTracks(activity: AlbumDetailActivity) {
            // The button stays disabled while the request runs, so taps cannot overlap.
            activity.binding.btnSubscribe.isEnabled = false
            val repository = MusicRepository(activity)
            val result =
                if (activity.isSubscribed) {
                    // The current flag picks the direction: a subscribed album is removed, an
                    // unsubscribed one is added.
                    repository.removeAlbumFavorite(activity.albumId)
                } else {
                    repository.addAlbumFavorite(activity.albumId)
                }
            // On failure isSubscribed is left as it was. A missing exception message falls back to
            // 操作失败.
            if (result.isFailure) {
                Snackbar.make(activity.binding.root, result.exceptionOrNull()?.message ?: "操作失败", Snackbar.LENGTH_SHORT).show()
            } else {
                // The flag flips only on success, and the label and snackbar then read the new
                // value. For example, false plus a successful add gives true, the button shows
                // 已收藏, and the snackbar shows 已收藏.
                activity.isSubscribed = !activity.isSubscribed
                activity.updateSubscribeButton()
                Snackbar.make(activity.binding.root, if (activity.isSubscribed) "已收藏" else "已取消收藏", Snackbar.LENGTH_SHORT).show()
            }
            // The button is enabled again after both the success and the failure outcome.
            activity.binding.btnSubscribe.isEnabled = true
        }
    }
}
