/*
 * Shows a list of songs for one of two tabs and keeps a full copy of that list so it can be
 * filtered by file name. On attach, tab index 0 loads songs from the device through
 * LocalMusicLoader, and index 1 loads the saved list through GeneralPreference. Both loads run on
 * the io scheduler and deliver their results on the main thread to the adapter and the count
 * label. The load starts before onCreateView builds the adapter and count view, so each callback
 * checks for null. refreshList re-reads the saved list synchronously.
 */
package app.beans;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutRes;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.bean.Song;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LocalMusicLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.event.RoomEvent;
import app.ui.adapter.SongListAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SongListFragment extends BaseFragment {
    /**
     * Parsed from the arguments in onAttach, and 0 when there are none. Value 0 loads device
     * songs, 1 loads the saved list, and any other value loads nothing. It is also handed to the
     * adapter and picks the flag that filterSongs passes (true only for 1).
     */
    private int index;

    private View rootView;
    private RecyclerView recyclerView;
    private SongListAdapter adapter;

    private TextView countView;
    /**
     * Every count update formats one integer into this with Locale.US, so the digits are not
     * localized; for example, a list of 12 songs formats 12.
     */
    private String countFormat;

    /**
     * Holds the full list from the last non-empty load or cached-tab refresh. filterSongs always filters from this copy,
     * so the adapter can show a subset without losing entries.
     */
    private List songs = new ArrayList();

    /**
     * Wraps the loader's already computed list in a one-item Observable; loadSongList calls it
     * inside defer, so the load runs when subscribed, on the io thread.
     */
    private static ObservableSource loadSongs(Context context) {
        return Observable.just(LocalMusicLoader.loadLocalSongs(context));
    }

    /**
     * With a non-empty list, the kept copy, the adapter (flag false), the default selection (the
     * first song when VoiceEngine has none) and the event are all updated only if the adapter
     * exists. The count is set to the list size either way. A null or empty list only sets the
     * count to 0 and leaves the shown songs unchanged.
     */
    private void onSongsLoaded (List list) {
        if (list != null && list.size() > 0) {
            if (adapter != null) {
                songs.clear();
                songs.addAll(list);
                adapter.setSongs(list, false);
                if (VoiceEngine.Companion.get().getSelectedSong() == null) {
                    VoiceEngine.Companion.get().setSelectedSong((Song) list.get(0));
                }

                EventBus.getEventBus().sendEvent(RoomEvent.ofLoaded(3L, false));
            }

            if (countView != null) {
                countView.setText(String.format(Locale.US, countFormat, list.size()));
            }
        } else {
            if (countView != null) {
                countView.setText(String.format(Locale.US, countFormat, 0));
            }
        }
    }

    private static void logLoadError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * Uses the base class mContext rather than a passed-in context.
     */
    private ObservableSource loadCachedSongs() {
        return Observable.just(GeneralPreference.getSongList(mContext));
    }

    /**
     * Unlike onSongsLoaded, this keeps the copy even before the adapter exists, passes true, and
     * leaves the count untouched when the list is null or empty.
     */
    private void onCachedSongsLoaded(List list) {
        if (list != null && list.size() > 0) {
            songs.clear();
            songs.addAll(list);
            if (adapter != null) {
                adapter.setSongs(list, true);
            }
            if (countView != null) {
                countView.setText(String.format(Locale.US, countFormat, list.size()));
            }
        }
    }

    private static void logCachedError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * defer postpones loadSongs until subscription, so the disk scan runs on the io thread and not
     * the caller's. bindUntilEvent(DETACH) disposes the subscription when the fragment detaches,
     * so no result arrives afterwards.
     */
    private void loadSongList(Context context) {
        Observable.defer(() -> loadSongs(context))
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> onSongsLoaded((List) data),
                        error -> logLoadError((Throwable) error));
    }

    /**
     * Same pipeline as loadSongList, without the detach binding.
     */
    private void loadCachedList() {
        Observable.defer(() -> loadCachedSongs())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> onCachedSongsLoaded((List) data),
                        error -> logCachedError((Throwable) error));
    }

    /**
     * The index is stored as a string under "Index", and onAttach parses it back with
     * Integer.parseInt, so the key and format must change together.
     */
    public static SongListFragment newInstance(int index) {
        final SongListFragment fragment = new SongListFragment();
        Bundle args = new Bundle();
        args.putString("Index", "" + index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every onCreateView and builds a new adapter each time. The new adapter receives
     * songs only through later load, refresh or filter calls.
     */
    private void initViews(Context context) {
        countFormat = getString(StringRes.songCountFormat);

        recyclerView = rootView.findViewById(ResourceIds.songList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new SongListAdapter(index);
        recyclerView.swapAdapter(adapter, false);

        countView = rootView.findViewById(ResourceIds.songCount);
    }

    /**
     * Does nothing before the view exists. For index 1, it re-reads the saved list on the calling
     * thread, resets the kept copy (empty if the list is null) and hands the list, possibly null,
     * to the adapter. The count uses the kept copy, so a null list shows 0. For other indexes it
     * only redraws the current rows.
     */
    public void refreshList() {
        if (adapter != null) {
            if (index == 1) {
                List list = GeneralPreference.getSongList(mContext);
                songs.clear();
                if (list != null) {
                    songs.addAll(list);
                }
                adapter.setSongs(list, true);
                if (countView != null) {
                    countView.setText(String.format(Locale.US, countFormat, songs.size()));
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            index = Integer.parseInt(getArguments().getString("Index"));
        }

        // Loading starts here, before onCreateView has created the adapter or count view.
        if (index == 0) {
            loadSongList(context);
        } else if (index == 1) {
            loadCachedList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated, but initViews still
        // runs every time.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragmentSongList, container, false);
        }

        initViews(mContext);

        return rootView;
    }

    /**
     * Filters only once a non-empty copy is kept, and it always works from that full copy, so
     * narrowing and then widening the keyword brings entries back. Matching is a case-insensitive
     * substring test on the file name: "rock" matches "Classic ROCK.mp3". Songs with a null name
     * never match. An empty or null keyword restores the full list. The view must exist, because
     * adapter is used without a check.
     */
    public void filterSongs(String keyword) {
        if (songs.size() > 0) {
            if (!TextUtils.isEmpty(keyword)) {
                List filteredSongs = new ArrayList();
                for (Song song : (List<Song>) songs) {
                    String fileName = song.getFileName();
                    // toLowerCase() without an argument uses the device's default locale for both
                    // sides.
                    if (fileName != null && fileName.toLowerCase().contains(keyword.toLowerCase())) {
                        filteredSongs.add(song);
                    }
                }

                if (countView != null) {
                    countView.setText(String.format(Locale.US, countFormat, filteredSongs.size()));
                }
                // The flag is true only for the saved-list tab, the same value each loader passes
                // for its tab.
                adapter.setSongs(filteredSongs, index == 1);
            } else {
                if (countView != null) {
                    countView.setText(String.format(Locale.US, countFormat, songs.size()));
                }
                adapter.setSongs(songs, index == 1);
            }
        }
    }
}
