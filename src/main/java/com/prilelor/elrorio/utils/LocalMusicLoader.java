/*
 * Queries the media store's external audio table for rows whose music flag is not 0, sorted by
 * title. Each row becomes a Song of title, display name, file path and duration.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.prilelor.elrorio.model.bean.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the music files on the device from the media store.
 */
public final class LocalMusicLoader {

    private LocalMusicLoader() {
    }

    public static List<Song> loadLocalSongs(Context context) {
        List<Song> songs = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        // The cursor is closed by try-with-resources; a null result from query fails the loop
        // check and yields an empty list.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                // The indexes follow the order of the columns array, so reordering it changes
                // which value lands in each Song field.
                songs.add(new Song(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
            }
        }
        return songs;
    }
}
