// Stand-in for the Zego Express SDK (not served): passed to IZegoEventHandler; the app reads none of its fields.
package im.zego.zegoexpress.entity;

public class ZegoPlayStreamQuality {
}
