/*
 * Decodes Base64 text into bytes by delegating to Base64.decode. Its main method decodes a fixed
 * sample and prints the result twice: once as a String in the platform charset, and once as the
 * output of PublicPrint.formatBinaryString16.
 */
package com.util.encode.base64;

import com.util.PublicPrint;

/**
 * BASE64解码类
 *
 * <p>标题:com.util.encode.base64.Base64Decoder</p>
 * <p>描述:BASE64解码类</p>
 */
public class Base64Decoder
{
    /**
     * <p>功能描述：BASE64解码</p>
     * <p>
     *
     * @param base64 需要解码的字符串
     * @return 返回解码后的字节数组
     * @throws Base64Exception 字符串不是合法的BASE64格式时抛出
     */
    public static byte[] decode(final String base64)
            throws Base64Exception
    {
        // Malformed input surfaces as Base64Exception from Base64.decode; no checking or
        // conversion happens here.
        return Base64.decode(base64);
    }

    /**
     * <p>功能描述：主函数，用于测试</p>
     * <p>
     *
     * @param args 命令行参数
     */
    public static void main(final String[] args)
    {
        String ss = "VENDQjUwNzQgAQ05MDMwNjYwNDFBMDEwMDJDUjA1MDc0MDEwMDAxOTAzMDY2MDQxMDAyAACAADE0AAAAaQAAAAAgICAgICAgICAgICAgMSAyMjAwOTA2MjAAAAAAAQDgAAAAAAAAAAAAAAEAjzAyOTExQ0I0OUU5MTQ2MDUAATAADzAwMDAwMDAwMDEwMDAwMAABMQAQOTAwMTA1MDMwMTE3NTU1NQAAAAAAFEEzNzAzMDUxOTc4MDcxODM0MTIwAAEwAAAAASAAAAACMDEAATAAAAAAAAAAAAAPMDAwMDAwMDAwMDAwMDAwAAAAAAAAAAbB9da+x78ADzAwMDAwMDAwMDAwMDAwMAABMT4=";

        byte[] temp = null;
        try
        {
            // On Base64Exception only the stack trace is printed, and temp keeps its initial
            // value.
            temp = decode(ss);
        }
        catch(Base64Exception e)
        {
            e.printStackTrace();
        }
        System.out.println("temp:" + new String(temp));

        String result = PublicPrint.formatBinaryString16(temp, 16);

        System.out.println("result:" + result);
    }

}
