// Stand-in for the Zego Express SDK (not served): a published audio stream.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public String streamID;
}
