/*
 * Subclass of OrgGroupBuild adding no fields or behaviour of its own.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

public class OrgGroupBuildNew extends OrgGroupBuild {
    private static final long serialVersionUID = 1L;
}
