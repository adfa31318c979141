package jni;

import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

/**
 * 描述：java调用c++接口封装
 *
 */
public class Java2C {
	private Java2C(){
	}

	private static Java2C _instance = null;

	// 加载配置中指定的本地库
	static{
		// Runs once when the class is first initialized, before any native method can be called;
		// if the config lookup or load fails, class initialization fails and the class is
		// unusable.
		System.load(Toolkit.getConfigs("__system.config__").getProperty("dll.YTPlugin.path"));
	}

	/**
	 * 	Java2C单例模式
	 * @return	Java2C实例
	 */
	public static synchronized Java2C getInstance(){
		// Lazy creation is guarded by the method's synchronized lock, so concurrent first callers
		// get one shared instance.
		if( null == _instance ){
			_instance = new Java2C();
		}
		return _instance;
	}

	/**
	 * 	网站扫描初始化
	 * @param taskID	任务ID
	 * @param configs	配置参数
	 * @return	
	 * 		true：网站扫描初始化成功
	 * 		false：网站扫描初始化失败
	 */
	public native boolean SiteInit(String taskID,String configs);

	/**
	 * 	设置网站地址
	 * @param siteAddress	网站地址
	 * @return	
	 * 		true：设置网站地址成功
	 * 		false：设置网站地址失败
	 */
	public native boolean SiteSetAddress(String siteAddress);

	/**
	 * 	开启网站扫描
	 * @param taskID	任务ID
	 * @param retCode	返回值
	 * @return			网站信息
	 */
	public native String GetWebsiteInfo(Boolean taskID, int[] retCode);

	/**
	 * 	释放网站扫描接口
	 */
	public native void SiteRelease();
}
