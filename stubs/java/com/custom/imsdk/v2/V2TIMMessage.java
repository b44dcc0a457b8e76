// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): a one-to-one message.
// userID is the peer of the conversation (the receiver on the sender's copy, the sender on the
// receiver's copy); the two copies share the elements and differ in isSelf and localCustomInt.
// Timestamps are in seconds.
package com.custom.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    String msgID;
    String userID;
    String sender;
    long timestamp;
    long seq;
    long random;
    boolean self;
    int status;
    int localCustomInt;
    final int elemType;
    TextElem textElem;
    CustomElem customElem;
    SoundElem soundElem;
    ImageElem imageElem;

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
    }

    /** The copy of this message that {@code peer}'s side of the conversation keeps. */
    V2TIMMessage copyFor(String peer) {
        V2TIMMessage c = new V2TIMMessage(elemType);
        c.msgID = msgID; c.userID = peer; c.sender = sender; c.timestamp = timestamp;
        c.seq = seq; c.random = random; c.status = status;
        c.textElem = textElem; c.customElem = customElem; c.soundElem = soundElem; c.imageElem = imageElem;
        return c;
    }

    public String getMsgID() { return msgID; }

    public String getUserID() { return userID; }

    public String getNickName() { return sender; }

    public String getFaceUrl() { return ""; }

    public long getTimestamp() { return timestamp; }

    public boolean isSelf() { return self; }

    public int getStatus() { return status; }

    public int getLocalCustomInt() { return localCustomInt; }

    public void setLocalCustomInt(int localCustomInt) { this.localCustomInt = localCustomInt; }

    public int getElemType() { return elemType; }

    public TextElem getTextElem() { return textElem; }

    public CustomElem getCustomElem() { return customElem; }

    public SoundElem getSoundElem() { return soundElem; }

    public ImageElem getImageElem() { return imageElem; }

    public long getSeq() { return seq; }

    public long getRandom() { return random; }

    public static class TextElem {
        String text;

        public String getText() { return text; }
    }

    public static class CustomElem {
        byte[] data;

        public byte[] getData() { return data; }

        public void setData(byte[] data) { this.data = data; }
    }

    public static class SoundElem {
        String path;
        String uuid;
        int duration;
        int dataSize;

        public String getPath() { return path; }

        public String getUuid() { return uuid; }

        public int getDuration() { return duration; }

        public int getDataSize() { return dataSize; }
    }

    public static class ImageElem {
        final List<Image> imageList = new ArrayList<>();

        public List<Image> getImageList() { return imageList; }
    }

    /** One size of a picture: type 0 original, 1 thumbnail, 2 large; all point at the sent file. */
    public static class Image {
        final int type;
        final String url;
        final String uuid;
        final int width;
        final int height;

        Image(int type, String url, String uuid, int width, int height) {
            this.type = type; this.url = url; this.uuid = uuid; this.width = width; this.height = height;
        }

        public int getType() { return type; }

        public String getUrl() { return url; }

        public String getUuid() { return uuid; }

        public int getWidth() { return width; }

        public int getHeight() { return height; }
    }
}
