/*
 * Drives a music search screen. onCreate inflates the layout into a SearchBinding, sets up three
 * result lists and a three-tab bar, and wires the buttons, input field and scroll view to listener
 * objects that are each given this activity. search() takes the typed query, records it in a JSON
 * search history kept in SharedPreferences, resets all paging state and launches a SearchLoader
 * coroutine. loadMore() launches a CategoryLoader for one category when that category still has
 * pages. The fields query, currentTab, the offsets, the hasMore flags and isSearching are the
 * state these paths share. Everything that touches binding needs onCreate to have finished first.
 */
package com.selvemex.ting.appnew.ui;

import listeners.ScrollChangeListener;

import app.dispatch.CharSequenceExt;
import app.dispatch.DispatchLambda2;
import app.dispatch.StringUtils;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SearchBinding;

import kotlin.NoWhenBranchMatchedException;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import app.ui2.ActionClickListener;
import app.ui2.CategoryLoader;
import app.ui2.ContentAdapter;
import app.ui2.MessageDialogs;
import app.ui2.PlaylistAdapter;
import app.ui2.SearchEditorActionListener;
import app.ui2.SearchFilter;
import app.ui2.SearchLoader;
import app.ui2.SearchNavClickListener;
import app.ui2.SearchResultClickHandler;
import app.ui2.SearchTab;
import app.ui2.TabChangeListener;
import app.ui2.TrackAdapter;

import kotlin.collections.CollectionsKt;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;

import kotlin.Result.Failure;
import s5.MusicRepository;
import checks.PropertyChecks;
import kotlin.ResultKt;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Search state is kept in public fields, and every listener, adapter callback and loader created
 * here is constructed with a reference to this activity, so those objects and this class work on
 * the same instance state.
 */
public final class SearchActivity extends AppCompatActivity {
    public static final int NONE = 0;
    // NONE under the name the helpers read it by.
    public static final int UNSET_INDEX = NONE;
    /**
     * Set to 10 in the constructor; the history code in this class applies its own limits instead,
     * keeping at most 20 stored entries and showing at most 5 chips.
     */
    public final int historyLimit;
    /**
     * Built in onCreate and null until then; every access in this class first checks it and goes
     * through PropertyChecks.throwUninitialized when it is still null.
     */
    public SearchBinding binding;
    /**
     * Trimmed text of the last accepted search, starting empty. loadMore does nothing while it is
     * blank, and updateResultVisibility shows the empty-state text only while it is blank.
     */
    public String query;
    /**
     * Selected result category, starting on TRACKS; updateResultVisibility and
     * updateMoreButtonVisibility show a section or its more button only when it matches this
     * value.
     */
    public SearchFilter currentTab;
    public SearchTab moreKind;
    /**
     * Paging offsets for the three categories; search() sets all three back to 0 before each new
     * query is launched.
     */
    public int albumOffset;
    public int playlistOffset;
    public int trackOffset;
    /**
     * Whether a category has further pages. loadMore returns without loading for a category whose
     * flag is false, a more button can only be visible while its flag is true, and search() clears
     * all three at the start of a query.
     */
    public boolean hasMoreAlbums;
    public boolean hasMorePlaylists;
    public boolean hasMoreTracks;
    /**
     * Guard against overlapping page loads: loadMore returns at once while it is true, and sets it
     * to true itself just before launching a CategoryLoader.
     */
    public boolean isSearching;
    /**
     * The three adapters are created in onCreate and are null before that, which is why each read
     * in onCreate is preceded by an uninitialized check.
     */
    public ContentAdapter albumAdapter;
    public PlaylistAdapter playlistAdapter;
    public TrackAdapter trackAdapter;
    /**
     * Insertion-ordered sets, so each value is held once and in the order first added; search()
     * clears all three at the start of each new query.
     */
    public final LinkedHashSet albumIds;
    public final LinkedHashSet playlistIds;
    public final LinkedHashSet trackIds;
    /**
     * Current results per category, starting as empty lists; updateResultVisibility shows a
     * section only while its list here is non-empty.
     */
    public List albumItems;
    public List playlistItems;
    public List trackItems;

    /**
     * Starting state: empty query, TRACKS selected and no results, so updateResultVisibility would
     * hide every section and show the empty-state text until a search is made.
     */
    public SearchActivity() {
        this.historyLimit = 10;
        this.query = "";
        this.currentTab = SearchFilter.TRACKS;
        this.moreKind = SearchTab.TRACKS;
        this.albumIds = new LinkedHashSet();
        this.playlistIds = new LinkedHashSet();
        this.trackIds = new LinkedHashSet();
        this.albumItems = CollectionsKt.emptyList();
        this.playlistItems = CollectionsKt.emptyList();
        this.trackItems = CollectionsKt.emptyList();
    }

    /**
     * Shows at most one result section. A section's header and list are visible only when its
     * category is currentTab and its item list is non-empty; otherwise both are GONE. Example:
     * currentTab TRACKS with three track items shows the tracks header and list and hides albums
     * and playlists even if those lists hold items. When query is blank it also shows emptyText
     * with a fixed message; with a non-blank query emptyText is left in whatever state it already
     * had.
     */
    public static final void updateResultVisibility(SearchActivity searchActivity) {
        boolean showAlbums = searchActivity.currentTab == SearchFilter.ALBUMS && !((Collection) searchActivity.albumItems).isEmpty();
        boolean showPlaylists = searchActivity.currentTab == SearchFilter.PLAYLISTS && !((Collection) searchActivity.playlistItems).isEmpty();
        boolean showTracks = searchActivity.currentTab == SearchFilter.TRACKS && !((Collection) searchActivity.trackItems).isEmpty();
        // Reaching this branch means onCreate has not built the binding yet; throwUninitialized is
        // called with the field name and the branch ends in a throw either way, so binding is only
        // dereferenced after a non-null check.
        if (searchActivity.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        // Each header is switched with the same flag as its list, so a header never stays visible
        // above a hidden list.
        searchActivity.binding.sectionAlbums.setVisibility(showAlbums ? View.VISIBLE : View.GONE);
        if (searchActivity.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        ((RecyclerView) searchActivity.binding.recyclerAlbums).setVisibility(showAlbums ? View.VISIBLE : View.GONE);
        if (searchActivity.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        searchActivity.binding.sectionPlaylists.setVisibility(showPlaylists ? View.VISIBLE : View.GONE);
        if (searchActivity.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        ((RecyclerView) searchActivity.binding.recyclerPlaylists).setVisibility(showPlaylists ? View.VISIBLE : View.GONE);
        if (searchActivity.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        searchActivity.binding.sectionTracks.setVisibility(showTracks ? View.VISIBLE : View.GONE);
        if (searchActivity.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        ((RecyclerView) searchActivity.binding.recyclerTracks).setVisibility(showTracks ? View.VISIBLE : View.GONE);
        // Only the blank-query case changes emptyText; the return ends the method in that branch
        // and the non-blank path simply falls off the end.
        if (CharSequenceExt.isBlank(searchActivity.query)) {
            if (searchActivity.binding == null) {
                PropertyChecks.throwUninitialized("binding");
                throw null;
            }
            searchActivity.binding.emptyText.setVisibility(View.VISIBLE);
            if (searchActivity.binding == null) {
                PropertyChecks.throwUninitialized("binding");
                throw null;
            }
            searchActivity.binding.emptyText.setText("\u8bf7\u8f93\u5165\u5173\u952e\u8bcd\u5f00\u59cb\u641c\u7d22");
            return;
        }
    }

    /**
     * Toggles the progress indicator and the search button as a pair: while loading the spinner is
     * VISIBLE and btnSearch is disabled, so that button cannot start another search until loading
     * is switched off; with loading false the spinner is GONE and the button enabled again.
     */
    public static final void setLoading(SearchActivity searchActivity, boolean loading) {
        if (searchActivity.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        ((ProgressBar) searchActivity.binding.progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        if (searchActivity.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        ((MaterialButton) searchActivity.binding.btnSearch).setEnabled(!loading);
    }

    /**
     * Binds the layout view by view, then configures the lists, tabs and listeners; a missing
     * required view ends in a NullPointerException naming that view's resource instead of failing
     * later on first use.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and without attaching, so the view hierarchy exists but is not
        // on screen until setContentView below.
        View view = getLayoutInflater().inflate(com.selvemex.ting.R.layout.activity_search, null, false);
        // missingId always holds the id of the lookup being made, so when a lookup returns null
        // the nested checks fall through with that id and the exception at the end names it.
        // Example: if btnSearch is absent, missingId was just set to btnSearch and the message
        // ends with its resource name.
        int missingId = com.selvemex.ting.R.id.btnBack;
        ImageButton backButton = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.btnBack);
        if (backButton != null) {
            missingId = com.selvemex.ting.R.id.btnMoreAlbums;
            MaterialButton moreAlbumsButton = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.btnMoreAlbums);
            if (moreAlbumsButton != null) {
                missingId = com.selvemex.ting.R.id.btnMorePlaylists;
                MaterialButton morePlaylistsButton = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.btnMorePlaylists);
                if (morePlaylistsButton != null) {
                    missingId = com.selvemex.ting.R.id.btnMoreTracks;
                    MaterialButton moreTracksButton = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.btnMoreTracks);
                    if (moreTracksButton != null) {
                        missingId = com.selvemex.ting.R.id.btnSearch;
                        MaterialButton searchButton = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.btnSearch);
                        if (searchButton != null) {
                            missingId = com.selvemex.ting.R.id.emptyText;
                            TextView emptyTextView = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.emptyText);
                            if (emptyTextView != null) {
                                missingId = com.selvemex.ting.R.id.historyChips;
                                ChipGroup historyChipGroup = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.historyChips);
                                if (historyChipGroup != null) {
                                    missingId = com.selvemex.ting.R.id.inputLayout;
                                    // inputLayout is only checked for presence and is not passed
                                    // to the binding; searchRow below is handled the same way.
                                    if (ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.inputLayout) != null) {
                                        missingId = com.selvemex.ting.R.id.progress;
                                        ProgressBar progressBar = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.progress);
                                        if (progressBar != null) {
                                            missingId = com.selvemex.ting.R.id.recyclerAlbums;
                                            RecyclerView albumsRecycler = ViewBindings.findChildViewById(view,
                                                    com.selvemex.ting.R.id.recyclerAlbums);
                                            if (albumsRecycler != null) {
                                                missingId = com.selvemex.ting.R.id.recyclerPlaylists;
                                                RecyclerView playlistsRecycler = ViewBindings.findChildViewById(view,
                                                        com.selvemex.ting.R.id.recyclerPlaylists);
                                                if (playlistsRecycler != null) {
                                                    missingId = com.selvemex.ting.R.id.recyclerTracks;
                                                    RecyclerView tracksRecycler = ViewBindings.findChildViewById(view,
                                                            com.selvemex.ting.R.id.recyclerTracks);
                                                    if (tracksRecycler != null) {
                                                        missingId = com.selvemex.ting.R.id.resultTabs;
                                                        TabLayout tabLayout = ViewBindings.findChildViewById(view,
                                                                com.selvemex.ting.R.id.resultTabs);
                                                        if (tabLayout != null) {
                                                            missingId = com.selvemex.ting.R.id.scroll;
                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(view,
                                                                    com.selvemex.ting.R.id.scroll);
                                                            if (scrollView != null) {
                                                                missingId = com.selvemex.ting.R.id.searchInput;
                                                                TextInputEditText searchInputText = ViewBindings.findChildViewById(view,
                                                                        com.selvemex.ting.R.id.searchInput);
                                                                if (searchInputText != null) {
                                                                    missingId = com.selvemex.ting.R.id.searchRow;
                                                                    if (ViewBindings.findChildViewById(view,
                                                                            com.selvemex.ting.R.id.searchRow) != null) {
                                                                        missingId = com.selvemex.ting.R.id.sectionAlbums;
                                                                        TextView albumsHeader = ViewBindings.findChildViewById(view,
                                                                                com.selvemex.ting.R.id.sectionAlbums);
                                                                        if (albumsHeader != null) {
                                                                            missingId = com.selvemex.ting.R.id.sectionPlaylists;
                                                                            TextView playlistsHeader = ViewBindings.findChildViewById(view,
                                                                                    com.selvemex.ting.R.id.sectionPlaylists);
                                                                            if (playlistsHeader != null) {
                                                                                missingId = com.selvemex.ting.R.id.sectionTracks;
                                                                                TextView tracksHeader = ViewBindings.findChildViewById(view,
                                                                                        com.selvemex.ting.R.id.sectionTracks);
                                                                                if (tracksHeader != null) {
                                                                                    missingId = com.selvemex.ting.R.id.toolbar;
                                                                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view,
                                                                                            com.selvemex.ting.R.id.toolbar);
                                                                                    if (toolbar != null) {
                                                                                        // The inflated root is expected to be a
                                                                                        // ConstraintLayout; the cast throws
                                                                                        // ClassCastException if the layout's root is
                                                                                        // something else.
                                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                                        binding = new SearchBinding(root,
                                                                                                backButton, moreAlbumsButton, morePlaylistsButton, moreTracksButton,
                                                                                                searchButton, emptyTextView, historyChipGroup, progressBar, albumsRecycler,
                                                                                                playlistsRecycler, tracksRecycler, tabLayout, scrollView, searchInputText,
                                                                                                albumsHeader, playlistsHeader, tracksHeader, toolbar);
                                                                                        // setContentView comes only after the binding is
                                                                                        // complete, so the screen is shown only once every
                                                                                        // required view was found.
                                                                                        setContentView(root);
                                                                                        // The toolbar navigation, btnBack, btnSearch and the
                                                                                        // three more buttons each get a
                                                                                        // SearchNavClickListener holding this activity and a
                                                                                        // distinct number from 0 to 5.
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((MaterialToolbar) binding.toolbar)
                                                                                                .setNavigationOnClickListener(new SearchNavClickListener(this, 0));
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((ImageButton) binding.btnBack)
                                                                                                .setOnClickListener(new SearchNavClickListener(this, 1));
                                                                                        // Albums are shown in a three-column grid; each of
                                                                                        // the three adapters gets a SearchResultClickHandler
                                                                                        // holding this activity and its own number from 0 to
                                                                                        // 2.
                                                                                        albumAdapter = new ContentAdapter(new SearchResultClickHandler(this, 0));
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((RecyclerView) binding.recyclerAlbums)
                                                                                                .setLayoutManager(new GridLayoutManager(this, 3));
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        RecyclerView albumList = (RecyclerView) binding.recyclerAlbums;
                                                                                        // The adapter field is read back and checked before
                                                                                        // use, following the same pattern as binding.
                                                                                        if (albumAdapter == null) {
                                                                                            PropertyChecks.throwUninitialized("albumAdapter");
                                                                                            throw null;
                                                                                        }
                                                                                        albumList.setAdapter(albumAdapter);
                                                                                        playlistAdapter = new PlaylistAdapter(new SearchResultClickHandler(this, 1));
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((RecyclerView) binding.recyclerPlaylists)
                                                                                                .setLayoutManager(new GridLayoutManager(this, 3));
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        RecyclerView playlistList = (RecyclerView) binding.recyclerPlaylists;
                                                                                        if (playlistAdapter == null) {
                                                                                            PropertyChecks.throwUninitialized("playlistAdapter");
                                                                                            throw null;
                                                                                        }
                                                                                        playlistList.setAdapter(playlistAdapter);
                                                                                        // Tracks use a LinearLayoutManager, which lays items
                                                                                        // out vertically by default, instead of a grid, and
                                                                                        // their adapter takes a DispatchLambda2 in addition
                                                                                        // to a click handler.
                                                                                        this.trackAdapter = new TrackAdapter(new DispatchLambda2(this, 4),
                                                                                                new SearchResultClickHandler(this, 2));
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((RecyclerView) binding.recyclerTracks)
                                                                                                .setLayoutManager(new LinearLayoutManager(this));
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        RecyclerView trackList = (RecyclerView) binding.recyclerTracks;
                                                                                        if (this.trackAdapter == null) {
                                                                                            PropertyChecks.throwUninitialized("trackAdapter");
                                                                                            throw null;
                                                                                        }
                                                                                        trackList.setAdapter(this.trackAdapter);
                                                                                        // Local copies of the three adapters are handed to
                                                                                        // TabChangeListener so it works on the same
                                                                                        // instances the three lists display.
                                                                                        ContentAdapter albums = albumAdapter;
                                                                                        if (albums == null) {
                                                                                            PropertyChecks.throwUninitialized("albumAdapter");
                                                                                            throw null;
                                                                                        }
                                                                                        PlaylistAdapter playlists = playlistAdapter;
                                                                                        if (playlists == null) {
                                                                                            PropertyChecks.throwUninitialized("playlistAdapter");
                                                                                            throw null;
                                                                                        }
                                                                                        TrackAdapter tracks = this.trackAdapter;
                                                                                        if (tracks == null) {
                                                                                            PropertyChecks.throwUninitialized("trackAdapter");
                                                                                            throw null;
                                                                                        }
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        TabLayout resultTabLayout = (TabLayout) binding.resultTabs;
                                                                                        // All tabs are removed first, so the bar ends with
                                                                                        // exactly the three tabs added here, in this order,
                                                                                        // whatever the layout declared.
                                                                                        resultTabLayout.removeAllTabs();
                                                                                        TabLayout.Tab tracksTab = resultTabLayout.newTab();
                                                                                        tracksTab.setText("\u5355\u66f2");
                                                                                        resultTabLayout.addTab(tracksTab);
                                                                                        TabLayout.Tab albumsTab = resultTabLayout.newTab();
                                                                                        albumsTab.setText("\u4e13\u8f91");
                                                                                        resultTabLayout.addTab(albumsTab);
                                                                                        TabLayout.Tab playlistsTab = resultTabLayout.newTab();
                                                                                        playlistsTab.setText("\u620f\u5355");
                                                                                        resultTabLayout.addTab(playlistsTab);
                                                                                        // Registered after the three tabs exist, so
                                                                                        // TabLayout's automatic selection of the first tab
                                                                                        // added to an empty bar happens before this listener
                                                                                        // is attached and does not reach it.
                                                                                        TabChangeListener tabChangeListener = new TabChangeListener(this, albums, playlists, tracks);
                                                                                        resultTabLayout.addOnTabSelectedListener(tabChangeListener);
                                                                                        // History chips are filled before any search is
                                                                                        // made, from whatever history is already saved;
                                                                                        // binding is set by now, which refreshHistoryChips
                                                                                        // requires.
                                                                                        refreshHistoryChips();
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((MaterialButton) binding.btnSearch)
                                                                                                .setOnClickListener(new SearchNavClickListener(this, 2));
                                                                                        // The input field's editor actions go to a
                                                                                        // SearchEditorActionListener holding this activity.
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((TextInputEditText) binding.searchInput)
                                                                                                .setOnEditorActionListener(new SearchEditorActionListener(this));
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((MaterialButton) binding.btnMoreAlbums)
                                                                                                .setOnClickListener(new SearchNavClickListener(this, 3));
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((MaterialButton) binding.btnMorePlaylists)
                                                                                                .setOnClickListener(new SearchNavClickListener(this, 4));
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((MaterialButton) binding.btnMoreTracks)
                                                                                                .setOnClickListener(new SearchNavClickListener(this, 5));
                                                                                        // Scroll changes of the NestedScrollView go to a
                                                                                        // ScrollChangeListener built with this activity and
                                                                                        // the number 6.
                                                                                        if (binding == null) {
                                                                                            PropertyChecks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((NestedScrollView) binding.scroll)
                                                                                                .setOnScrollChangeListener(new ScrollChangeListener(this, 6));
                                                                                        // The success path returns here; execution only
                                                                                        // falls out of the nested checks when some lookup
                                                                                        // returned null.
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view rather than a raw number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Starts a fresh search from the input field. The adapters passed in, not the fields, are the
     * ones emptied and handed to the SearchLoader. A blank input only shows a short message and
     * leaves query, history and results untouched; a valid one updates history, resets all paging
     * state and launches the loader.
     */
    public final void search(ContentAdapter contentAdapter, PlaylistAdapter playlistAdapter, TrackAdapter trackAdapter) {
        if (this.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        Editable editable = ((TextInputEditText) this.binding.searchInput).getText();
        // A null Editable becomes the empty string, which then counts as blank in the check below.
        String inputText = (editable != null ? (CharSequence)((Object)editable.toString()) : "").toString();
        String trimmedQuery = StringUtils.trim(inputText).toString();
        if (CharSequenceExt.isBlank(trimmedQuery)) {
            Handler handler = MessageDialogs.handler;
            // MessageDialogs.show is given this activity, a fixed message string and the value
            // 1600L; the return keeps the previous query and results as they were.
            MessageDialogs.show(this, "\u8bf7\u8f93\u5165\u5173\u952e\u8bcd", 1600L);
            return;
        }
        this.query = trimmedQuery;
        // trimmedQuery is already trimmed and non-blank here, so trimming again yields the same
        // text and the check below always passes on this path; history is updated on every
        // accepted search.
        String historyEntry = StringUtils.trim(trimmedQuery).toString();
        if (!CharSequenceExt.isBlank(historyEntry)) {
            ArrayList<String> history = this.loadSearchHistory();
            // Drop entries equal to the new one (ignoring case), keeping the order of the rest
            int lastIndex = CollectionsKt.getLastIndex(history);
            // kept counts surviving entries and is also the next write slot, so survivors are
            // copied down over matching ones in a single pass. Example: history [Jazz, rock, jazz]
            // with new entry JAZZ skips index 0, copies rock to slot 0, skips index 2, leaving
            // kept = 1.
            int kept = 0;
            for (int index = 0; index <= lastIndex; ++index) {
                String entry = (String)history.get(index);
                if (entry.equalsIgnoreCase(historyEntry)) continue;
                if (kept != index) {
                    history.set(kept, entry);
                }
                kept++;
            }
            // The stale tail from kept to the end is removed, last index first, so no element
            // shifts during removal. Continuing the example, indices 2 and 1 are removed and
            // [rock] remains; with no matches kept equals the size and nothing is removed.
            if (kept < history.size()) {
                int removeIndex = CollectionsKt.getLastIndex(history);
                if (kept <= removeIndex) {
                    while (true) {
                        history.remove(removeIndex);
                        if (removeIndex == kept) break;
                        --removeIndex;
                    }
                }
            }
            // The new entry goes to the front in the case the user typed it, giving [JAZZ, rock]
            // in the example, so the newest search is always first.
            history.add(0, historyEntry);
            // At most 20 entries are kept; the list is trimmed from the end, so the oldest
            // searches are the ones dropped.
            if (history.size() > 20) {
                while (history.size() > 20) {
                    history.remove(CollectionsKt.getLastIndex(history));
                }
            }
            // The list is stored as a JSON array string under key list in the search_history
            // preferences opened with mode 0, private to the app. apply() writes to disk
            // asynchronously but updates the in-memory preferences at once, so refreshHistoryChips
            // right after it reads the new list.
            JSONArray jSONArray = new JSONArray();
            for (String entry : history) {
                jSONArray.put((Object)entry);
            }
            this.getSharedPreferences("search_history", 0).edit().putString("list", jSONArray.toString()).apply();
            this.refreshHistoryChips();
        }
        // Paging state is reset before the launch so the new query starts from offset 0 with empty
        // id sets, and no state from the previous query reaches it.
        this.albumOffset = 0;
        this.playlistOffset = 0;
        this.trackOffset = 0;
        this.hasMoreAlbums = false;
        this.hasMorePlaylists = false;
        this.hasMoreTracks = false;
        this.albumIds.clear();
        this.playlistIds.clear();
        this.trackIds.clear();
        // The same empty list is given to all three adapters, so the old results disappear before
        // the loader delivers new ones.
        List emptyItems = CollectionsKt.emptyList();
        contentAdapter.setItems(emptyItems);
        playlistAdapter.setItems(emptyItems);
        trackAdapter.setTracks(emptyItems);
        // With every hasMore flag now false, this hides all three more buttons, since each one
        // needs its flag set to be visible.
        this.updateMoreButtonVisibility();
        // A new MusicRepository is made per search. The coroutine runs in the activity's
        // lifecycleScope, so it is cancelled when the activity is destroyed; it receives
        // trimmedQuery and the three adapters passed in.
        MusicRepository musicRepository = new MusicRepository(this);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchLoader(this, musicRepository, trimmedQuery, contentAdapter, playlistAdapter, trackAdapter, null));
    }

    /**
     * Reads the stored history into a new mutable list, newest first as search() writes it;
     * search() edits the returned list in place. A missing value defaults to an empty JSON array,
     * and text that fails to parse is caught, wrapped as a Result failure and treated as an empty
     * array, so a corrupt value yields an empty list instead of an exception.
     */
    public final ArrayList loadSearchHistory() {
        String stored = this.getSharedPreferences("search_history", 0).getString("list", "[]");
        String json = stored != null ? stored : "[]";
        Object parsed;
        try {
            parsed = new JSONArray(json);
        }
        catch (Throwable throwable) {
            parsed = ResultKt.createFailure(throwable);
        }
        // A Failure maps to null and then to a new empty JSONArray; a successfully parsed array is
        // used as it is.
        JSONArray jSONArray = (JSONArray) (parsed instanceof Failure ? null : parsed);
        if (jSONArray == null) {
            jSONArray = new JSONArray();
        }
        ArrayList<String> arrayList = new ArrayList<String>();
        int length = jSONArray.length();
        for (int index = 0; index < length; ++index) {
            // Each element is read as a string and trimmed, and blank results are skipped, so the
            // returned list never holds blank or padded entries.
            String rawEntry = jSONArray.optString(index);
            String entry = StringUtils.trim(rawEntry).toString();
            if (CharSequenceExt.isBlank(entry)) continue;
            arrayList.add(entry);
        }
        return arrayList;
    }

    /**
     * Fetches the next page of one category for the current query. Does nothing when no query has
     * been accepted, while a load is running, or when that category has no more pages; otherwise
     * it marks a load as running, puts the category's more button into its loading state and
     * launches a CategoryLoader.
     */
    public final void loadMore(SearchTab searchTab, ContentAdapter contentAdapter, PlaylistAdapter playlistAdapter, TrackAdapter trackAdapter) {
        String _query = this.query;
        if (CharSequenceExt.isBlank(_query) || this.isSearching) {
            return;
        }
        boolean hasMore;
        // Ordinals 0, 1 and 2 select albums, playlists and tracks; any other ordinal throws
        // NoWhenBranchMatchedException. updateMoreButton uses the same mapping.
        switch (searchTab.ordinal()) {
            case 0: {
                hasMore = this.hasMoreAlbums;
                break;
            }
            case 1: {
                hasMore = this.hasMorePlaylists;
                break;
            }
            case 2: {
                hasMore = this.hasMoreTracks;
                break;
            }
            default:throw new NoWhenBranchMatchedException();
        }
        if (!hasMore) {
            return;
        }
        // isSearching is set before the launch, so a second call arriving before the coroutine
        // runs is turned away by the guard at the top.
        this.isSearching = true;
        this.updateMoreButton(searchTab, true);
        MusicRepository musicRepository = new MusicRepository(this);
        // The query was read into _query at the start of the call, and that value is what the
        // CategoryLoader receives together with this activity and the three adapters passed in.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryLoader(searchTab, musicRepository, _query, this, contentAdapter, playlistAdapter, trackAdapter, null, 0));
    }

    /**
     * Rebuilds the chip row from scratch on each call: old chips are removed, then one chip is
     * added for each of the five newest history entries. With no history the whole group is GONE;
     * otherwise it is made VISIBLE again.
     */
    public final void refreshHistoryChips() {
        if (this.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        ChipGroup chipGroup = (ChipGroup) this.binding.historyChips;
        chipGroup.removeAllViews();

        List list = CollectionsKt.take(loadSearchHistory(), 5);
        if (list.isEmpty()) {
            chipGroup.setVisibility(View.GONE);
            return;
        }
        chipGroup.setVisibility(View.VISIBLE);
        for (Object object : list) {
            String entry = (String)object;
            Chip chip = new Chip(this, null);
            chip.setText((CharSequence)entry);
            // Chips act as plain buttons: not checkable, so tapping does not toggle a selected
            // state, but clickable so the listener below receives taps.
            chip.setCheckable(false);
            chip.setClickable(true);
            // Each chip's click goes to an ActionClickListener built with this activity, the
            // number 11 and the chip's own entry text.
            chip.setOnClickListener(new ActionClickListener(this, 11, entry));
            chipGroup.addView((View)chip);
        }
    }

    /**
     * Switches one category's more button between loading and idle. While loading it is disabled
     * and shows a fixed loading label shared by all three; otherwise it is enabled again and shows
     * that category's own label. Ordinals map to buttons as in loadMore.
     */
    public final void updateMoreButton(SearchTab searchTab, boolean loading) {
        MaterialButton button;
        switch (searchTab.ordinal()) {
            case 0: {
                if (this.binding == null) {
                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                button = (MaterialButton) this.binding.btnMoreAlbums;
                break;
            }
            case 1: {
                if (this.binding == null) {
                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                button = (MaterialButton) this.binding.btnMorePlaylists;
                break;
            }
            case 2: {
                if (this.binding == null) {
                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                button = (MaterialButton) this.binding.btnMoreTracks;
                break;
            }
            default:throw new NoWhenBranchMatchedException();
        }
        button.setEnabled(!loading);
        String label;
        if (loading) {
            label = "\u52a0\u8f7d\u4e2d\u2026";
        } else {
            switch (searchTab.ordinal()) {
                case 0: {
                    label = "\u66f4\u591a\u4e13\u8f91";
                    break;
                }
                case 1: {
                    label = "\u66f4\u591a\u620f\u5355";
                    break;
                }
                case 2: {
                    label = "\u66f4\u591a\u5355\u66f2";
                    break;
                }
                default:throw new NoWhenBranchMatchedException();
            }
        }
        button.setText(label);
    }

    /**
     * A category's more button is visible only when all three hold: it is the current tab, its
     * list is currently VISIBLE, and its hasMore flag is set; otherwise it is GONE. Because it
     * reads the lists' visibility, it reflects whatever updateResultVisibility last applied.
     * Example: currentTab ALBUMS, albums list visible and hasMoreAlbums true shows only the albums
     * button.
     */
    public final void updateMoreButtonVisibility() {
        SearchFilter searchFilter = this.currentTab;
        boolean albumsSelected = searchFilter == SearchFilter.ALBUMS;
        boolean playlistsSelected = searchFilter == SearchFilter.PLAYLISTS;
        boolean tracksSelected = searchFilter == SearchFilter.TRACKS;
        if (this.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        View moreAlbums = (MaterialButton) this.binding.btnMoreAlbums;
        int albumsVisibility;
        if (albumsSelected && ((RecyclerView) this.binding.recyclerAlbums).getVisibility() == View.VISIBLE && this.hasMoreAlbums) {
            albumsVisibility = View.VISIBLE;
        } else {
            albumsVisibility = View.GONE;
        }
        moreAlbums.setVisibility(albumsVisibility);
        if (this.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        View morePlaylists = (MaterialButton) this.binding.btnMorePlaylists;
        int playlistsVisibility;
        if (playlistsSelected && ((RecyclerView) this.binding.recyclerPlaylists).getVisibility() == View.VISIBLE && this.hasMorePlaylists) {
            playlistsVisibility = View.VISIBLE;
        } else {
            playlistsVisibility = View.GONE;
        }
        morePlaylists.setVisibility(playlistsVisibility);
        if (this.binding == null) {
            PropertyChecks.throwUninitialized("binding");
            throw null;
        }
        View moreTracks = (MaterialButton) this.binding.btnMoreTracks;
        int tracksVisibility;
        if (tracksSelected && ((RecyclerView) this.binding.recyclerTracks).getVisibility() == View.VISIBLE && this.hasMoreTracks) {
            tracksVisibility = View.VISIBLE;
        } else {
            tracksVisibility = View.GONE;
        }
        moreTracks.setVisibility(tracksVisibility);
    }

    /** setLoading(SearchActivity, boolean) as the loaders call it, on this screen. */
    public final void setLoading(boolean loading) {
        setLoading(this, loading);
    }

    /** updateMoreButtonVisibility under the name the loaders call it by. */
    public final void updateMoreButton() {
        // Unlike updateMoreButton(SearchTab, boolean), this no-argument form changes only
        // visibility, not the buttons' enabled state or labels.
        updateMoreButtonVisibility();
    }

    /** loadMore under the name the "more" buttons call it by. */
    public final void switchTab(SearchTab searchTab, ContentAdapter contentAdapter, PlaylistAdapter playlistAdapter, TrackAdapter trackAdapter) {
        // Passes straight through, so all of loadMore's guards apply: nothing happens without a
        // query, while isSearching is set, or when the chosen category has no more pages.
        loadMore(searchTab, contentAdapter, playlistAdapter, trackAdapter);
    }
}
