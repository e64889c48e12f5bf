/*
 * Shows one playlist, fetched by the id passed in the intent, and lets the user play its tracks,
 * toggle its favorite state and reorder or delete tracks in a local edit mode. onCreate checks the
 * id and wires the adapter, buttons, drag helper and back handler, then launches loadDetail, which
 * fills the fields and reveals the edit button only after a successful fetch. Edit state lives in
 * three places together: the editing flag, the editTracks snapshot and the adapter's current list.
 * startEditing must run first, because finishEditing and hasOrderChanged do nothing while editing
 * is false. Both the row tap and play-all pick their starting track through findPlayableIndex.
 */
package com.selvemex.ting.appnew.ui

import app.playback.AuthStore
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import b8.PlaylistDetailBinding
import com.selvemex.ting.R
import app.model.TrackItem
import app.ui2.PlaylistDragCallback
import app.ui2.TrackAdapter
import kotlinx.coroutines.launch
import s5.MusicRepository
import com.google.android.material.snackbar.Snackbar
import app.ui2.PlaylistDetailClickListener
import app.ui2.PlaylistDetailHandler
import app.ui2.PlaylistPlayTask
import app.ui2.TrackActionHandler

/** 歌单详情页。支持浏览与停留期间的本地编辑。 */
class PlaylistDetailActivity : AppCompatActivity() {
    /**
     * Created on first use; findPlayableIndex asks it which tracks can play, and HistorySettings
     * reads the login state from it.
     */
    val player by lazy { AuthStore(this) }

    lateinit var binding: PlaylistDetailBinding
    lateinit var trackAdapter: TrackAdapter

    /**
     * Stays 0 when the intent carries no id, and onCreate closes the page for any value at or
     * below 0.
     */
    @JvmField var playlistId = 0
    private var playlistName = ""
    private var playlistCover = ""
    private var favorited = false
    /**
     * Set to true only by a successful loadDetail and never reset in this class.
     */
    @JvmField var loaded = false
    private var favoriteCount = 0

    /** 当前展示列表（调序后的最新顺序） */
    @JvmField var displayedTracks: List<TrackItem> = emptyList()
    /**
     * Gates row taps, long presses, the meaning of the edit button and the back-press branch.
     */
    @JvmField var editing = false

    /** 进入编辑前的列表快照 */
    @JvmField var editTracks: List<TrackItem> = emptyList()

    /** The play-history entry's title and cover, and the queue's play option (null: the player's default). */
    val playlistTitle: String get() = playlistName
    val coverUrl: String get() = playlistCover
    /**
     * Always null here, so the queue uses the player's default.
     */
    val playOption: Boolean? = null

    /** Plays are written to the history only for a logged-in user. */
    fun historySettings() = HistorySettings(player)

    class HistorySettings(private val store: AuthStore) {
        // Reads the store on every call, so a later login or logout takes effect for the next
        // play.
        fun isEnabled(): Boolean = store.isLoggedIn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlaylistDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        playlistId = intent.getIntExtra(EXTRA_PLAYLIST_ID, DEFAULT_PLAYLIST_ID)
        // A missing extra falls back to 0, so the page closes before any view is wired.
        if (playlistId <= DEFAULT_PLAYLIST_ID) {
            finish()
            return
        }

        // TrackAdapter (Java) keeps its callbacks as kotlin.jvm.internal.Lambda, so these lambdas are compiled as
        // classes. A tap plays from the tapped track; a long press adds it to a playlist (CoroutineTask kind 15).
        trackAdapter = TrackAdapter(
            @JvmSerializableLambda { track: TrackItem, _: Int ->
                if (editing) {
                    return@TrackAdapter Unit
                }
                // idx is a position in this filtered list, and PlaylistPlayTask receives the same
                // list, so start indexes the tracks it actually queues.
                val tracks = trackAdapter.tracks.filterIsInstance<TrackItem>()
                val idx = tracks.indexOfFirst { it.id == track.id }
                if (idx >= 0) {
                    // If the tapped track at 3 can't play but the one at 4 can, playback starts at
                    // 4; with nothing playable the result is -1 and only a message is shown.
                    val start = findPlayableIndex(idx, tracks)
                    if (start < 0) {
                        showMessage("这首歌暂时无法播放")
                        return@TrackAdapter Unit
                    }
                    lifecycleScope.launch(block = PlaylistPlayTask(this, tracks, start, null, 0))
                }
            },
            @JvmSerializableLambda go@{ track: TrackItem ->
                if (editing) {
                    return@go Unit
                }
                PlaylistDetailHandler(this, 0).invoke(track)
            },
        )
        binding.recyclerTracks.layoutManager = LinearLayoutManager(this)
        binding.recyclerTracks.adapter = trackAdapter

        // Kept hidden until loadDetail succeeds, so editing cannot start before the tracks exist.
        binding.btnEditTracks.visibility = View.GONE
        // 编辑 / 保存: entering edit mode is startEditing; the second tap saves a changed order through the
        // click helper (CoroutineTask kind 14) or just ends editing when nothing changed.
        binding.btnEditTracks.setOnClickListener {
            if (editing) {
                PlaylistDetailClickListener(this, 1).onClick(it)
            } else {
                startEditing()
            }
        }

        // 拖拽排序
        ItemTouchHelper(PlaylistDragCallback(this)).attachToRecyclerView(binding.recyclerTracks)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when {
                        // A back press while editing leaves edit mode and restores the pre-edit
                        // order. It does not close the page.
                        // With an unsaved change it asks first ("放弃编辑？", DialogClickListener kind 1).
                        editing && hasOrderChanged() -> PlaylistDetailHandler(this@PlaylistDetailActivity, 1).invoke(this)
                        editing -> finishEditing(true)
                        else -> {
                            // The callback is disabled before the back press is dispatched again,
                            // so the dispatcher moves past it to the default handling instead of
                            // calling this handler in a loop.
                            isEnabled = false
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            },
        )

        binding.btnPlayAll.setOnClickListener {
            val t = trackAdapter.tracks.filterIsInstance<TrackItem>()
            // Play-all scans from the top, so it starts at the first playable track.
            val st = findPlayableIndex(0, t)
            if (st < 0) {
                showMessage("暂时没有可播放的歌曲")
                return@setOnClickListener
            }
            lifecycleScope.launch(block = PlaylistPlayTask(this@PlaylistDetailActivity, t, st, null, 1))
        }

        binding.btnFav.setOnClickListener {
            lifecycleScope.launch { toggleFavorite(this@PlaylistDetailActivity) }
        }

        val adapter = trackAdapter
        val repository = MusicRepository(this)
        lifecycleScope.launch { loadDetail(repository, adapter) }
    }

    private suspend fun loadDetail(repository: MusicRepository, adapter: TrackAdapter) {
        // The spinner is hidden before the result is examined, so it clears on failure as well as
        // on success.
        setLoading(true)
        val result = repository.playlistDetail(playlistId)
        setLoading(false)
        result.onSuccess { detail ->
            playlistName = detail.name
            playlistCover = detail.cover
            favorited = detail.favorited
            favoriteCount = detail.favoriteCount
            displayedTracks = detail.tracks
            loaded = true
            binding.title.text = playlistName
            // For 12 tracks and 3 favorites this reads "12 首 · 3 收藏".
            binding.meta.text = "${displayedTracks.size} 首 · ${favoriteCount} 收藏"
            adapter.setTracks(displayedTracks)
            binding.btnEditTracks.visibility = View.VISIBLE
            updateFavoriteButton()
        }.onFailure { e ->
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.text = e.message ?: "加载失败"
        }
    }

    private fun showMessage(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun startEditing() {
        // Checks the loaded list, not the adapter, so a playlist that loaded with no tracks can't
        // enter edit mode.
        if (displayedTracks.isEmpty()) {
            showMessage("没有可编辑的歌曲")
            return
        }
        editing = true
        // filterIsInstance builds a new list, so later drags and deletions in the adapter leave
        // this snapshot's order intact for a revert.
        editTracks = trackAdapter.tracks.filterIsInstance<TrackItem>()
        binding.btnEditTracks.text = "保存"
        trackAdapter.editMode = true
        // Rows now show a delete button (TrackActionHandler kind 0: remove with undo).
        trackAdapter.onItemAction = TrackActionHandler(this, 0)
        trackAdapter.notifyDataSetChanged()
        binding.meta.text = "编辑中，拖拽调整顺序"
        showMessage("拖拽排序 / 点击删除，完成后点右侧保存")
    }

    /** 退出编辑；[revert] 为 true 时恢复到进入编辑前的顺序 */
    fun finishEditing(revert: Boolean) {
        // Calling this outside edit mode is a no-op, so a second exit does nothing.
        if (!editing) return
        if (revert) {
            trackAdapter.setTracks(editTracks)
            displayedTracks = editTracks
        } else {
            // Keeps whatever the adapter holds now, including reordered and deleted rows.
            displayedTracks = trackAdapter.tracks.filterIsInstance<TrackItem>()
        }
        editing = false
        binding.btnEditTracks.text = "编辑"
        trackAdapter.editMode = false
        trackAdapter.onItemAction = null
        trackAdapter.notifyDataSetChanged()
        // Recomputed from the list that was kept, so the count reflects deletions or the restored
        // snapshot.
        binding.meta.text = "${displayedTracks.size} 首 · ${favoriteCount} 收藏"
    }

    /** 从 anchor 起环绕查找第一首可播歌曲，找不到返回 -1 */
    fun findPlayableIndex(anchor: Int, tracks: List<TrackItem>): Int {
        if (tracks.isEmpty()) return -1
        // An anchor past the end is clamped. With 5 tracks and anchor 3 the scan checks 3 and 4,
        // then wraps to 0, 1 and 2; with anchor 9 it starts at 4.
        val safeAnchor = anchor.coerceAtMost(tracks.lastIndex)
        for (i in safeAnchor..tracks.lastIndex) {
            if (player.canPlay(tracks[i].playId)) return i
        }
        for (i in 0 until safeAnchor) {
            if (player.canPlay(tracks[i].playId)) return i
        }
        return -1
    }

    fun hasOrderChanged(): Boolean {
        if (!editing) return false
        // Ids are compared in order, so a pure reorder counts as a change, and so does a deletion
        // because the lists differ in length.
        val originalIds = editTracks.map { it.id }
        val currentIds = trackAdapter.tracks.filterIsInstance<TrackItem>().map { it.id }
        return originalIds != currentIds
    }

    private fun setLoading(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Public entry to the same spinner toggle that loadDetail uses.
     */
    fun setProgressVisible(visible: Boolean) = setLoading(visible)

    private fun updateFavoriteButton() {
        val accent = getColor(R.color.cf_gold)
        val accentInk = getColor(R.color.cf_ink)
        // The text is cleared; the favorite state is shown by the icon tint, the background and
        // the separate label.
        binding.btnFav.text = ""
        binding.btnFav.contentDescription = if (favorited) "已收藏" else "收藏"
        binding.tvFavLabel.text = if (favorited) "已收藏" else "收藏"

        if (favorited) {
            // 实心高亮态
            binding.btnFav.backgroundTintList = ColorStateList.valueOf(accent)
            binding.btnFav.iconTint = ColorStateList.valueOf(accentInk)
            binding.btnFav.strokeWidth = 0
            binding.tvFavLabel.setTextColor(accent)
        } else {
            // 透明空心态
            binding.btnFav.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            binding.btnFav.iconTint = ColorStateList.valueOf(accent)
            binding.btnFav.strokeWidth = 0
            binding.tvFavLabel.setTextColor(getColor(R.color.cf_text_secondary))
        }
    }

    companion object {
        private const val EXTRA_PLAYLIST_ID = "playlist_id"
        private const val DEFAULT_PLAYLIST_ID = 0
        @JvmField val STATIC_INIT = 0
        @JvmField val UNSET_INDEX = 0

        @JvmStatic
        suspend fun toggleFavorite(activity: PlaylistDetailActivity) {
            // The button stays disabled until the request finishes, so a second tap can't start an
            // overlapping request; it is re-enabled on both success and failure.
            activity.binding.btnFav.isEnabled = false
            val repository = MusicRepository(activity)
            val result =
                if (activity.favorited) {
                    repository.unfavorite(activity.playlistId)
                } else {
                    repository.favorite(activity.playlistId)
                }
            if (result.isFailure) {
                activity.showMessage(result.exceptionOrNull()?.message ?: "操作失败")
            } else {
                // The local flag flips only after the server call succeeds; a failure leaves the
                // button as it was and shows the error message or "操作失败".
                activity.favorited = !activity.favorited
                activity.updateFavoriteButton()
                activity.showMessage(if (activity.favorited) "已收藏" else "已取消收藏")
            }
            activity.binding.btnFav.isEnabled = true
        }
    }
}
