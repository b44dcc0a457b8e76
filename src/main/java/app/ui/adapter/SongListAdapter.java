/*
 * Lists songs as plain TextView rows and colours the row whose file URL matches the song
 * VoiceEngine reports as selected. The adapter does not play anything itself. A click reads the
 * engine's state at that moment and posts a RoomEvent on the EventBus for the screen to act on, so
 * row colours only change when the list is bound again.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.bean.Song;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

import app.event.RoomEvent;

/**
 * Songs of one tab of the music screen (0 local files, 1 the play list), the selected song
 * marked. A tap on the selected song pauses or resumes it (events 4 and 5); a tap on another
 * selects it and asks the screen to play it (event 3, loaded).
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongHolder> {

    private final int index;
    private final List<Song> songs = new ArrayList<>();

    public SongListAdapter(int index) {
        this.index = index;
    }

    /**
     * Replaces the rows with a copy of list's items and redraws every row; a null list makes
     * addAll throw.
     */
    public void setSongs(List<Song> list, boolean playList) {
        songs.clear();
        songs.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Converts 12 dp to pixels and rounds, for example density 2.0 gives 24 px on each side.
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SongHolder(row);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {
        Song song = songs.get(position);
        Song selected = VoiceEngine.Companion.get().getSelectedSong();
        // Matching by file URL rather than by object lets a song from another list count as
        // selected; a song with a null file URL throws here.
        boolean isSelected = selected != null && song.getFileUrl().equals(selected.getFileUrl());
        // Adding 500 before the integer division by 1000 rounds to the nearest unit instead of
        // truncating: 61499 gives 61, 61500 gives 62.
        holder.title.setText(song.getTitle() + "  " + TimeFormatUtils.formatDuration((song.getDuration() + 500) / 1000));
        holder.title.setTextColor(isSelected ? Color.parseColor("#FF5925") : Color.BLACK);
        holder.title.setOnClickListener(v -> {
            VoiceEngine engine = VoiceEngine.Companion.get();
            // isSelected is fixed when the row binds, but the state is read at click time; a
            // selected song in STOP takes the else branch and is selected and loaded again.
            if (isSelected && engine.getState() != VoiceEngine.State.STOP) {
                // Only START and RESUME count as playing and send 4; every other state that is not
                // STOP sends 5.
                boolean playing = engine.getState() == VoiceEngine.State.START || engine.getState() == VoiceEngine.State.RESUME;
                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(playing ? 4L : 5L));
            } else {
                engine.setSelectedSong(song);
                EventBus.getEventBus().sendEvent(RoomEvent.ofLoaded(3L, true));
            }
        });
    }

    static class SongHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SongHolder(TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }
}
