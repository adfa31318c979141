/*
 * Runs an adapter. It reads a configuration file, either Java properties or XML as chosen by the
 * constructor's type string. It then creates by reflection the components named in
 * Common.LoadSequence, runs those that are AbstractMultiThread on daemon threads and calls
 * compensate on the configurable ones. Components live in the instances table under
 * "<name>.Instance" keys, and settings are read through getProperty, which memoizes non-blank
 * values in a map that the refresh operations clear. init must succeed before execute handles
 * commands such as status checks, reloads, component swaps and shutdown; stop undoes startup in
 * reverse load order and clears running, which ends the polling loop in main and exits the JVM.
 */
package com.framework.config;

import com.adapter.formatter.IDataFormatter;
import com.framework.cache.ICacheManager;
import com.framework.common.AbstractMultiThread;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.errorhandler.ErrorMonitorStack;
import com.framework.exception.EsbException;
import com.framework.handler.BaseEasHandler;
import com.framework.monitordaemon.MonitorDaemonParameter;
import com.util.log.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConfigManager implements ConfigConstants {
   /**
    * Selects the store: "PROP" uses the cache Properties and "XML" uses the DOM tree under root.
    * With any other value loadConfigurations fails, getProperty returns null, containsKey returns
    * false and put does nothing.
    */
   private String configType = "PROP";

   /**
    * Shared by loadConfigurations and the three reload methods, which each call parse on it with
    * the configuration file path.
    */
   private DOMParser parser = new DOMParser();

   /**
    * Tree from the last successful parse; put creates new elements through it so they belong to
    * the same document as root.
    */
   private Document document;

   private DocumentBuilder builder = null;

   /**
    * Document element where every dotted lookup in getChildByName starts; its own name is not part
    * of the path.
    */
   private Element root;

   /**
    * Set by each constructor call and cleared by stop; getInstance throws while it is null.
    */
   private static ConfigManager IBMConfigManager = null;

   /**
    * Registers itself as the static instance before init runs, so getInstance already returns this
    * manager while components are being created; a later construction replaces the earlier one.
    */
   protected ConfigManager(String _configType) {
      ConfigManager.IBMConfigManager = this;
      configType = _configType;
   }

   /**
    * Polled every two seconds by main and initFramework; stop sets it to false, which lets those
    * loops reach System.exit(0).
    */
   protected boolean running = true;

   /**
    * Raw key/value pairs in PROP mode. Reloads load into a new Properties object and swap it in
    * only after the read succeeds, so a failed read leaves the previous values in place.
    */
   private Properties cache = new Properties();

   /**
    * Live components keyed as "<name>.Instance". Being a Hashtable, iteration follows no load
    * order, which is why startup and stop walk sequence instead of this table.
    */
   private Properties instances = new Properties();

   /**
    * Memo of resolved values filled by getProperty; a key keeps its first-read value until a
    * refresh clears the whole map or removes that key, even after the file has been reloaded.
    */
   private HashMap<String, String> property = new HashMap<String, String>();

   /**
    * Component names from Common.LoadSequence in load order; startup passes go forward, while stop
    * and stopReceive go backward so later components are torn down first.
    */
   private ArrayList<String> sequence = new ArrayList<String>();

   /**
    * Assigned only at the end of a fully successful init and cleared by stop; every reload reopens
    * the file named here.
    */
   private String configFileName = null;

   /**
    * Registered as a JVM shutdown hook in init and removed in stop; each started configurable
    * component and daemon is passed to it.
    */
   private ConfigShutdownHook hook = new ConfigShutdownHook();

   /**
    * Name-to-object table kept apart from the components, filled by addRuleInstance and emptied by
    * stop.
    */
   private Properties ruleInstances = new Properties();

   /**
    * Fills cache (PROP) or document and root (XML) from the file. Returns false on a read or parse
    * error or an unknown configType, in which case init returns before the shutdown hook is added.
    */
   private boolean loadConfigurations(String _configFileName) {
      if ("PROP".equals(configType)) {
         FileInputStream istream = null;
         try {
            istream = new FileInputStream(_configFileName);
            cache.load(istream);
            istream.close();
         } catch (IOException ioe) {
            return false;
         } finally {
            try {
               istream.close();
            } catch (Exception e) {
            }
         }
      } else if ("XML".equals(configType)) {
         try {
            // A parse error is printed with its stack trace and reported as false.
            parser.parse(_configFileName);
            document = parser.getDocument();
            root = document.getDocumentElement();
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         }
      } else {
         return false;
      }
      return true;
   }

   /**
    * Splits Common.LoadSequence on commas, trims each piece and drops empty ones: " A, ,B,C "
    * gives [A, B, C]. With no such key it still returns true and sequence stays empty, so nothing
    * is created or started. It appends to sequence, and only init calls it.
    */
   private boolean generateSequence() {
      String items = getProperty("Common.LoadSequence");
      if (items != null) {
         String item = null;
         // The loop runs while a comma remains after the first character; the text after the last
         // comma is handled below the loop.
         while (items.indexOf(",") > 0) {
            item = items.substring(0, items.indexOf(","));
            item = item.trim();
            if (item != null && item.length() > 0) {
               sequence.add(item);
            }
            items = items.substring(items.indexOf(",") + 1);
         }
         item = items.trim();
         if (item != null && item.length() > 0) {
            sequence.add(item);
         }
         return true;
      }
      /** 序列配置不存在 */
      else {
         return true;
      }
   }

   /**
    * Creates each sequenced component in order from its "<name>.ClassName" value and stores it
    * under "<name>.Instance". The first exception logs and returns false, leaving the earlier
    * components in the table so the stop called by init can release them in reverse.
    */
   private boolean loadInstances() {
      int s = sequence.size();
      for (int i = 0; i < s; i++) {
         String name = sequence.get(i);
         try {
            // A missing ClassName gives null, so Class.forName throws and the component counts as
            // failed.
            String className = getProperty(name + "." + "ClassName");
            System.out.println(className);
            String instanceName = name + "." + "Instance";
            Object instance = null;
            // ErrorMonitorStack is taken from its own singleton instead of being constructed.
            if ("ErrorMonitorStack".equals(name)) {
               instance = ErrorMonitorStack.getInstance();
            }
            else {
               Constructor<?> constructor = null;
               // A constructor taking the component name is preferred. Any failure to look it up,
               // including a class that cannot be found, falls back to the no-argument path below,
               // where the same lookup error is thrown again and caught by the outer handler.
               try {
                  constructor = Class.forName(className).getConstructor(
                        new Class[] { String.class });
               } catch (Exception e) {
                  constructor = null;
               }
               if (constructor != null) {
                  instance = constructor.newInstance(new Object[] { name });
               } else {
                  instance = Class.forName(className).newInstance();
               }
            }
            instances.put(instanceName, instance);
            // Only IConfigurable components go to the shutdown hook at this stage; daemons are
            // registered in startDaemons.
            if (instance instanceof IConfigurable) {
               hook.registerComponent((IConfigurable) instance);
            }
            String infoMessage = "[适配器消息] 此组件启动正常: " + name;
            System.out.println(infoMessage);
            // The console line is always printed; the log line only when Log.getInstance() returns
            // non-null at this point.
            if (Log.getInstance() != null) {
               Log.getInstance().stdInfo(infoMessage);
            }
         } catch (Exception ex) {
            System.out.println("[适配器消息] " + "此组件启动失败: " + name);
            System.out.println("[适配器消息] 适配器启动失败，请检查各配置项是否设置正确。");
            if (Log.getInstance() != null) {
               Log.getInstance().stdError(
                     "[适配器消息] 适配器启动失败，请检查各配置项是否设置正确。" + ex);
               Log.getInstance().stdTrace(ex);
            }
            return false;
         }
      }
      return true;
   }

   /**
    * Runs each AbstractMultiThread component on a new thread, in load order. Unlike loadInstances
    * it calls Log without a null check, and it always returns true.
    */
   private boolean startDaemons() {
      int s = sequence.size();
      for (int i = 0; i < s; i++) {
         String name = sequence.get(i);
         String instanceName = name + "." + "Instance";
         Object instance = instances.get(instanceName);
         if (instance != null && instance instanceof AbstractMultiThread) {
            AbstractMultiThread daemon = (AbstractMultiThread) instance;
            Thread thread = new Thread(daemon);
            // The daemon is handed its Thread object before start is called on it.
            daemon.setThread(thread);
            // setDaemon must come before start or Thread throws IllegalThreadStateException;
            // daemon threads do not keep the JVM alive, the polling loop in main does.
            thread.setDaemon(true);
            thread.start();
            hook.registerDaemon(daemon);
            String infoMessage = "[适配器消息] 此守护线程启动正常: " + name;
            System.out.println(infoMessage);
            Log.getInstance().stdInfo(infoMessage);
         }
      }
      return true;
   }

   /**
    * Calls compensate on each IConfigurable in load order once all daemons are running. The first
    * EsbException ends the pass with false, and init then calls stop.
    */
   private boolean executeCompensate() {
      int s = sequence.size();
      for (int i = 0; i < s; i++) {
         String name = sequence.get(i);
         String instanceName = name + "." + "Instance";
         Object instance = instances.get(instanceName);
         if (instance != null && instance instanceof IConfigurable) {
            try {
               ((IConfigurable) instance).compensate();
            } catch (EsbException e) {
               System.out.println("[适配器消息] " + "此组件的补偿启动动作失败: " + name);
               System.out.println("[适配器消息] 适配器启动失败，请检查各配置项是否设置正确。");
               Log.getInstance().stdError(
                     "[适配器消息] 适配器启动失败，请检查各配置项是否设置正确。" + e);
               Log.getInstance().stdError(e);
               return false;
            }
         }
      }
      return true;
   }

   /**
    * Startup order: read the file, add the shutdown hook, build the sequence, create instances,
    * start daemons, compensate. A read failure returns before the hook exists; later failures call
    * stop, which removes the hook and clears all tables.
    */
   protected boolean init(String _configFileName) {
      if (loadConfigurations(_configFileName) == false) {
         return false;
      }
      Runtime.getRuntime().addShutdownHook(hook);
      if (generateSequence() == false) {
         return false;
      }
      if (loadInstances() == false) {
         stop();
         return false;
      }
      if (startDaemons() == false) {
         stop();
         return false;
      }
      if (executeCompensate() == false) {
         stop();
         return false;
      }
      // Set only here, after every step succeeded; the refresh methods reopen this path.
      configFileName = _configFileName;
      return true;
   }

   /**
    * Recreates every sequenced component missing from instances, such as those removed by
    * stopReceive, and starts each through registerAndStart. Here only NoSuchMethodException
    * triggers the no-argument fallback. A failing component replaces the messages gathered so far
    * with failure lines, and the loop goes on with later names.
    */
   private ConfigCommandResult startReceive() {
      ConfigCommandResult result = new ConfigCommandResult();

      int s = sequence.size();
      for (int i = 0; i < s; i++) {
         String name = sequence.get(i);
         String instanceName = name + "." + "Instance";
         Object instance = instances.get(instanceName);
         if (instance == null) {
            try {
               String className = getProperty(name + "." + "ClassName");
               System.out.println(className);
               if ("ErrorMonitorStack".equals(name) == false) {
                  try {
                     instance = Class.forName(className).getConstructor(String.class).newInstance(name);
                  } catch (NoSuchMethodException e) {
                     instance = Class.forName(className).newInstance();
                  }
               } else {
                  instance = ErrorMonitorStack.getInstance();
               }
               // The instance is stored before registerAndStart, so it stays in the table if
               // starting or compensating throws.
               instances.put(instanceName, instance);
               registerAndStart(instance);
               String infoMessage = "[适配器消息] 此组件启动正常: " + name;
               result.add(infoMessage);
               Log.getInstance().stdInfo(infoMessage);
            } catch (Exception ex) {
               result = new ConfigCommandResult();
               result.add("[适配器消息] " + "此组件启动失败: " + name);
               result.add("[适配器消息] 适配器启动失败，请检查各配置项是否设置正确。");
               Log.getInstance().stdError(
                     "[适配器消息] 适配器启动失败，请检查各配置项是否设置正确。" + ex);
               Log.getInstance().stdTrace(ex);
            }
         }
      }
      return result;
   }

   /**
    * Stops and releases components in reverse load order and removes them from instances so
    * startReceive will create them again. Names with no instance pass null, which stopAndRelease
    * ignores. The returned result carries no messages.
    */
   private ConfigCommandResult stopReceive() {
      ConfigCommandResult result = new ConfigCommandResult();

      for (int i = sequence.size(); i > 0; i--) {
         String name = sequence.get(i - 1);
         String instanceName = name + "." + "Instance";
         // the Log stays: it is made once per process and cannot be made again
         if (instances.get(instanceName) != Log.getInstance()) {
            stopAndRelease(instances.get(instanceName));
            instances.remove(instanceName);
         }
      }
      return result;
   }

   /**
    * Single-instance form of startup: hook registration, daemon thread, then compensate. An
    * EsbException from compensate reaches the caller after the thread has already started.
    */
   private void registerAndStart(Object instance) throws EsbException {
      if (instance instanceof IConfigurable) {
         hook.registerComponent((IConfigurable) instance);
      }
      if (instance instanceof AbstractMultiThread) {
         AbstractMultiThread daemon = (AbstractMultiThread) instance;
         Thread thread = new Thread(daemon);
         daemon.setThread(thread);
         thread.setDaemon(true);
         thread.start();
         hook.registerDaemon(daemon);
      }
      if (instance instanceof IConfigurable) {
         ((IConfigurable) instance).compensate();
      }
   }

   /**
    * Asks a daemon to stop only when its status is 2, the value checkDaemonStatus reports as
    * running, and does not wait for it before calling release. A null argument does nothing.
    */
   private void stopAndRelease(Object instance) {
      if (instance instanceof AbstractMultiThread
            && 2 == ((AbstractMultiThread) instance).getStatus()) {
         ((AbstractMultiThread) instance).askStop();
      }
      if (instance instanceof IConfigurable) {
         ((IConfigurable) instance).release();
      }
   }

   /**
    * Stops all daemons in reverse load order, then releases configurable components in reverse
    * order, then clears the tables and parse state, removes the shutdown hook and clears running.
    * Afterwards getInstance throws until a new manager is constructed.
    */
   private ConfigCommandResult stop() {
      ConfigCommandResult result = new ConfigCommandResult();
      for (int i = sequence.size(); i > 0; i--) {
         String name = sequence.get(i - 1);
         String instanceName = name + "." + "Instance";
         Object instance = instances.get(instanceName);
         if (instance != null && instance instanceof AbstractMultiThread) {
            AbstractMultiThread thread = (AbstractMultiThread) instance;

            // Status 2 gets askStop; status 0 is treated as stopped in every check below.
            if (2 == thread.getStatus()) {
               thread.askStop();
            }
            if (thread.getStatus() == 0) {
               printStopDaemonInfo(name, result, true);
            } else {
               // Joining the current thread cannot finish, so join(50) simply pauses the caller
               // for 50 ms before the status is read again.
               try {
                  Thread.currentThread().join(50);
               } catch (Exception e) {
               }
               if (thread.getStatus() == 0) {
                  printStopDaemonInfo(name, result, true);
               } else if (name.equals("MonitorDaemon")) {
                  try {
                     MonitorDaemonParameter p = MonitorDaemonParameter
                           .getInstance();
                     Thread.currentThread().join(p.getQTimeout() * 1000);
                  } catch (Exception e) {
                     printStopDaemonInfo(name, result, false);
                     continue;
                  }
                  if (thread.getStatus() != 0) {
                     printStopDaemonInfo(name, result, false);
                  } else {
                     printStopDaemonInfo(name, result, true);
                  }
               }
               else {
                  // Other daemons still running after 50 ms are interrupted, rechecked, given
                  // another 50 ms and then reported either way.
                  thread.interruptThread();
                  if (thread.getStatus() == 0) {
                     printStopDaemonInfo(name, result, true);
                  }
                  else {
                     try {
                        Thread.currentThread().join(50);
                     } catch (Exception e) {
                     }
                     if (thread.getStatus() == 0) {
                        printStopDaemonInfo(name, result, true);
                     }
                     else {
                        printStopDaemonInfo(name, result, false);
                     }
                  }
               }

            }
         }
      }

      // 守护线程终止之后再执行组件资源释放过程。
      for (int i = sequence.size(); i > 0; i--) {
         String name = sequence.get(i - 1);
         String instanceName = name + "." + "Instance";
         Object instance = instances.get(instanceName);
         if (instance != null && instance instanceof IConfigurable) {
            ((IConfigurable) instance).release();
            String infoMessage = "[适配器消息] 此组件正常释放: " + name;
            System.out.println(infoMessage);
            result.add(infoMessage);
            Log.getInstance().stdInfo(infoMessage);
         }
      }
      // After these lines the object holds no configuration, components, parse state or hook.
      cache.clear();
      instances.clear();
      ruleInstances.clear();
      configFileName = null;
      parser = null;
      document = null;
      builder = null;
      root = null;
      IBMConfigManager = null;
      Runtime.getRuntime().removeShutdownHook(hook);
      hook = null;
      running = false;
      result.add("[适配器消息] 适配器已经正常退出。");
      System.out.println("[适配器消息] 适配器已经正常退出。");
      return result;
   }

   /**
    * Shared reporter for stop: prints, adds to the result and logs one line, the flag choosing
    * between the stopped and could-not-stop wording.
    */
   private void printStopDaemonInfo(String name, ConfigCommandResult result,
         boolean _flag) {
      String infoMessage = null;
      if (_flag) {
         infoMessage = "[适配器消息] 此守护线程已经被正常停止：" + name;
      } else {
         infoMessage = "[适配器消息] 此守护线程不能被正常停止：" + name;
      }
      System.out.println(infoMessage);
      result.add(infoMessage);
      Log.getInstance().stdInfo(infoMessage);
   }

   /**
    * Reports each AbstractMultiThread whose isDaemon() is true as running when its status is 2 and
    * as not running otherwise. Entries come from the instances table, so the report follows
    * Hashtable order rather than load order, and each name is the key without ".Instance".
    */
   private ConfigCommandResult checkDaemonStatus() {
      ConfigCommandResult result = new ConfigCommandResult();
      for (Iterator<Object> components = instances.keySet().iterator(); components.hasNext();) {
         String element = (String) components.next();
         if (element != null) {
            Object component = instances.get(element);
            if (component instanceof AbstractMultiThread
                  && ((AbstractMultiThread) component).isDaemon()) {
               String componentName = element.substring(0, element
                     .indexOf(".Instance"));
               String infoMessage = null;
               if (2 == ((AbstractMultiThread) component)
                     .getStatus()) {
                  infoMessage = "[适配器消息] 此守护型组件运行正常：" + componentName;
               } else {
                  infoMessage = "[适配器消息] 此守护型组件不在运行状态：" + componentName;
               }
               result.add(infoMessage);
               Log.getInstance().stdInfo(infoMessage);
            }
         }
      }
      return result;
   }

   /**
    * Asks each IConfigurable for its status and formats one line per component. An EsbException or
    * a null status becomes a failed BasicStatus with "Status unknown". Success prints "name :
    * detail"; failure prints "name : code|message|detail", so code E1, message down and detail x
    * give "name : E1|down|x".
    */
   private ConfigCommandResult checkStatus() {
      ConfigCommandResult result = new ConfigCommandResult();
      for (Iterator<Object> components = instances.keySet().iterator(); components.hasNext();) {
         String element = (String) components.next();
         if (element != null) {
            Object component = instances.get(element);
            if (component instanceof IConfigurable) {
               IConfigurable iconfig = (IConfigurable) component;
               String componentName = element.substring(0, element
                     .indexOf(".Instance"));
               String infoMessage = null;
               IStatus istatus = null;
               Log.getInstance().stdDebug(componentName + " checkStatus Begin");
               try {
                  istatus = iconfig.checkStatus();
               } catch (EsbException e) {
                  istatus = new BasicStatus(false, componentName, "",
                        "Status unknown");
               }
               if (istatus == null) {
                  istatus = new BasicStatus(false, componentName, "",
                        "Status unknown");
               }
               if (istatus.getStatus()) {
                  infoMessage = componentName + " : " + istatus.getDetail();
               } else {
                  infoMessage = componentName + " : " + istatus.getErrCode()
                        + "|" + istatus.getErrMsg() + "|"
                        + istatus.getDetail();
               }
               result.add(infoMessage);
               Log.getInstance().stdInfo(infoMessage);
               Log.getInstance().stdDebug(componentName + " checkStatus End");
            }
         }
      }
      return result;
   }

   /**
    * Clears the memo first so components refreshing now read the freshly loaded values, then calls
    * refresh on every IConfigurable; a failure is recorded for that component and the others still
    * run.
    */
   private ConfigCommandResult _refreshConfigureAll() {
      ConfigCommandResult result = new ConfigCommandResult();

      property.clear();
      for (Iterator<Object> components = instances.keySet().iterator(); components.hasNext();) {
         String element = (String) components.next();
         if (element != null) {
            Object component = instances.get(element);
            if (component instanceof IConfigurable) {
               String componentName = element.substring(0, element
                     .indexOf(".Instance"));
               try {
                  ((IConfigurable) component).refresh();
                  Log.getInstance().stdInfo(
                        "[适配器消息] 动态更新此组件配置项成功：" + componentName);
                  System.out.println("[适配器消息] 动态更新此组件配置项成功："
                        + componentName);
                  result.add("[适配器消息] 动态更新此组件配置项成功：" + componentName);
               } catch (EsbException ae) {
                  Log.getInstance().stdError(
                        "[适配器消息] 动态更新此组件配置项失败：" + componentName);
                  System.out.println("[适配器消息] 动态更新此组件配置项失败："
                        + componentName);
                  result.add("[适配器消息] 动态更新此组件配置项失败：" + componentName);
               }
            }
         }
      }
      return result;
   }

   /**
    * Refreshes one named component. A null name gives errorCommand; an unknown or non-configurable
    * name gives an empty result. The whole memo is cleared, not only this component's keys.
    */
   private ConfigCommandResult _refreshConfigureComponentAll(String component) {
      if (component == null) {
         return errorCommand();
      }
      ConfigCommandResult result = new ConfigCommandResult();

      property.clear();
      String key = component + "." + "Instance";
      if (instances.get(key) != null) {
         Object instance = instances.get(key);
         if (instance instanceof IConfigurable) {
            try {
               ((IConfigurable) instance).refresh();
               Log.getInstance().stdInfo(
                     "[适配器消息] 动态更新此组件配置项成功：" + component);
               System.out.println("[适配器消息] 动态更新此组件配置项成功：" + component);
               result.add("[适配器消息] 动态更新此组件配置项成功：" + component);
            } catch (EsbException ae) {
               Log.getInstance().stdError(ae);
               Log.getInstance().stdError(
                     "[适配器消息] 动态更新此组件配置项失败：" + component);
               System.out.println("[适配器消息] 动态更新此组件配置项失败：" + component);
               result.add("[适配器消息] 动态更新此组件配置项失败：" + component);
            }
         }
      }
      return result;
   }

   /**
    * Sets one existing key: component.key must already be present in the reloaded store, otherwise
    * errorCommand. The value goes into the memo, so getProperty sees it at once, and into the
    * store through put; no component refresh is called.
    */
   private ConfigCommandResult _refreshConfigureComponentKeyValue(
         String component, String key, String value) {
      if (component == null || key == null || value == null) {
         return errorCommand();
      }
      /** 该key不存在 */
      if (containsKey(component + "." + key) == false) {
         return errorCommand();
      }
      ConfigCommandResult result = new ConfigCommandResult();

      property.put(component + "." + key, value);
      put(component + "." + key, value);
      Log.getInstance().stdInfo(
            "[适配器消息] 动态更新此组件配置项成功：" + component + "." + key);
      System.out.println("[适配器消息] 动态更新此组件配置项成功：" + component + "." + key);
      result.add("[适配器消息] 动态更新此组件配置项成功：" + component + "." + key);
      return result;
   }

   /**
    * Drops one key from the memo so the next getProperty reads it from the reloaded store; the key
    * must exist there.
    */
   private ConfigCommandResult _refreshConfigureComponentKey(String component,
         String key) {
      if (component == null || key == null) {
         return errorCommand();
      }
      /** 该key不存在 */
      if (containsKey(component + "." + key) == false) {
         return errorCommand();
      }
      ConfigCommandResult result = new ConfigCommandResult();

      property.remove(component + "." + key);
      Log.getInstance().stdInfo(
            "[适配器消息] 动态更新此组件配置项成功：" + component + "." + key);
      System.out.println("[适配器消息] 动态更新此组件配置项成功：" + component + "." + key);
      result.add("[适配器消息] 动态更新此组件配置项成功：" + component + "." + key);
      return result;
   }

   /**
    * Reloads the file, then dispatches on the parameters: [ALL] refreshes all components, [c, ALL]
    * one component, [c, k] forgets k from the memo, [c, k, v] sets a value; anything else gives
    * errorCommand. A read failure returns a message before any dispatch. Reloading alone leaves
    * the memo intact, so memoized values stay until one of these branches clears them.
    */
   private ConfigCommandResult refreshConfigure(Vector<String> parameters) {
      ConfigCommandResult result = new ConfigCommandResult();

      if ("PROP".equals(configType)) {
         Properties newCache = new Properties();
         FileInputStream istream = null;
         try {
            istream = new FileInputStream(configFileName);
            newCache.load(istream);
            istream.close();
            Properties tempCache = cache;
            cache = newCache;
            tempCache.clear();
            tempCache = null;
         } catch (IOException ioe) {
            Log.getInstance().stdError("[适配器消息] 读取适配器配置文件失败！");
            System.out.println("[适配器消息] 读取适配器配置文件失败！");
            result.add("[适配器消息] 读取适配器配置文件失败！");
            return result;
         } finally {
            try {
               istream.close();
            } catch (Exception e) {
            }
         }
      } else if ("XML".equals(configType)) {
         try {
            parser.parse(configFileName);
            document = parser.getDocument();
            Element newroot = document.getDocumentElement();
            root = newroot;
         } catch (Exception e) {
            Log.getInstance().stdError("[适配器消息] 读取适配器配置文件失败！");
            System.out.println("[适配器消息] 读取适配器配置文件失败！");
            result.add("[适配器消息] 读取适配器配置文件失败！");
            return result;
         }
      }
      if (parameters.size() == 1 && "ALL".equals(parameters.get(0))) {
         return _refreshConfigureAll();
      } else if (parameters.size() == 2) {
         /** 动态刷新组件所有 */
         if ("ALL".equals(parameters.get(1))) {
            return _refreshConfigureComponentAll(parameters.get(0));
         } else {
            return _refreshConfigureComponentKey(parameters.get(0), parameters
                  .get(1));
         }
      } else if (parameters.size() == 3) {
         return _refreshConfigureComponentKeyValue(parameters.get(0),
               parameters.get(1), parameters.get(2));
      }
      return errorCommand();
   }

   /**
    * Replaces a component with a new object of the given class, from [component, className], where
    * component must already have a ClassName key. The class name is written to the store, the
    * object is made with the no-argument constructor, and the old instance returned by put is
    * stopped and released before the new one is registered and started. If starting throws, the
    * old one is already released and the new one stays in the table.
    */
   private ConfigCommandResult refreshInstance(Vector<String> parameters) {
      if (parameters.size() != 2 || parameters.get(0) == null
            || parameters.get(1) == null) {
         return errorCommand();
      }
      /** 该组件不存在 */
      else if (containsKey(parameters.get(0) + "." + "ClassName") == false) {
         return errorCommand();
      } else {
         ConfigCommandResult result = new ConfigCommandResult();
         try {
            String component = parameters.get(0);
            String className = parameters.get(1);
            put(component + "." + "ClassName", className);
            Object instance = Class.forName(className).newInstance();
            stopAndRelease(instances.put(component + "." + "Instance", instance));
            registerAndStart(instance);
            System.out.println("[适配器消息] 动态更新组件的实例成功。");
            result.add("[适配器消息] 动态更新组件的实例成功。");
            Log.getInstance().stdInfo("[适配器消息] 动态更新组件的实例成功。");
         } catch (Exception e) {
            Log.getInstance().stdError("[适配器消息] 动态更新组件实例发生异常。");
            System.out.println("[适配器消息] 动态更新组件实例发生异常。");
            result.add("[适配器消息] 动态更新组件实例发生异常。");
         }
         return result;
      }
   }

   /**
    * Reloads the file, where a failed read only logs and keeps the old data, then drives the first
    * ICacheManager found in instances. No parameters refreshes all for Adapter.SYSID; [ALL, id]
    * refreshes all for id; [METADATA, n] needs an integer; [EXTMSG, v] passes v on; [MSGSTRUCTURE,
    * "a,b"] needs two comma parts, so "100,200" calls refreshMsgStructure("100", "200") while
    * "100" ends as a failure.
    */
   private ConfigCommandResult refreshCache(Vector<String> parameters) {
      property.clear();
      // Keeps the current root so a failed XML parse leaves lookups on the previous tree.
      Element tempRoot = root;

      if ("PROP".equals(configType)) {
         Properties newCache = new Properties();
         FileInputStream istream = null;
         try {
            istream = new FileInputStream(configFileName);
            newCache.load(istream);
            istream.close();
            Properties tempCache = cache;
            cache = newCache;
            tempCache.clear();
            tempCache = null;
         } catch (IOException ioe) {
            Log.getInstance().stdError("[适配器消息] 读取适配器配置文件失败！");
            System.out.println("[适配器消息] 读取适配器配置文件失败！");
         } finally {
            try {
               istream.close();
            } catch (Exception e) {
            }
         }
      } else if ("XML".equals(configType)) {
         try {
            parser.parse(configFileName);
            document = parser.getDocument();
            Element newroot = document.getDocumentElement();
            root = newroot;
         } catch (Exception e) {
            Log.getInstance().stdError("[适配器消息] 读取适配器配置文件失败！");
            System.out.println("[适配器消息] 读取适配器配置文件失败！");
            root = tempRoot;
         }
      }

      ConfigCommandResult result = new ConfigCommandResult();
      ICacheManager cacheManager = null;
      // The cache manager is found by type before the parameters are checked, so without one even
      // a malformed command gets the no-cache message.
      for (Iterator<Object> components = instances.keySet().iterator(); components.hasNext();) {
         String element = (String) components.next();
         if (element == null) {
            continue;
         }
         Object component = instances.get(element);
         if (component instanceof ICacheManager) {
            cacheManager = (ICacheManager) component;
            break;
         }
      }
      if (cacheManager == null) {
         System.out.println("[适配器消息] 系统中没有运行的动态缓存组件，更新缓存信息失败。");
         Log.getInstance().stdWarn(
               "[适配器消息] 系统中没有运行的动态缓存组件，更新缓存信息失败。");
         result.add("[适配器消息] 系统中没有运行的动态缓存组件，更新缓存信息失败。");
         return result;
      }

      String command = null, value = null;
      if (parameters.size() == 0) {
      } else if (parameters.size() != 2 || parameters.get(0) == null
            || parameters.get(1) == null) {
         return errorCommand();
      } else {
         command = parameters.get(0);
         value = parameters.get(1);
         if (command.equals("ALL")
               || command.equals("METADATA")
               || command.equals("MSGSTRUCTURE")
               || command.equals("EXTMSG")) {
         } else {
            return errorCommand();
         }
      }
      boolean outcome = false;
      if (command == null) {
         // A missing Adapter.SYSID leaves outcome false, reported as a refresh failure rather than
         // a format error.
         String appSysID = (String) get("Adapter.SYSID");
         try {
            if (appSysID != null) {
               cacheManager.refreshAll(appSysID);
               outcome = true;
            }
         } catch (EsbException ee) {
            outcome = false;
         }
      } else if (command.equals("ALL")) {
         try {
            cacheManager.refreshAll(value);
            outcome = true;
         } catch (EsbException ee) {
            outcome = false;
         }
      } else if (command.equals("METADATA")) {
         try {
            // Any exception here, such as a NumberFormatException for "12a", is treated as a
            // format error rather than a refresh failure.
            int id = Integer.parseInt(value);
            outcome = cacheManager.refreshMetaData(id);
         } catch (Exception ex) {
            return errorCommand();
         }
      } else if (command.equals("EXTMSG")) {
         outcome = cacheManager.refreshExtMsg(value);
      } else if (command.equals("MSGSTRUCTURE")) {
         String[] temp = value.split(",");
         if (temp.length > 1 && temp[0] != null && temp[1] != null) {
            outcome = cacheManager.refreshMsgStructure(temp[0], temp[1]);
         }
      }

      if (outcome) {
         Log.getInstance().stdInfo("[适配器消息] 动态更新缓存信息成功。");
         System.out.println("[适配器消息] 动态更新缓存信息成功。");
         result.add("[适配器消息] 动态更新缓存信息成功。");
      } else {
         Log.getInstance().stdError(
               "[适配器消息] 动态更新缓存信息发生失败，缓存数据可能与数据库不一致，建议重启适配器。");
         System.out.println("[适配器消息] 动态更新缓存信息发生失败，缓存数据可能与数据库不一致，建议重启适配器。");
         result.add("[适配器消息] 动态更新缓存信息发生失败，缓存数据可能与数据库不一致，建议重启适配器。");
      }
      return result;
   }

   /**
    * Fresh result holding the wrong-format message, which is also logged and printed; callers
    * return it unchanged.
    */
   private ConfigCommandResult errorCommand() {
      ConfigCommandResult result = new ConfigCommandResult();
      Log.getInstance().stdError("[适配器消息] 命令执行失败：错误的命令格式。");
      System.out.println("[适配器消息] 命令执行失败：错误的命令格式。");
      result.add("[适配器消息] 命令执行失败：错误的命令格式。");
      return result;
   }

   /**
    * Maps a command string to one of the operations above and appends a closing line naming the
    * command. Matching is case-sensitive except for FINGERUPDATE. A null command object returns
    * errorCommand without the closing line. Unlike get, this method is not synchronized.
    */
   public ConfigCommandResult execute(ConfigCommand commands) {
      Log.getInstance().stdDebug("com.ibm.adapter.config.ConfigManager.execute() - begin");
      if (commands == null) {
         return errorCommand();
      }
      ConfigCommandResult result = null;
      String command = commands.getCommand();
      System.out.println("[适配器消息] 适配器收到如下命令：" + commands.toString());
      Log.getInstance().stdInfo(
            "[适配器消息] 适配器收到如下命令：" + commands.toString());

      if ("RESETPMK".equals(command)) {
         result = new ConfigCommandResult();
         // The formatter is read from the instances table; without one the command reports failure
         // instead of throwing.
         IDataFormatter dataFormatter = (IDataFormatter) get("Formatter.Instance");
         if (dataFormatter == null) {
            result.add("[适配器消息] 手动重置密钥命令执行失败。");
         } else {
            try {
               dataFormatter.execSignInMsg();
               result.add("[适配器消息] 手动重置密钥命令执行成功。");
            } catch (Exception ex) {
               System.err.println(ex);
               result.add("[适配器消息] 手动重置密钥命令执行失败。" + ex.getMessage());
            }
         }
      } else if ("FINGERUPDATE".equalsIgnoreCase(command)) {
         result = new ConfigCommandResult();
         IDataFormatter dataFormatter = (IDataFormatter) get("Formatter.Instance");
         if (dataFormatter == null) {
            result.add("[适配器消息] 手动更新指纹特征码命令执行失败。");
         } else {
            try {
               dataFormatter.execUpdateFingerCode();
               result.add("[适配器消息] 手动更新指纹特征码命令执行成功。");
            } catch (Exception ex) {
               System.err.println(ex);
               result.add("[适配器消息] 手动更新指纹特征码命令执行失败。" + ex.getMessage());
            }
         }
      } else if ("STOP".equals(command) || "SHUTDOWN".equals(command) || "SIGNSHUTDOWN".equals(command)) {
         // All three shutdown commands run the full stop, which clears running and so ends the
         // process started by main.
         result = stop();
      } else if ("STOPRECEIVE".equals(command)) {
         result = stopReceive();
      } else if ("STARTRECEIVE".equals(command)) {
         result = startReceive();
      } else if ("CHECKDAEMONSTATUS".equals(command)) {
         result = checkDaemonStatus();
      } else if ("CHECKSTATUS".equals(command)) {
         result = checkStatus();
      } else if ("REFRESHCONFIGURE".equals(command)) {
         result = refreshConfigure(commands.getParameters());
      } else if ("REFRESHINSTANCE".equals(command)) {
         result = refreshInstance(commands.getParameters());
      } else if ("REFRESHCACHE".equals(command)) {
         result = refreshCache(commands.getParameters());
      } else if ("BIZOPEN".equals(command)) {
         result = new ConfigCommandResult();
         BaseEasHandler.setProcessStatus(true);
         result.add("[适配器消息] 交易开启命令执行成功。");
      } else if ("BIZSTOP".equals(command)) {
         result = new ConfigCommandResult();
         BaseEasHandler.setProcessStatus(false);
         result.add("[适配器消息] 交易暂停受理命令执行成功。");
      } else {
         result = errorCommand();
      }
      // Appended to every result from the branches above, including errorCommand results.
      result.add("命令\"" + commands.toString() + "\"处理结束.");
      Log.getInstance().stdDebug("com.ibm.adapter.config.ConfigManager.execute() - end");
      return result;
   }

   /**
    * Keys ending in ".Instance" return the live component, any other String goes through
    * getProperty and its memo, and null or non-String keys return null.
    */
   public synchronized Object get(Object key) {
      if (key == null) {
         return null;
      }
      if (key instanceof String == false) {
         return null;
      }
      String instanceName = (String) key;
      if (instanceName.endsWith(".Instance")) {
         return instances.get(key);
      } else {
         return getProperty(instanceName);
      }
   }

   /**
    * Returns the most recently constructed manager; before construction or after stop it throws
    * EsbException with code E000A001.
    */
   public static ConfigManager getInstance() throws EsbException {
      if (IBMConfigManager == null) {
         throw new EsbException("E000A001", "-Lack ConfigManager");
      }
      return IBMConfigManager;
   }

   /**
    * Maps each configurable component's name to its checkStatus result. An EsbException becomes a
    * failed BasicStatus built from the exception's message and return code; a null status is
    * stored as null, unlike in checkStatus.
    */
   public synchronized HashMap<String,IStatus> healthCheck() {
      HashMap<String,IStatus> result = new HashMap<String,IStatus>();
      for (Iterator<Object> components = instances.keySet().iterator(); components.hasNext();) {
         String element = (String) components.next();
         if (element != null) {
            Object component = instances.get(element);
            if (component instanceof IConfigurable) {
               String componentName = element.substring(0,
                     element.indexOf(".Instance"));
               IConfigurable configurableCom = (IConfigurable) component;
               IStatus status = null;
               try {
                  status = configurableCom.checkStatus();
               } catch (EsbException ae) {
                  status = new BasicStatus(false, ae.getMessage(), ae
                        .getReturnCode(), ae.getMessage());
               }
               result.put(componentName, status);
            }
         }
      }
      return result;
   }

   /**
    * Refreshes the component registered exactly as CacheManager.Instance, passing null to
    * refreshAll, and returns null when that component is absent. The local cache variable shadows
    * the cache field.
    */
   public synchronized IStatus refreshDB() {
      ICacheManager cache = (ICacheManager) get("CacheManager.Instance");
      if (cache == null) {
         return null;
      }
      IStatus status = null;
      try {
         cache.refreshAll(null);
         status = new BasicStatus(true);
      }
      catch (EsbException ae) {
         status = new BasicStatus(false, null, null, ae.toString());
      }
      return status;
   }

   /**
    * Clears the memo, reloads the file while logging but not reporting a read failure, then
    * refreshes components. A null list refreshes every configurable component; otherwise each
    * listed name gets its own status, and null names are skipped.
    */
   public synchronized HashMap<String,IStatus> refreshComponent(
         ArrayList<String> componetNames) throws Exception {
      property.clear();
      // 加载配置文件
      if ("PROP".equals(configType)) {
         Properties newCache = new Properties();
         FileInputStream istream = null;
         try {
            istream = new FileInputStream(configFileName);
            newCache.load(istream);
            istream.close();
            Properties tempCache = cache;
            cache = newCache;
            tempCache.clear();
            tempCache = null;
         } catch (IOException ioe) {
            Log.getInstance().stdError("[适配器消息] 读取适配器配置文件失败！");
         } finally {
            try {
               istream.close();
            } catch (Exception e) {
            }
         }
      } else if ("XML".equals(configType)) {
         try {
            parser.parse(configFileName);
            document = parser.getDocument();
            Element newroot = document.getDocumentElement();
            root = newroot;
         } catch (Exception e) {
            Log.getInstance().stdError("[适配器消息] 读取适配器配置文件失败！");
         }
      }

      // 判断componetName在instances中是否存在
      HashMap<String,IStatus> result = new HashMap<String,IStatus>();
      IStatus status = null;
      /** 刷新全部组件 */
      if (componetNames == null) {
         String componentName = null;
         for (Iterator<Object> components = instances.keySet().iterator(); components
               .hasNext();) {
            String element = (String) components.next();
            if (element != null) {
               Object component = instances.get(element);
               if (component instanceof IConfigurable) {
                  componentName = element.substring(0, element
                        .indexOf(".Instance"));
                  try {
                     ((IConfigurable) component).refresh();
                     status = new BasicStatus(true);
                  } catch (EsbException ae) {
                     status = new BasicStatus(false, null, null, ae.toString());
                  }
               }
            }
            result.put(componentName, status);
         }
         return result;
      }
      /** 刷新部分组件 */
      else {
         int s = componetNames.size();
         for (int i = 0; i < s; i++) {
            String name = componetNames.get(i);
            if (name == null) {
               continue;
            }
            String componetName = name + "." + "Instance";
            Object instance = instances.get(componetName);
            // 此组件实例不存在
            if (instance == null) {
               status = new BasicStatus(false, null, null,
                     "本适配器没有此组件，请检查监控客户端与服务器组件的配置是否一致");
            } else {
               if (instance instanceof IConfigurable) {
                  try {
                     IConfigurable configurableCom = (IConfigurable) instance;
                     configurableCom.refresh();
                     status = new BasicStatus(true);
                  } catch (EsbException ae) {
                     status = new BasicStatus(false, null, null, ae.toString());
                  }
               } else {
                  status = new BasicStatus(false, null, null,
                        "此组件不是可配置组件，不能刷新，请检查监控客户端与服务器组件的配置是否一致");
               }
            }
            result.put(name, status);
         }
         return result;
      }
   }

   /**
    * A null object is ignored, since Hashtable rejects null values; a null name still reaches put,
    * which throws NullPointerException.
    */
   public void addRuleInstance(String name, Object obj) {
      if (obj != null) {
         ruleInstances.put(name, obj);
      }
   }

   /**
    * Guards null because Hashtable.get throws on a null key.
    */
   public Object getRuleInstance(String name) {
      if (name == null) {
         return null;
      }
      return ruleInstances.get(name);
   }

   /**
    * Resolves a key from the memo first, then from cache (PROP) or the dotted XML path, whose text
    * is passed through ConfigProperty.getProperty when ConfigProperty.configPropertySwitch is
    * "ON". Non-blank results are memoized; null or blank ones are returned but looked up again on
    * the next call. An unknown configType gives null.
    */
   private String getProperty(String name) {
      String prop = null;
      if (property.containsKey(name)) {
         return property.get(name);
      }

      if ("PROP".equals(configType)) {
         prop = cache.getProperty(name);
         if (prop != null && "".equals(prop.trim()) == false) {
            property.put(name, prop);
         }
         return prop;
      } else if ("XML".equals(configType)) {
         // For "Adapter.SYSID" the path is root, then Adapter, then SYSID, and the value is that
         // element's text.
         String rs = getPropertyFromNode(name);
         if (ConfigProperty.configPropertySwitch.equals("ON") == true) {
            rs = ConfigProperty.getProperty(rs);
         }
         if (rs != null && "".equals(rs.trim()) == false) {
            property.put(name, rs);
         }
         return rs;
      }
      return null;
   }

   /**
    * Returns the node value of the first child, so <SYSID>abc</SYSID> gives "abc". An empty
    * element gives null, and so does a first child that is an element, since DOM elements have a
    * null node value.
    */
   private String getPropertyFromNode(String name) {
      String rs = null;
      Node nd = getChildByName(name);
      if (nd == null) {
         return null;
      }

      if (nd.getFirstChild() != null) {
         rs = nd.getFirstChild().getNodeValue();
      }
      return rs;
   }

   /**
    * In PROP mode any present key counts, even with an empty value; in XML the element must exist
    * and have at least one child, so an empty element counts as missing.
    */
   private boolean containsKey(String key) {
      if ("PROP".equals(configType)) {
         return cache.containsKey(key);
      } else if ("XML".equals(configType)) {
         Node nd = getChildByName(key);
         if (nd == null) {
            return false;
         } else if (nd.getFirstChild() != null) {
            return true;
         }
      }
      return false;
   }

   /**
    * Writes a value into the store. In XML mode the key is split on commas and each part is
    * matched or created as a child element along the path; a text node is added only when the last
    * element is newly created, so an element that already exists keeps its content.
    */
   private void put(String key, String value) {
      if ("PROP".equals(configType)) {
         cache.put(key, value);
      } else if ("XML".equals(configType)) {
         Node nd = root;
         String[] keyStructure = key.split(",");
         for (int k = 0; k < keyStructure.length; k++) {
            Node tempNode = getChildByName(nd, keyStructure[k]);
            if (tempNode == null) {
               Element tempElement = document.createElement(keyStructure[k]);
               // 最后一个元素处理数据
               if (k == keyStructure.length - 1) {
                  tempElement.appendChild(document.createTextNode(value));
               }
               nd.appendChild(tempElement);
               nd = tempElement;
            } else {
               nd = tempNode;
            }
         }
         return;
      }
   }

   /**
    * Walks from root along a dot-separated path, at each level taking the first child whose node
    * name matches exactly. If a level has children but none matches, the walk ends with null.
    * Example: "Common.LoadSequence" finds root's child Common and then its child LoadSequence.
    */
   private Node getChildByName(String name) {
      Node nd = root;
      String[] nameStructure = name.split("\\.");
      for (int k = 0; k < nameStructure.length; k++) {
         NodeList temp = null;
         if (nd != null) {
            temp = nd.getChildNodes();
         }
         if (temp == null) {
            return null;
         }
         for (int i = 0; i < temp.getLength(); i++) {
            String tempName = temp.item(i).getNodeName();
            if (tempName.equals(nameStructure[k])) {
               nd = temp.item(i);
               break;
            } else {
               nd = null;
            }
         }
      }
      return nd;
   }

   /**
    * One-level form used by put: the first direct child of nd named exactly name, or null when nd
    * is null or has no such child.
    */
   private Node getChildByName(Node nd, String name) {
      NodeList temp = null;
      if (nd != null) {
         temp = nd.getChildNodes();
      }
      if (temp == null) {
         return null;
      }
      for (int i = 0; i < temp.getLength(); i++) {
         String tempName = temp.item(i).getNodeName();
         if (tempName.equals(name)) {
            return temp.item(i);
         }
      }
      return null;
   }

   /**
    * Command-line start with the configuration type fixed to XML and the file path from the first
    * argument. A failed init returns; otherwise this thread polls running every two seconds and
    * calls System.exit(0) once stop has run.
    */
   public static void main(String args[]) {
      String configFileName = null;
      String configType = "XML";
      try {
         // With no argument, args[0] throws ArrayIndexOutOfBoundsException, which selects the
         // default path.
         configFileName = args[0];
      } catch (Exception e) {
         if ("PROP".equals(configType)) {
            configFileName = "./config/config.properties";
         } else if ("XML".equals(configType)) {
            configFileName = "./config/config.xml";
         }
      }
      ConfigManager configManager = new ConfigManager(configType);
      if (configManager.init(configFileName)) {
         System.out.println("[适配器消息] 适配器已经正常运行。");
      } else {
         return;
      }

      while (configManager.running) {
         try {
            Thread.sleep(2000);
         } catch (InterruptedException e) {
         }
      }
      System.exit(0);
   }

   /**
    * Same startup as main but with the path passed directly; it blocks the calling thread until
    * stop has run and then exits the JVM.
    */
   public static void initFramework(String args) {
      String configFileName = null;
      String configType = "XML";
      try {
         configFileName = args;
      } catch (Exception e) {
         if ("PROP".equals(configType)) {
            configFileName = "./config/config.properties";
         } else if ("XML".equals(configType)) {
            configFileName = "./config/config.xml";
         }
      }
      ConfigManager configManager = new ConfigManager(configType);
      if (configManager.init(configFileName)) {
         System.out.println("[适配器消息] 适配器已经正常运行。");
      } else {
         return;
      }

      while (configManager.running) {
         try {
            Thread.sleep(2000);
         } catch (InterruptedException e) {
         }
      }

      System.exit(0);
   }
}
