// 我的收藏: favourite albums (FavAlbumsFragment) and favourite playlists (FavPlaylistsFragment) as two tabbed pages.
package com.selvemex.ting.appnew.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.FavoritesBinding
import app.ui2.FavAlbumsFragment
import app.ui2.FavPlaylistsFragment
import com.google.android.material.tabs.TabLayoutMediator
import androidx.appcompat.app.AppCompatActivity

/**
 * Both pages belong to a ViewPager2; the tab titles and the fragments are chosen by the same
 * position test.
 */
class FavoritesActivity : AppCompatActivity() {
    lateinit var binding: FavoritesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.pager.adapter = object : FragmentStateAdapter(this) {
            // Fixed at two pages, so only positions 0 and 1 ever reach createFragment and the tab
            // callback.
            override fun getItemCount(): Int = 2

            // A new fragment is returned on every call, as FragmentStateAdapter expects. Any
            // position other than 0 gives the playlists page.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) FavAlbumsFragment() else FavPlaylistsFragment()
        }
        // attach() needs the pager to already have an adapter, which is why the adapter is set
        // first.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = if (position == 0) "专辑" else "戏单"
        }.attach()
    }
}
