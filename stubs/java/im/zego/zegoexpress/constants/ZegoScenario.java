// Stand-in for the Zego Express SDK (not served): the scenario an engine is created for.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL, COMMUNICATION, LIVE
}
