/*
 * Holds the 64-character base64 alphabet and the '=' pad character that Base64OutputStream indexes
 * when encoding.
 */
package com.prilelor.im.utils.encryption;

class Shared
{
    static String chars;
    static char pad;

    static
    {
        chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        pad = '=';
    }
}
