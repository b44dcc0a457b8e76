package com.prilelor.photo.modules;

/** A video or audio file in an edit: where it is, where it starts (ms) and how loud it plays. */
public class MediaItem {
    public int id;
    public String url;
    public String path;
    public String name;
    public String artist;
    public String cover;
    public int seeked;
    public float volume = 1.0f;

    /** A dub (music) from the music center; path is null until it is cached. */
    public static MediaItem dubItem(int id, String url, String path, String name, String artist, String cover) {
        MediaItem item = new MediaItem();
        item.id = id;
        item.url = url;
        item.path = path;
        item.name = name;
        item.artist = artist;
        item.cover = cover;
        return item;
    }
}
