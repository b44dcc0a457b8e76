// Stand-in for the Zego Express SDK (not served): the playing state ZegoExpressEngine reports to IZegoEventHandler.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING
}
