package com.prilelor.im.utils.encryption;

import java.io.ByteArrayOutputStream;

/** * Decodes base64 text (as Base64OutputStream writes it) back into bytes */
public class Base64
{
    public static byte[] decode(byte[] data)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (byte b : data)
        {
            // Line breaks and anything outside the alphabet are skipped; padding ends the data
            if (b == Shared.pad)
                break;
            int value = Shared.chars.indexOf((char) b);
            if (value < 0)
                continue;
            buffer = (buffer << 6) | value;
            bits += 6;
            if (bits >= 8)
            {
                bits -= 8;
                out.write((buffer >> bits) & 0xFF);
            }
        }
        return out.toByteArray();
    }
}
