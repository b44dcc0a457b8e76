package com.prilelor.im.utils.encryption;

import java.io.IOException;
import java.io.OutputStream;

/** * Implements a filter to encode a stream in base64 */
public class Base64OutputStream extends OutputStream
{
    private OutputStream outputStream;
    private int buffer = 0;
    private int linelength; // maximum number of chars per line
    private int bytecounter = 0; // number of bytes in the current group
    private int linecounter = 0; // number of chars output on the current line

    public Base64OutputStream(OutputStream os)
    {
        this(os, 76);
    }

    @Override
    public void close() throws IOException
    {
        // Commit first so a partial group is written before the underlying stream closes.
        commit();
        outputStream.close();
    }

    public Base64OutputStream(OutputStream os, int linelength)
    {
        this.outputStream = os;
        this.linelength = linelength;
    }

    /**
     * Also flushes a partial group: one byte gets two '=' pads, two bytes get one.
     */
    protected void commit() throws IOException
    {
        if(bytecounter > 0)
        {
            // Put CRLF if necessary
            if(linelength > 0 && linecounter == linelength)
            {
                // CRLF goes before the next group, never after the last, and only when linelength
                // is a multiple of 4; 0 disables wrapping.
                outputStream.write("\r\n".getBytes());
                linecounter = 0;
            }
            // Encode current three byte group to the stream
            char b1 = Shared.chars.charAt((buffer << 8) >>> 26);
            // Each shift pair picks one 6-bit field of the 24-bit buffer; e.g. "Man" = 0x4D616E
            // gives TWFu.
            char b2 = Shared.chars.charAt((buffer << 14) >>> 26);
            char b3 = (bytecounter < 2) ? Shared.pad : Shared.chars.charAt((buffer << 20) >>> 26);
            char b4 = (bytecounter < 3) ? Shared.pad : Shared.chars.charAt((buffer << 26) >>> 26);
            outputStream.write(b1);
            outputStream.write(b2);
            outputStream.write(b3);
            outputStream.write(b4);
            // Increase counters
            linecounter += 4;
            bytecounter = 0;
            buffer = 0;
        }
    }

    @Override
    public void write(int b) throws IOException
    {
        // Bytes fill bits 23-16, 15-8, then 7-0; the mask drops sign bits of negative ints.
        buffer |= (b & 0x000000FF) << (16 - (bytecounter++ * 8));
        if(bytecounter == 3)
            commit();
    }
}
