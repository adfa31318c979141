/*
 * Filters a JFace viewer of Employee objects, keeping those whose code or name contains the text
 * passed to setData.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.filter;

import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class EmpFilter extends ViewerFilter {

    private String code;
    private String name;

    public void setData(String code, String name) {

        this.code = code;
        this.name = name;

    }

    /**
     * Each element must be an Employee or the cast fails; an empty code keeps every row, since any
     * string contains the empty string.
     */
    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element) {

        Employee item = (Employee) element;

        if (StringUtils.stripToEmpty(item.getCode()).contains(code))
            return true;

        if (StringUtils.stripToEmpty(item.getName()).contains(code))
            return true;

        return false;

    }

}
