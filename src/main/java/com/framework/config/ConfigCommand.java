/*
 * Parses a text command into a command word and an ordered list of parameters, split on
 * COMMAND_SPLIT, and formats it back with toString. An object may also be built empty and filled
 * through setCommand and addParameter. getParameters returns the Vector itself, so changes made
 * through it show in getParameter and toString.
 */
package com.framework.config;

import java.util.Vector;

/**
 * 适配器配置监控程序接收到的命令
 * 
 * 命令的核心为一个命令字和若干个参数组成。接收时先取出命令中的命令字，然后根据
 * 命令字的含义从传入指令中取出对应的参数信息。
 */
public class ConfigCommand implements ConfigConstants
{
    // 命令字
    private String command = null;

    // 命令字的参数
    private Vector<String> parameters = new Vector<String>();

    /**
     * 构造方法：生命对象但是不设置命令等信息
     */
    public ConfigCommand()
    {
        command = COMMAND_UNKNOWN;
    }

    /**
     * 构造方法：传入的命令为字符类型，以"|"
     * （10进制ASCII码124）分割命令字与参数，参数间也以"|"分割。传入的
     * 命令为null时，command属性设置为UNKNOWN。
     * 
     * 如果传入命令中有多个"|"连续出现，命令解析过程出现错误。
     * 
     * @param commands 命令字
     */
    public ConfigCommand(String commands)
    {
        if (commands == null)
        {
            command = COMMAND_UNKNOWN;
        }
        else if (commands.indexOf(COMMAND_SPLIT) > 0)
        {
            // 取出命令字
            command = commands.substring(0, commands.indexOf(COMMAND_SPLIT));

            // 取出命令中的参数
            String remain = commands.substring(commands.indexOf(COMMAND_SPLIT)
                    + COMMAND_SPLIT.length());

            // The test is > 0, not >= 0, so only a separator after the first character splits.
            // 'A|B|C' gives parameters B and C, but 'A|B||C' gives B and then '|C'.
            while (remain.indexOf(COMMAND_SPLIT) > 0)
            {
                parameters.addElement(remain.substring(0, remain
                        .indexOf(COMMAND_SPLIT)));
                remain = remain.substring(remain.indexOf(COMMAND_SPLIT)
                        + COMMAND_SPLIT.length());
            }
            // The text after the last split is always added, so 'A|' yields one empty parameter.
            parameters.addElement(remain);
        }
        else
        {
            // Also reached when the string begins with the separator, so '|A' is kept whole as the
            // command.
            command = commands; // 没有参数的命令
        }
    }

    /**
     * 设置命令字
     * @param command 命令字
     */
    public void setCommand(String command)
    {
        this.command = command;
    }

    /**
     * 取出命令字
     * @return String 命令字
     */
    public String getCommand()
    {
        return command;
    }

    /**
     * 增加参数
     * @param parameter 参数
     */
    public void addParameter(String parameter)
    {
        parameters.add(parameter);
    }

    /**
     * 取出指定的参数
     * @param i 第几个参数
     * @return String 参数
     */
    public String getParameter(int i)
    {
        // A negative index or one past the end returns null rather than throwing.
        if (i >= 0 && i < parameters.size())
        {
            return parameters.get(i);
        }
        return null;
    }

    /**
     * 取出所有的参数
     * @return Vector 所有参数
     */
    public Vector<String> getParameters()
    {
        return parameters;
    }

    /**
     * 按照命令字规则的格式输出命令，参数之间以"|"进行分割
     * @return String 格式化后的命令字
     */
    public String toString()
    {
        // For a well-formed command such as 'A|B|C', this reproduces the string that was parsed.
        StringBuffer msg = new StringBuffer(
                (command == null ? COMMAND_UNKNOWN : command));
        int s = parameters.size();
        for (int i = 0; i < s; i++)
        {
            msg.append(COMMAND_SPLIT + parameters.get(i));
        }
        return msg.toString();
    }
}
