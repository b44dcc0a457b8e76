package com.prilelor.elrorio.model.voice;

/**
 * A user heard speaking in the room: the engine uid (0 for the local user) and the voice level.
 */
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
