/*
 * Converts bytes to BASE64 text and back with one shared alphabet. encode turns each 3 input bytes
 * into 4 characters and pads a short last group with "=". decode reverses this through the CODES
 * lookup, rebuilding bytes from 24-bit groups.
 */
package com.util.encode.base64;

/**
 * Standard BASE64 (RFC 2045 alphabet, "=" padding) used by Base64Encoder and Base64Decoder.
 */
public class Base64
{
    private static final char[] ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    private static final int[] CODES = new int[128];

    /**
     * Every ASCII code starts at -1, so decode rejects anything outside the alphabet, "="
     * included, through the CODES[c] < 0 test.
     */
    static
    {
        for (int i = 0; i < CODES.length; i++)
        {
            CODES[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length; i++)
        {
            CODES[ALPHABET[i]] = i;
        }
    }

    /**
     * Encodes the bytes without line breaks; null gives null.
     */
    public static String encode(byte[] raw)
    {
        if (raw == null)
        {
            return null;
        }
        // The capacity is four characters per started 3-byte group, for example 5 bytes give
        // (7/3)*4 = 8.
        StringBuilder sb = new StringBuilder(((raw.length + 2) / 3) * 4);
        for (int i = 0; i < raw.length; i += 3)
        {
            int b0 = raw[i] & 0xff;
            int b1 = i + 1 < raw.length ? raw[i + 1] & 0xff : 0;
            int b2 = i + 2 < raw.length ? raw[i + 2] & 0xff : 0;
            sb.append(ALPHABET[b0 >> 2]);
            sb.append(ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)]);
            // One leftover byte ends in "==", for example {0x4D} gives "TQ==".
            sb.append(i + 1 < raw.length ? ALPHABET[((b1 & 0x0f) << 2) | (b2 >> 6)] : '=');
            sb.append(i + 2 < raw.length ? ALPHABET[b2 & 0x3f] : '=');
        }
        return sb.toString();
    }

    /**
     * Decodes the text; white space is ignored. Null gives null.
     *
     * @throws Base64Exception on a character outside the alphabet, misplaced padding or a
     *         truncated last group
     */
    public static byte[] decode(String base64) throws Base64Exception
    {
        if (base64 == null)
        {
            return null;
        }
        byte[] buf = new byte[(base64.length() / 4) * 3 + 3];
        int len = 0;
        int acc = 0;
        int n = 0;
        int pad = 0;
        for (int i = 0; i < base64.length(); i++)
        {
            char c = base64.charAt(i);
            if (Character.isWhitespace(c))
            {
                continue;
            }
            if (c == '=')
            {
                pad++;
                acc <<= 6;
                n++;
            }
            else
            {
                // pad never resets, so a data character after any "=" is rejected. c >= 128 is
                // checked before CODES is indexed.
                if (pad > 0 || c >= 128 || CODES[c] < 0)
                {
                    throw new Base64Exception(c, i);
                }
                acc = (acc << 6) | CODES[c];
                n++;
            }
            if (n == 4)
            {
                if (pad > 2)
                {
                    throw new Base64Exception('=', i);
                }
                // Each "=" drops one output byte: "TQ==" gives only acc>>16, which is 0x4D.
                buf[len++] = (byte) (acc >> 16);
                if (pad < 2)
                {
                    buf[len++] = (byte) (acc >> 8);
                }
                if (pad < 1)
                {
                    buf[len++] = (byte) acc;
                }
                acc = 0;
                n = 0;
            }
        }
        // Leftover characters, 1 to 3 of them as in "TQ=", form a truncated group.
        if (n != 0)
        {
            throw new Base64Exception("unexpected end of input");
        }
        byte[] out = new byte[len];
        System.arraycopy(buf, 0, out, 0, len);
        return out;
    }
}
