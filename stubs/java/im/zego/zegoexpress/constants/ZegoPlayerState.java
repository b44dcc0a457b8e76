// Stand-in for the Zego Express SDK (not served): a state passed to IZegoEventHandler; the app reads none of its values.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
}
