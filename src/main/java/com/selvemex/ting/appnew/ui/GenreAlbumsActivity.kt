// 分类专辑页：某一分类下的专辑网格，滑到接近末尾时加载下一页。
package com.selvemex.ting.appnew.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchLambda1
import app.ui2.ContentAdapter
import app.ui2.loadGenreAlbums
import androidx.appcompat.app.AppCompatActivity
import databinding.GenreAlbumListBinding
import kotlinx.coroutines.launch
import s5.MusicRepository

class GenreAlbumsActivity : AppCompatActivity() {
    lateinit var binding: GenreAlbumListBinding

    @JvmField val pageSize = 12
    /**
     * offset, hasMore and isLoading are public because loadGenreAlbums receives this activity.
     * This class only ever sets isLoading to true and never changes offset or hasMore.
     */
    @JvmField var offset = 0
    @JvmField var hasMore = true
    @JvmField var isLoading = false

    private var genreId = 0
    private lateinit var adapter: ContentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenreAlbumListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing genre id gives 0; a missing name gives an empty title below.
        genreId = intent.getIntExtra("genre_id", 0)
        binding.toolbar.title = intent.getStringExtra("genre_name") ?: ""
        binding.toolbar.setNavigationOnClickListener { finish() }

        adapter = ContentAdapter(DispatchLambda1(this, 7))
        // Three albums per row.
        val layoutManager = GridLayoutManager(this, 3)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Asks for the next page once the last rows come into view.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 4) {
                    loadMore()
                }
            }
        })
        // Loads the first page; later pages come only from the scroll listener.
        loadMore()
    }

    /** Loads the next page unless one is loading or the last page has come back. */
    fun loadMore() {
        // This guard stops repeated scroll callbacks from launching overlapping requests or
        // requesting past the end.
        if (isLoading || !hasMore) return
        isLoading = true
        // Each page builds a fresh repository and passes this activity so the loader can see the
        // paging fields.
        lifecycleScope.launch { loadGenreAlbums(MusicRepository(this@GenreAlbumsActivity), genreId, this@GenreAlbumsActivity, adapter) }
    }
}
