/*
 * Encodes bytes as Base64 text by delegating to Base64.encode; main prints the encoding of eight
 * bytes, each set to 0x88.
 */
package com.util.encode.base64;

/**
 * <p>标题:com.util.encode.base64.Base64Encoder</p>
 */
public class Base64Encoder
{

    public Base64Encoder()
    {

    }


    public static String encode(byte[] raw)
    {
        return Base64.encode(raw);
    }

    public static void main(final String[] args)
            throws Exception
    {
        byte[] passBytes = new byte[8];
        for(int i = 0; i < passBytes.length; i++)
        {
            passBytes[i] = (byte)0x88;
        }
        System.out.println(Base64.encode(passBytes));
    }
}
