/*
 * Declares only string constants that name server entries. The interface has no methods, so
 * implementing or importing it only brings these names into scope. Every interface field is
 * implicitly public static final, so the modifiers written on each line add nothing. All the
 * values here differ from one another.
 */
package com.framework.connection.server;


public interface IServerConMng {
    public static final String SERVER_MQ = "MQServer";
    public static final String SERVER_SOCKET = "SocketServer";
    public static final String SERVER_LAS_TRIGGER = "LASTriggerServer";
    /**
     * Values mix case (Mbfe) unlike the upper-case identifiers, and string comparison is
     * case-sensitive, so the exact value must be used wherever one of these names is matched.
     */
    public static final String SERVER_MBFE_HVPS_MQ = "MbfeHvpsMQServer";
    public static final String SERVER_MBFE_BEPS_MQ = "MbfeBepsMQServer";
    public static final String SERVER_MBFE_BEPSRT_MQ = "MbfeBepsrtMQServer";
    public static final String SERVER_PBCLS_MQ = "PbclsMQServer";
    public static final String SERVER_PBCLS_MQ_HVPSCOME = "PbclsMQServerHVPSCOME";
    public static final String SERVER_PBCLS_MQ_HVPSGO = "PbclsMQServerHVPSGO";
    public static final String SERVER_PBCLS_MQ_BEPSCOME = "PbclsMQServerBEPSCOME";
    public static final String SERVER_PBCLS_MQ_BEPSGO = "PbclsMQServerBEPSGO";
    public static final String SERVER_PBCLS_MQ_BEPSRTCOME = "PbclsMQServerBEPSRTCOME";
    public static final String SERVER_PBCLS_MQ_BEPSRTGO = "PbclsMQServerBEPSRTGO";
    public static final String SERVER_CUP_SOCKET = "CUPSocketServer";
    public static final String SERVER_CUP_MQ = "CUPMQServer";
    public static final String SERVER_CUSW_SOCKET = "CUSWSocketServer";
    public static final String SERVER_MIDBUS_SOCKET = "MIDBUSSocketServer";
    public static final String SERVER_PBCAD_MQ = "PbcadMQServer";
    public static final String SERVER_PBCAD_MQ_HVPS_COME = "PbcadMQServerHVPSCOME";
    public static final String SERVER_PBCAD_MQ_BEPS_COME = "PbcadMQServerBEPSCOME";
    public static final String SERVER_PBCAD_MQ_BEPSRT_COME = "PbcadMQServerBEPSRTCOME";
    /**
     * Word order in the value does not follow the identifier: SERVER_PBCAD_HVPS_MQ holds
     * PbcadMQServerHVPS, while SERVER_PBCAD_MQ_HVPS_COME holds PbcadMQServerHVPSCOME, so a value
     * cannot be built from the constant's name.
     */
    public static final String SERVER_PBCAD_HVPS_MQ = "PbcadMQServerHVPS";
    public static final String SERVER_PBCAD_BEPS_MQ = "PbcadMQServerBEPS";
    public static final String SERVER_ESB_MQ = "EsbMQServer";
    public static final String SERVER_SETLETAD_MQ = "SetletadMQServer";
    public static final String SERVER_LAS = "LasServer";
    public static final String SERVER_ESB = "EsbServer";
    public static final String SERVER_CMD = "CommandServer";
    public static final String SERVER_APPSYS = "AppSysServer";
    public static final String SERVER_SETLET_HVPS_SOCKET = "SETLETHvpsSocketServer";
    public static final String SERVER_SETLET_BEPS_SOCKET = "SETLETBepsSocketServer";
    public static final String SERVER_SETLET_HVPR_MQ = "SETLETHvprMQServer";
    public static final String SERVER_SETLET_BEPR_MQ = "SETLETBeprMQServer";
    public static final String SERVER_SETLET_BEPRRT_MQ = "SETLETBeprrtMQServer";
    public static final String SERVER_SETTLE_PBCLS_MQ = "SETTLEPBCLSServer";
    public static final String SERVER_NCS_SOCKET = "NCSSocketServer";
    public static final String SERVER_NCS_MQ = "NCSMQServer";
    public static final String SERVER_LCA_MQ = "LCAMQServer";
}
