package com.prilelor.elrorio.utils;

/**
 * The name the report API uses for the VPN check of {@link NetworkUtils}.
 */
public abstract class VpnUtils extends NetworkUtils {
}
