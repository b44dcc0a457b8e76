package com.prilelor.elrorio.model.voice;

/** One user speaking in the room: the engine's user id and the volume heard. */
public class Speaker {
    private Integer speakerId;
    private int speakerVoice;

    public Integer getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(Integer speakerId) {
        this.speakerId = speakerId;
    }

    public int getSpeakerVoice() {
        return speakerVoice;
    }

    public void setSpeakerVoice(int speakerVoice) {
        this.speakerVoice = speakerVoice;
    }
}
