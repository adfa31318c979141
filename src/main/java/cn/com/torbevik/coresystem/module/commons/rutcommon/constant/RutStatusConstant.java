/*
 * Builds option lists that pair status values with display labels.
 */
package cn.com.torbevik.coresystem.module.commons.rutcommon.constant;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.List;

public class RutStatusConstant{


    /**
     * Keys are the literal strings VALID and INVALID; each call builds a new ArrayList, so callers
     * may change it.
     */
    public static List<OptionObjectPair> getDataStatus(){
        List<OptionObjectPair> list = new ArrayList<>();
        list.add(new OptionObjectPair("VALID","有效数据"));
        list.add(new OptionObjectPair("INVALID","无效数据"));
        return list;
    }

    /**
     * Keys are the status codes as text, "11" and "12", and the labels are written out here rather
     * than taken from ProtectedEntityStatus.
     */
    public static List<OptionObjectPair> getRutStatus(){
        List<OptionObjectPair> list = new ArrayList<>();
        list.add(new OptionObjectPair(ProtectedEntityStatus.STATUS_VALID.toString(),"启用"));
        list.add(new OptionObjectPair(ProtectedEntityStatus.STATUS_INVALID.toString(),"停用"));
        return list;
    }


    private RutStatusConstant() {
    }
}
