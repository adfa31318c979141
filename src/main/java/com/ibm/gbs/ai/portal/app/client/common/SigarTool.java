/*
 * Collects hardware, operating system, network and JVM details of the local machine through Sigar
 * into public static fields, and packs them into an ExpClientSystemInfo. getSysInfo opens one
 * Sigar handle, clears the appended string fields, runs the collectors in a fixed order and closes
 * the handle at the end. Each collector catches its own errors, so a failing probe leaves its
 * field unchanged and the others still run. getClientSystemInfo calls getSysInfo and then copies
 * the fields, so anyone reading the static fields directly should call getSysInfo first.
 * TerminalTool supplies the fallback MAC address and the MAC used in the result.
 */
package com.ibm.gbs.ai.portal.app.client.common;

import cn.com.torbevik.coresystem.module.logic.expuploadbasedata.domain.ExpClientSystemInfo;

import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hyperic.sigar.CpuInfo;
import org.hyperic.sigar.FileSystem;
import org.hyperic.sigar.FileSystemUsage;
import org.hyperic.sigar.Mem;
import org.hyperic.sigar.NetFlags;
import org.hyperic.sigar.NetInterfaceConfig;
import org.hyperic.sigar.OperatingSystem;
import org.hyperic.sigar.Sigar;
import org.hyperic.sigar.SigarException;

/**
 * Describe: system information collection
 *
 * Use Sigar API <br>
 *
 */
public class SigarTool {

  private static Log logger = LogFactory.getLog(SigarTool.class);

  /**
   * These fields hold the results of the last getSysInfo call. The numeric and single-value fields
   * keep their previous value when their collector fails, because getSysInfo resets only the info
   * strings and diskTotal.
   */
  public static Integer cpuCount = 0;
  public static Integer cpuClockSpeed = 0;
  public static String cpuInfo = "";
  public static Long memoryTotal = 0L;
  public static String memoryInfo = "";
  public static String hostName = "";
  public static String osInfo = "";
  public static String userHome = "";
  public static Long diskTotal = 0L;
  public static String diskInfo = "";
  /**
   * No method here assigns fqdn, so every result carries this constant.
   */
  public static String fqdn = "SYSTEM";
  public static String defaultIpAddress = "";
  public static String macAddress = "";
  public static String ethernetInfo = "";
  public static String jvmInfo = "";
  public static long pid = 0;
  /**
   * Computed once, when the class loads, from three properties of the system config, joined with
   * '@' as number@date@type.
   */
  public static String otherInfo = Toolkit.getConfigs("__system.config__").getProperty("version.number") + "@"
      + Toolkit.getConfigs("__system.config__").getProperty("version.release.date") + "@"
      + Toolkit.getConfigs("__system.config__").getProperty("version.type");


  public static void getSysInfo() throws SigarException {

    Sigar sigar = null;
    // Only the appended strings and diskTotal are cleared, because their collectors use += and
    // would otherwise pile up results from earlier calls.
    cpuInfo = "";
    memoryInfo = "";
    osInfo = "";
    diskTotal = 0L;
    diskInfo = "";
    ethernetInfo = "";
    jvmInfo = "";
    try {
      sigar = new Sigar();
      getCPUInfo(sigar);
      getMemInfo(sigar);
      getHostInfo(sigar);
      getOSInfo();
      getFileInfo(sigar);
      getIPInfo(sigar);
      getMacInfo(sigar);
      getEthernetInfo(sigar);
      getJVMInfo();
      getPid(sigar);
    } catch (Throwable tx) {
      logger.error("total", tx);
    } finally {
      // Closing releases the native handle even after a failure; errors from close are logged and
      // not rethrown.
      try {
        if (sigar != null)
          sigar.close();
      } catch (Throwable t) {
        logger.error("ethernet", t);
      }
    }
  }

  private static void getPid(Sigar sigar) {
    try {
      pid = sigar.getPid();
    } catch (Throwable t) {
      logger.error("ethernet", t);
    }
  }

  private static void getJVMInfo() {
    try {
      // The info strings are appended with += and cleared at the start of each getSysInfo call.
      jvmInfo += "Vendor=" + System.getProperty("java.vendor");
      jvmInfo += ", Version=" + System.getProperty("java.version");
      jvmInfo += ", Home=" + System.getProperty("java.home");
      jvmInfo += ", Ext Dirs=" + System.getProperty("java.ext.dirs");
      jvmInfo += ", User Timezone=" + System.getProperty("user.timezone");
    } catch (Throwable t) {
      logger.error("ethernet", t);
    }
  }

  /**
   * Appends one record, ending in '; ', for each interface that is not loopback (by address or by
   * flag) and has a hardware address. An error partway through keeps the records already appended.
   */
  private static void getEthernetInfo(Sigar sigar) {
    try {
      String[] ifaces = sigar.getNetInterfaceList();
      for (int i = 0; i < ifaces.length; i++) {
        NetInterfaceConfig cfg = sigar.getNetInterfaceConfig(ifaces[i]);
        if (NetFlags.LOOPBACK_ADDRESS.equals(cfg.getAddress())
            || (cfg.getFlags() & NetFlags.IFF_LOOPBACK) != 0 || NetFlags.NULL_HWADDR.equals(cfg.getHwaddr())) {
          continue;
        }
        ethernetInfo += "Address=" + cfg.getAddress();
        ethernetInfo += ", Broadcast=" + cfg.getBroadcast();
        ethernetInfo += ", Hwaddr=" + cfg.getHwaddr();
        ethernetInfo += ", Netmask=" + cfg.getNetmask();
        ethernetInfo += ", Description=" + cfg.getDescription();
        ethernetInfo += ", Type=" + cfg.getType();
        ethernetInfo += ", Name=" + cfg.getName();
        ethernetInfo += "; ";
      }
    } catch (Throwable t) {
      logger.error("ethernet", t);
    }
  }

  /**
   * Takes the hardware address of the first interface that passes the same filter as
   * getEthernetInfo and turns '00:1A:2B:3C:4D:5E' into '00-1A-2B-3C-4D-5E', the separator
   * TerminalTool also uses. If no interface qualifies, the previous value stays; on an error,
   * TerminalTool's value is used.
   */
  private static void getMacInfo(Sigar sigar) {
    try {
      String[] ifaces = sigar.getNetInterfaceList();
      for (int i = 0; i < ifaces.length; i++) {
        NetInterfaceConfig cfg = sigar.getNetInterfaceConfig(ifaces[i]);
        if (NetFlags.LOOPBACK_ADDRESS.equals(cfg.getAddress())
            || (cfg.getFlags() & NetFlags.IFF_LOOPBACK) != 0 || NetFlags.NULL_HWADDR.equals(cfg.getHwaddr())) {
          continue;
        }
        macAddress = cfg.getHwaddr();
        if (!StringUtils.isEmpty(macAddress)) {
          macAddress = macAddress.replace(":", "-");
        }
        break;
      }
    } catch (Throwable t) {
      logger.error("mac", t);
      macAddress = TerminalTool.getMacAddress();
    }
  }

  /**
   * Tries the address of the local host name first, then the address of Sigar's default interface,
   * and finally 127.0.0.1.
   */
  private static void getIPInfo(Sigar sigar) {
    try {
      defaultIpAddress = InetAddress.getLocalHost().getHostAddress();
    } catch (UnknownHostException e) {
      e.printStackTrace();
      try {
        defaultIpAddress = sigar.getNetInterfaceConfig().getAddress();
      } catch (SigarException se) {
        logger.error("net", se);
        defaultIpAddress = "127.0.0.1";
      }
    }
  }

  /**
   * Writes one record per file system, and only local disks get size figures. Usage values are
   * divided by 1024 twice and labelled GB; for example, a total of 524288000 gives 500, and the
   * integer division drops any remainder.
   */
  private static void getFileInfo(Sigar sigar) throws SigarException {
    try {
      FileSystem[] fslist = sigar.getFileSystemList();
      userHome = System.getProperty("user.home");
      for (int i = 0; i < fslist.length; i++) {
        FileSystem fs = fslist[i];
        diskInfo += "DevName=" + fs.getDevName();
        diskInfo += ", SysTypeName=" + fs.getSysTypeName();
        diskInfo += ", Type=" + fs.getType();
        diskInfo += ", TypeName=" + fs.getTypeName();
        FileSystemUsage usage = null;
        try {
          usage = sigar.getFileSystemUsage(fs.getDirName());
        } catch (SigarException e) {
          // Only a failure on a local-disk file system is rethrown, and the outer catch logs it and
          // stops the scan; other types whose usage cannot be read are skipped, without the
          // trailing "; " separator.
          if (fs.getType() == FileSystem.TYPE_LOCAL_DISK)
            throw e;
          continue;
        }
        switch (fs.getType()) {
          case FileSystem.TYPE_LOCAL_DISK:
            diskInfo += ", Total=" + (usage.getTotal() / 1024 / 1024) + "GB";
            // diskTotal sums only local-disk file systems and is reset at the start of each
            // getSysInfo call.
            diskTotal += (usage.getTotal() / 1024 / 1024);
            diskInfo += ", Free=" + (usage.getFree() / 1024 / 1024) + "GB";
            diskInfo += ", Avail=" + (usage.getAvail() / 1024 / 1024) + "GB";
            diskInfo += ", Used=" + (usage.getUsed() / 1024 / 1024) + "GB";
            // The usage fraction is scaled to a percentage, so 0.42 becomes 42.0.
            double usePercent = usage.getUsePercent() * 100D;
            diskInfo += ", Usage=" + usePercent + "%";
            break;
          default:
            break;
        }
        diskInfo += "; ";
      }
    } catch (Throwable t) {
      logger.error("os", t);
    }
  }

  private static void getOSInfo() {
    try {
      OperatingSystem os = OperatingSystem.getInstance();
      // OS architecture
      osInfo += "Arch=" + os.getArch();
      osInfo += ", CpuEndian=" + os.getCpuEndian();
      osInfo += ", DataModel=" + os.getDataModel();
      osInfo += ", Description=" + os.getDescription();
      osInfo += ", Name=" + os.getName();
      osInfo += ", PatchLevel=" + os.getPatchLevel();
      osInfo += ", Vendor=" + os.getVendor();
      osInfo += ", VendorCodeName=" + os.getVendorCodeName();
      osInfo += ", VendorName=" + os.getVendorName();
      osInfo += ", VendorVersion=" + os.getVendorVersion();
      osInfo += ", Version=" + os.getVersion();
      osInfo += "; ";
    } catch (Throwable t) {
      logger.error("os", t);
    }
  }

  /**
   * Falls back from the Java host-name lookup to Sigar's network info, and then to a fixed
   * placeholder.
   */
  private static void getHostInfo(Sigar sigar) {
    try {
      hostName = InetAddress.getLocalHost().getHostName();
    } catch (Throwable ex) {
      try {
        hostName = sigar.getNetInfo().getHostName();
      } catch (SigarException ex1) {
        hostName = "localhost.unknown";
      }
    }
  }

  private static void getMemInfo(Sigar sigar) {
    try {
      Mem mem = sigar.getMem();
      // get memory status
      memoryTotal = mem.getTotal() / 1024 / 1024;
      memoryInfo += "PhysicalMemory Total=" + (mem.getTotal() / 1024 / 1024) + "MB";
      memoryInfo += ", PhysicalMemory Used=" + (mem.getUsed() / 1024 / 1024) + "MB";
      memoryInfo += ", PhysicalMemory Free=" + (mem.getFree() / 1024 / 1024) + "MB";
    } catch (Throwable exc) {
      logger.error("mem", exc);
    }
  }

  /**
   * cpuCount is the length of Sigar's CPU list, and each entry adds a record. Because the loop
   * overwrites cpuClockSpeed, it ends up holding the speed of the last entry.
   */
  private static void getCPUInfo(Sigar sigar) {
    try {
      cpuCount = sigar.getCpuInfoList().length;
      int i = 0;
      CpuInfo infos[] = sigar.getCpuInfoList();
      for (i = 0; i < infos.length; i++) {// Not for only one
        CpuInfo info = infos[i];

        cpuClockSpeed = info.getMhz();
        cpuInfo += "Clock Speed=" + info.getMhz();
        cpuInfo += ", Vendor=" + info.getVendor();
        cpuInfo += ", Model=" + info.getModel();
        cpuInfo += "; ";

      }
    } catch (Throwable exc) {
      logger.error("cpu", exc);
    }
  }

  /**
   * Refreshes the static fields and copies them into a new ExpClientSystemInfo stamped with the
   * current time. The MAC address comes from TerminalTool, not from the macAddress field, and pid
   * is not copied. Returns null only if building the object throws, because getSysInfo logs its
   * own failures.
   */
  public static ExpClientSystemInfo getClientSystemInfo(String orgCode) {
    try {
      SigarTool.getSysInfo();
      ExpClientSystemInfo info = new ExpClientSystemInfo();
      info.setOrgCode(orgCode);
      info.setCpuCount(SigarTool.cpuCount);
      info.setCpuClockSpeed(SigarTool.cpuClockSpeed);
      info.setCpuInfo(SigarTool.cpuInfo);
      info.setMemoryTotal(SigarTool.memoryTotal);
      info.setMemoryInfo(SigarTool.memoryInfo);
      info.setHostName(SigarTool.hostName);
      info.setOsInfo(SigarTool.osInfo);
      info.setUserHome(SigarTool.userHome);
      info.setDiskTotal(SigarTool.diskTotal);
      info.setDiskInfo(SigarTool.diskInfo);
      info.setFqdn(SigarTool.fqdn);
      info.setDefaultIpAddress(SigarTool.defaultIpAddress);
      info.setMacAddress(TerminalTool.getMacAddress());
      info.setEthernetInfo(SigarTool.ethernetInfo);
      info.setJvmInfo(SigarTool.jvmInfo);
      info.setOtherInfo(SigarTool.otherInfo);

      info.setCreateTime(new Date());

      return info;
    } catch (Throwable t) {
      logger.error("all", t);
    }
    return null;
  }

  /**
   * Refreshes the fields and prints them to standard output; main just runs this.
   */
  public static void test() {
    try {
      SigarTool.getSysInfo();
      System.out.println("cpuCount:" + SigarTool.cpuCount);
      System.out.println("cpuClockSpeed:" + SigarTool.cpuClockSpeed + "MHZ");
      System.out.println("cpuInfo:" + SigarTool.cpuInfo);
      System.out.println("memoryTotal:" + SigarTool.memoryTotal + "MB");
      System.out.println("memoryInfo:" + SigarTool.memoryInfo);
      System.out.println("hostName:" + SigarTool.hostName);
      System.out.println("osInfo:" + SigarTool.osInfo);
      System.out.println("userHome:" + SigarTool.userHome);
      System.out.println("diskTotal:" + SigarTool.diskTotal + "GB");
      System.out.println("diskInfo:" + SigarTool.diskInfo);
      System.out.println("fqdn:" + SigarTool.fqdn);
      System.out.println("defaultIpAddress:" + SigarTool.defaultIpAddress);
      System.out.println("macAddress:" + SigarTool.macAddress);
      System.out.println("ethernetInfo:" + SigarTool.ethernetInfo);
      System.out.println("jvmInfo:" + SigarTool.jvmInfo);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public static void main(String[] args) throws Exception {
    test();
  }
}
