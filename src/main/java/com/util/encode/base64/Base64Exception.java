package com.util.encode.base64;

/**
 * Base64 操作异常
 *
 * <p>标题:com.util.encode.base64.Base64Exception</p>
 * <p>描述:Base64 操作异常</p>
 */
public class Base64Exception extends java.lang.Exception
{
    public static final long serialVersionUID = 0L;
    /**
     * <p>功能描述：构造函数，用于构造有参数的异常对象</p>
     * <p>
     *
     * @param c      非法字符
     * @param offset 非法字符所在位置
     */
    public Base64Exception(final char c, final int offset)
    {
        // The position is the offset value as passed in by the caller of this constructor.
        this("illegal character '" + c + "' at position " + offset);
    }

    /**
     * <p>功能描述：构造函数，用于构造带描述的异常对象</p>
     * <p>
     *
     * @param s 异常描述
     */
    public Base64Exception(final String s)
    {
        // Every message carries this prefix, so the character-and-offset constructor also ends up
        // with it.
        super("Malformed Base64 message: " + s);
    }

    /**
     * <p>功能描述：返回异常描述</p>
     * <p>
     *
     * @return 返回字符串格式的异常描述
     */
    public String toString()
    {
        // Overridden so printing the exception shows only the message, without the class name.
        return getMessage();
    }
}
