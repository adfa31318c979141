/*
 * Collects the non-blank lines of a command's output and joins them into one UTF-8 byte array,
 * with each line followed by the platform line separator.
 */
package com.framework.config;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 *
 * 适配器配置监控程序执行完命令的结果。<p>
 * 
 * 传递命令的结果字符串可能是多行，为了在队列中处理方便，
 * 将这些多行的结果统一放到一个命令结果对象中的多行文
 * 本中。命令执行结果里面的每一行结果在每一行的结束添加换行符。
 */
public class ConfigCommandResult
{
    private ArrayList<String> results = null;

    /**
     * 构造方法
     * 
     */
    public ConfigCommandResult()
    {
        results = new ArrayList<String>();
    }

    /**
     * 添加命令执行一步的结果
     * @param result 结果字符串
     */
    public void add(String result)
    {
        if (result == null)
        {
            return;
        }
        // Lines that are empty or only whitespace are dropped, so toBytes never emits an empty
        // line.
        if (result.trim().length() == 0)
        {
            return;
        }
        results.add(result);
    }

    /**
     * 将命令结果对象中的结果信息进行合并
     * @return byte[] 合并后的结果信息
     */
    public byte[] toBytes()
    {
        // With no lines stored, the result is a zero-length array. Lines 'a' and 'b' give a,
        // separator, b, separator.
        String s = "";
        byte[] b = new byte[0];
        int r = results.size();
        for (int i = 0; i < r; i++)
        {
            s += results.get(i) + System.getProperty("line.separator");
        }
        try
        {
            b = s.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException ue)
        {

        }
        return b;
    }
}
