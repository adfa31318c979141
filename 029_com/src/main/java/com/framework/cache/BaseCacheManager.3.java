package com.framework.cache;
import com.framework.cache.vo.ChannelInfo;
import com.framework.cache.vo.ExtensionMsg;
import com.framework.cache.vo.MessageStructure;
import com.framework.cache.vo.MetaData;
import com.framework.cache.vo.RtnCodeMsg;
import com.framework.cache.vo.ServIDMapping;
import com.framework.cache.vo.ServsService;
import com.framework.common.IConfigurable;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <p>
 * Description: ESB缓存管理机制
 * </p>
 */
public class BaseCacheManager implements ICacheManager, IConfigurable {

    protected Hashtable<String, MessageStructure> msgStructures = new Hashtable<String, MessageStructure>();

    protected Hashtable<String, ServIDMapping> servIDMapping = new Hashtable<String, ServIDMapping>();

    protected Hashtable<String, MetaData> meta = new Hashtable<String, MetaData>();

    protected Hashtable<String, ExtensionMsg> extension = new Hashtable<String, ExtensionMsg>();

    protected Hashtable<String, ServsService> services = new Hashtable<String, ServsService>();

    protected Hashtable<String, RtnCodeMsg> esbRtnCodeMapping = new Hashtable<String, RtnCodeMsg>();

    // 是否正在刷新全部信息
    protected String msgFlag;

    protected String servIDMappingFlag;

    protected String metaFlag;

    protected String extFlag;

    protected String serviceFlag;
    
    
    private Hashtable<String, ChannelInfo> esbChannelInfo = new Hashtable<String, ChannelInfo>();
    
    protected String channelInfoFlag;

    
    protected String servTimeOutListFlag;
    private Hashtable<String, Integer> servTimeOutList = new Hashtable<String, Integer>();

    private String host;

    protected IDBPool dbpool;
    
	/**
	 * 根据本地错误码/交易码/错误信息，系统id以及目的系统id取得统一的平台错误码错误信息
	 * @param locapp  本地系统Id
	 * @param loccode 本地错误码  
	 * @param locmsg 本地错误信息
	 * @param targetapp 目的系统id
	 * @return RtnCodeMsg 对应的统一后的返回码信息。
	 */
	@Override
	public RtnCodeMsg getRtnCodeMsg(String locapp,String loccode,String locmsg,String targetapp){
		// locmsg is not part of the key and may be empty; the cached RtnCodeMsg keeps the locmsg
		// of the first call that loaded it, and later calls get that object back unchanged.
		if(locapp==null||"".equals(locapp)||loccode==null||"".equals(loccode)|| targetapp==null||"".equals(targetapp)){
			return null;
		}
		// Cache key is plain concatenation with no separator, so ("A1","23","X") and
		// ("A12","3","X") share the key "A123X" and return each other's mapping.
		String key= locapp+loccode+targetapp;
		RtnCodeMsg rcm = null;
		// Only hits are cached; a code with no row in ESB_RTNCODE_MAPPING is queried again on
		// every call and returns null each time.
		if (esbRtnCodeMapping.containsKey(key))
        {
       	 rcm = esbRtnCodeMapping.get(key);
       	return rcm;
        }else{ 
	    	 Connection conn = null;
	        PreparedStatement pstmt = null;
	        ResultSet rs = null;
	        try {
	            conn = dbpool.getConnection();
	            if (conn == null) {
	                return null;
	            }
	
	            pstmt = conn.prepareStatement("select target_rtn_code, target_rtn_msg from ESB_RTNCODE_MAPPING "
	                    + "where loc_sys_id = ? and loc_rtn_code = ? and target_sys_id = ?");
	            pstmt.setString(1, locapp);
	            pstmt.setString(2, loccode);
	            pstmt.setString(3, targetapp);
	            rs = pstmt.executeQuery();
	            if (rs!=null&&rs.next())
	            {
	            	String targetCode = rs.getString(1);
	            	String targetMsg = rs.getString(2);
	            	
	            	rcm = new RtnCodeMsg(locapp,loccode,locmsg,targetapp,targetCode,targetMsg);
	            	esbRtnCodeMapping.put(key, rcm);  	
	           
	            } 
	        }catch (SQLException sqle) {
	             Log.getInstance().stdError("数据库操作失败，retrieveRtnCodeMsgMapping key="+key);
	             Log.getInstance().stdError(sqle);
	             // On failure the connection is removed from the pool, and the finally block then
	             // also passes it to releaseConnection, so the pool sees both calls for the same
	             // connection.
	             this.dbpool.removeConnection(conn);
	             return rcm;
	         }catch(Exception ex)
	        {
	        	Log.getInstance().stdError("retrieveRtnCodeMsgMapping error: key:"+key);
	        	Log.getInstance().stdError(ex);
	        	 this.dbpool.removeConnection(conn);
	        	 return rcm;
	        }
	        finally{
	        	// The connection goes back to the pool before the ResultSet and statement opened
	        	// on it are closed.
	        	if (conn != null) {
	         	   this.dbpool.releaseConnection(conn);
	            	}
	            	if (rs != null) {
	                 try {
	                     rs.close();
	                 } catch (Exception e) {
	                 }
	             }
	             if (pstmt != null) {
	                 try {
	                     pstmt.close();
	                 } catch (Exception e) {
	                 }
	             }
	        
	        }
        
	            return rcm;
       }
   }

    @Override
    public boolean refreshServIDMapping(String appSysID, String servID) {
        Log.getInstance().stdDebug("CacheManager-RefreshServIDMapping-Entry");
        // The flag acts as a busy marker: while one refresh runs, any other refresh of this table
        // returns false instead of waiting. It is a plain field with no locking, so two threads
        // can both see null and proceed.
        if (appSysID != null && servID != null && servIDMappingFlag == null) {
            // Setting the flag to this key makes getServIDMapping skip the cache for the same key
            // and read from the database while the refresh is in progress.
            this.servIDMappingFlag = appSysID + servID;
            ServIDMapping sim = retrieveServIDMapping(appSysID, servID);
            this.servIDMappingFlag = null;
            // A failed lookup leaves the old cached entry in place; it is neither removed nor
            // replaced.
            if (sim == null)
                return false;
            servIDMapping.put(appSysID + servID, sim);
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug(sim);
                Log.getInstance().stdDebug(
                        "CacheManager refreshServIDMapping, appSysID(" + appSysID + "), servID(" + servID
                                + ") is successful!");
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean refreshMetaData(int metaId) {
        Log.getInstance().stdDebug("CacheManager-RefreshMetaData-Entry");
        if (metaFlag != null)
            return false;
        // metaFlag holds the id as text so getMetaData can compare it with its own
        // String.valueOf(metaId).
        metaFlag = String.valueOf(metaId);
        MetaData md = retrieveMetaData(metaId);
        metaFlag = null;
        if (md == null)
            return false;
        meta.put(String.valueOf(metaId), md);
        if (Log.getInstance().isDebugEnabled()) {
            Log.getInstance().stdDebug(md);
        }
        Log.getInstance().stdDebug("CacheManager refreshMetaData(" + metaId + ") is successful!");
        return true;

    }
    
    public boolean refreshservTimeOut(String servID) {
        Log.getInstance().stdDebug("CacheManager-refreshservTimeOut-Entry");
        if (servTimeOutListFlag != null)
            return false;
        servTimeOutListFlag = servID;
        Integer servTimeOut = retrieveservTimeOut(servID);
        servTimeOutListFlag = null;
        if (servTimeOut == null)
            return false;
        servTimeOutList.put(servID, servTimeOut);
        if (Log.getInstance().isDebugEnabled()) {
            Log.getInstance().stdDebug(servTimeOut);
        }
        Log.getInstance().stdDebug("CacheManager refreshservTimeOut(" + servID + ") is successful!");
        return true;

    }

    @Override
    public boolean refreshExtMsg(String host) {
        // Type 0 is refreshed first; if it fails, type 1 is not attempted. Because
        // refreshExtMsg(String,int) only returns false when it is busy or has no system id, a
        // missing row does not stop the second call.
        if (!this.refreshExtMsg(host, 0))
            return false;
        if (!this.refreshExtMsg(host, 1))
            return false;
        return true;
    }

    @Override
    public boolean refreshExtMsg(String appSysId, int appSysType) {
        Log.getInstance().stdDebug("CacheManager-refreshExtMsg-Entry");
        // With no explicit system id, the host field is used; if that is also null, there is
        // nothing to refresh and false is returned.
        if ((appSysId == null && host == null) || extFlag != null)
            return false;
        // 未指定系统时使用本机host
        if (appSysId == null)
            appSysId = host;

        extFlag = appSysId;
        ExtensionMsg extMsg = new ExtensionMsg(appSysId, appSysType);

        extMsg.req_ext = retrieveExtMsgFields(appSysId, "I", appSysType);
        extMsg.res_ext = retrieveExtMsgFields(appSysId, "O", appSysType);
        extFlag = null;
        // The entry is stored only when both the request (I) and response (O) field lists came
        // back. The method still returns true when they did not, so true here only means the
        // refresh was not blocked.
        if (extMsg != null && extMsg.req_ext != null && extMsg.res_ext != null)
            extension.put(appSysId + appSysType, extMsg);
        Log.getInstance().stdDebug("CacheManager refreshExtMsg, host(" + appSysId + ") is exit!");
        return true;
    }

    /**
     * 根据服务码刷新服务信息
     */
    @Override
    public boolean refreshServsService(String servscode) throws EsbException {
        Log.getInstance().stdDebug("CacheManager-RefreshServsService-Entry");
        if (servscode == null || serviceFlag != null)
            return false;
        serviceFlag = servscode;

        ServsService ts = retrieveService(servscode);
        serviceFlag = null;
        if (ts == null)
            return false;
        services.put(servscode, ts);
        Log.getInstance().stdDebug(ts);
        Log.getInstance().stdDebug("CacheManager refreshServsService, servscode(" + servscode + ") is successful!");
        return true;
    }

    @Override
    public MessageStructure getMsgStructure(String servID, String appSysID, int appSysType) {
        MessageStructure ms = null;
        if (servID == null || appSysID == null) {
            return ms;
        }
        if (Log.getInstance().isDebugEnabled()) {
            Log.getInstance().stdDebug(
                    "CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
                            + appSysType + ") !");
        }
        // The cache is bypassed while msgFlag equals this service and system, ignoring case, or is
        // "ALL". Note the flag is compared without appSysType while the map key includes it.
        if ((!(servID + appSysID).equalsIgnoreCase(msgFlag)) && (!"ALL".equalsIgnoreCase(msgFlag))
                && msgStructures.containsKey(servID + appSysID + appSysType)) {
            ms = msgStructures.get(servID + appSysID + appSysType);
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug(
                        "CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
                                + appSysType + ") from Cache!");
            }
        } else {
            ms = retrieveMsgStructure(servID, appSysID, appSysType);
            // A value read from the database is only added when the key is absent, so the bypass
            // path never overwrites an existing entry; replacing one is left to the refresh
            // methods.
            if (!msgStructures.containsKey(servID + appSysID + appSysType) && ms != null) {
                msgStructures.put(servID + appSysID + appSysType, ms);
            }
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug(
                        "CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
                                + appSysType + ") from DB!");
            }
        }
        return ms;
    }
    
    @Override
    public MessageStructure getMsgStructureRes(String servID, String appSysID, int appSysType) {
    	MessageStructure ms = null;
    	if (servID == null || appSysID == null) {
    		return ms;
    	}
    	Log.getInstance().stdDebug(
    			"CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
    			+ appSysType + ") !");
    	// Shares the same map and key scheme as getMsgStructure. Whichever of the two loads a key
    	// first decides what both return for it afterwards.
    	if ((!(servID + appSysID).equalsIgnoreCase(msgFlag)) && (!"ALL".equalsIgnoreCase(msgFlag))
    			&& msgStructures.containsKey(servID + appSysID + appSysType)) {
    		ms = msgStructures.get(servID + appSysID + appSysType);
    		Log.getInstance().stdDebug(
    				"CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
    				+ appSysType + ") from Cache!");
    	} else {
    		ms = retrieveMsgStructureRes(servID, appSysID, appSysType);
    		if (!msgStructures.containsKey(servID + appSysID + appSysType) && ms != null) {
    			msgStructures.put(servID + appSysID + appSysType, ms);
    		}
    		Log.getInstance().stdDebug(
    				"CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
    				+ appSysType + ") from DB!");
    	}
    	return ms;
    }

    @Override
    public ServIDMapping getServIDMapping(String appSysID, String servID) {
        Log.getInstance().stdDebug("CacheManager-getServIDMapping-Entry");
        ServIDMapping sim = null;
        if (appSysID == null || servID == null)
            return sim;
        // Key order here is appSysID then servID, the reverse of the message structure keys. Do
        // not mix keys between these maps.
        if ((!(appSysID + servID).equalsIgnoreCase(servIDMappingFlag)) && (!"ALL".equalsIgnoreCase(servIDMappingFlag))
                && servIDMapping.containsKey(appSysID + servID)) {
            sim = servIDMapping.get(appSysID + servID);
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug(
                        "CacheManager getServIDMapping, appSysID(" + appSysID + "), servID(" + servID + ") from Cache!");
            }
        } else {
            sim = retrieveServIDMapping(appSysID, servID);
            if (!servIDMapping.containsKey(appSysID + servID) && sim != null) {
                servIDMapping.put(appSysID + servID, sim);
            }
        }
        Log.getInstance().stdDebug("CacheManager-getServIDMapping-exit");
        return sim;
    }
    
    @Override
    public ChannelInfo getChannelInfo(String channel_id) {
        ChannelInfo channelInfo = null;
        // channel_id must not be null here: equalsIgnoreCase is called on it and throws
        // NullPointerException.
        if ((!(channel_id).equalsIgnoreCase(channelInfoFlag)) && (!"ALL".equalsIgnoreCase(channelInfoFlag))
                && esbChannelInfo.containsKey(channel_id)) {
            channelInfo = esbChannelInfo.get(channel_id);
        } else {
        	channelInfo = retrieveChannelInfo(channel_id);
            if (!esbChannelInfo.containsKey(channel_id) && channelInfo != null) {
            	esbChannelInfo.put(channel_id, channelInfo);
            }
        }
        return channelInfo;
    }
    
    /**
     * Returns null when no connection is available, no row matches, or the query fails. Only the
     * first row is used when several share a channel_id.
     */
    private ChannelInfo retrieveChannelInfo(String channel_id){
    	ChannelInfo channelInfo = null;
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return channelInfo;
            }

            pstmt = conn.prepareStatement("select group_id, channel_id, channel_name, start_time, stop_time, status, local_flag, function_map "
                    + "FROM ESB_CHANNEL_LIST where channel_id=? ");
            	pstmt.setString(1, channel_id);
	           rs = pstmt.executeQuery();
	           if(rs!=null&&rs.next()){
	        	   
		           String groupId = rs.getString("group_id");
		           String channelId = rs.getString("channel_id");
		           String channelName = rs.getString("channel_name");
		           String startTime = rs.getString("start_time");
		           String stopTime = rs.getString("stop_time");
		           int status = rs.getInt("status");
		           int localFlag = rs.getInt("local_flag");
		           String functionMap = rs.getString("function_map");
		           
		           channelInfo = new ChannelInfo(groupId, channelId, channelName, startTime, stopTime, status, localFlag, functionMap);
	           }else{
	        	   	   // A missing channel is only logged at info level and is not cached, so it
	        	   	   // is looked up again on every request.
	        	   	   Log.getInstance().stdInfo("retrieveChannelInfo fail，channel_id="+channel_id);
	           }
	           
        }catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveChannelInfo channel_id="+channel_id);
            Log.getInstance().stdError(sqle);
            this.dbpool.removeConnection(conn);
            return channelInfo;
        }catch (Exception ex) {
        	Log.getInstance().stdError("retrieveChannelInfo, channel_id("+channel_id+") error");
        	Log.getInstance().stdError(ex);
        	this.dbpool.removeConnection(conn);
        	return channelInfo;
        }finally {
            if (conn != null) {
            	this.dbpool.releaseConnection(conn);
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e) {
                }
            }
        }
        return channelInfo;
    }

    @Override
    public MetaData getMetaData(int metaId) {
        MetaData md = null;
        String id = String.valueOf(metaId);
        // Unlike the other getters, a database read here always overwrites the cached entry, even
        // on the bypass path.
        if ((!(id).equalsIgnoreCase(metaFlag)) && (!"ALL".equalsIgnoreCase(metaFlag)) && meta.containsKey(id)) {
            md = meta.get(id);
        } else {
            md = retrieveMetaData(metaId);
            if (md != null) {
                meta.put(id, md);
            }
        }
        return md;
    }

    @Override
    public Integer getServTimeOut(String servID) {
    	Integer servTimeOut = null;
        // servID must not be null, as equalsIgnoreCase is called on it.
        if ((!(servID).equalsIgnoreCase(servTimeOutListFlag)) && (!"ALL".equalsIgnoreCase(servTimeOutListFlag)) && servTimeOutList.containsKey(servID)) {
        	servTimeOut = servTimeOutList.get(servID);
        } else {
        	servTimeOut = retrieveservTimeOut(servID);
            if (servTimeOut != null) {
            	servTimeOutList.put(servID, servTimeOut);
            }
        }
        return servTimeOut;
    }

}
