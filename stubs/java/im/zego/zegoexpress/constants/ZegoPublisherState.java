// Stand-in for the Zego Express SDK (not served): the publishing state ZegoExpressEngine reports to IZegoEventHandler.
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH, PUBLISH_REQUESTING, PUBLISHING
}
