package com.prilelor.elrorio.model.bean;

/**
 * A local music file that can be played in a room; duration is in milliseconds.
 */
public class Song {
    private String title;
    private String fileName;
    private String fileUrl;
    private int duration;

    public Song() {
    }

    public Song(String title, String fileName, String fileUrl, int duration) {
        this.title = title;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getDuration() {
        return duration;
    }
}
