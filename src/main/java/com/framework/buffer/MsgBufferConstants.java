/*
 * Names the property keys holding a buffer's class name and size.
 */
package com.framework.buffer;

public interface MsgBufferConstants{

    public static final String CLASSNAME = "CLASS_NAME";
    public static final String BUFFERSIZE = "BUFFER_SIZE";
}
