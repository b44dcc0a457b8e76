// Stand-in for the Zego Express SDK (not served): the room state ZegoExpressEngine reports to IZegoEventHandler.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
