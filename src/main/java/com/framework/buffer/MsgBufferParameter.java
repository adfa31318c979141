/*
 * Builds buffer settings from a property table whose entries name ConfigManager keys. It reads the
 * class name and size through those keys, and bufferSize stays 500 unless a positive size is
 * configured.
 */
package com.framework.buffer;

import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.Hashtable;

public class MsgBufferParameter{

    public String className;
    public String instanceName;
    public int bufferSize = IMsgBuffer.DEF_CAP;

    public static MsgBufferParameter initCfgData(Hashtable<String, Object> props)
    {
        ConfigManager cm = null;
        try
        {
            cm = ConfigManager.getInstance();
            // With no ConfigManager, no settings object is returned.
            if(cm == null)
            {
                Log.getInstance().stdError((new StringBuilder()).append(com.framework.buffer.MsgBufferParameter.class).append(": Can not get ConfigManager instance").toString());
                return null;
            }
        }
        catch(EsbException esbEx)
        { Log.getInstance().stdError((new StringBuilder()).append(com.framework.buffer.MsgBufferParameter.class).append(": Can not get ConfigManager instance").append(esbEx).toString()); }
        MsgBufferParameter para = new MsgBufferParameter();
        // The value stored under "CLASS_NAME" is itself a configuration key, so the class name
        // comes from a second lookup.
        Object tmp = cm.get(props.get("CLASS_NAME"));
        if(tmp != null)
            para.className = (String)tmp;
        tmp = cm.get(props.get("BUFFER_SIZE"));
        if(tmp != null)
        {
            // A non-numeric size throws NumberFormatException, and zero or a negative number keeps
            // the default.
            int size = Integer.parseInt((String)tmp);
            if(size > 0)
                para.bufferSize = size;
        }
        return para;
    }

}
