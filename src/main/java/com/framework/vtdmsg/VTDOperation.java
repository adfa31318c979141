/*
 * Static helpers that read and edit an XML document through VTD-XML. An AutoPilot first selects a
 * parent element, which moves the shared VTDNav cursor onto it. A second AutoPilot bound to the
 * same VTDNav then finds or creates a named child relative to that position. Edits are recorded in
 * the XMLModifier as updated tokens, inserted text, elements or attributes, with values escaped
 * first. The setters and the attribute-filtered getter reset the parent AutoPilot before
 * evaluating it and act only on its first match.
 */
package com.framework.vtdmsg;

import com.util.log.Log;
import com.ximpleware.AutoPilot;
import com.ximpleware.VTDNav;
import com.ximpleware.XMLModifier;

import java.util.Enumeration;
import java.util.Properties;

public class VTDOperation
{
	/**
	 * Deletes each node ap still yields from its current position, so a freshly selected and bound
	 * AutoPilot removes all matches; an exception is printed and ends the loop.
	 */
	public static void removeAP(XMLModifier xm, AutoPilot ap)
	{
		try
		{
			while(ap.evalXPath() != -1)
				xm.remove();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Sets the text of child name under the first node ap matches: an existing child's text token
	 * is replaced, otherwise a new <name>value</name> element is added to the parent.
	 */
	public static void setChildValueByName(VTDNav vn, XMLModifier xm, AutoPilot ap, String value, String name)
	{
		try
		{
			if(value==null)
				value = "";
			value = escapeXml(value);
			// name is resolved relative to wherever ap leaves the cursor, so a plain name finds a
			// direct child of the parent match.
			AutoPilot child_ap = new AutoPilot();
			child_ap.selectXPath(name);
			child_ap.bind(vn);
			
			int k = 0;
			ap.resetXPath();
			if(ap.evalXPath()!=-1)
			{
				if(child_ap.evalXPath()!=-1)
				{
					// If the child is empty, getText gives -1 and the value is inserted after its
					// start tag instead.
					k = vn.getText();
					if(k != -1)
						xm.updateToken(k, value);
					else
						xm.insertAfterHead(value);
				}
				else if(vn.toElement(VTDNav.FIRST_CHILD))
				{
					xm.insertAfterElement("<" + name + ">" + value + "</" + name + ">");
					return;
				}
				else if((k = vn.getText()) != -1)
				{
					String text = vn.toRawString(k);
					if(text==null)
						text = "";
					text += "<" + name + ">" + value + "</" + name + ">";
					xm.updateToken(k, text);
				}
				else
				{					
					String text = "<" + name + ">" + value + "</" + name + ">";
					
					System.err.println("目前无法解析<name/>节点，建议改为<name></name>形式:" + text);
				}
			}
			ap.resetXPath();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Adds a new <name attrs>value</name> under the first node ap matches, without looking for an
	 * existing child; placement follows the same three cases as setChildValueByName, e.g. attrs
	 * {id=7} gives <name id='7'>value</name>.
	 */
	public static void setGroupChildValueByName(VTDNav vn, XMLModifier xm, AutoPilot ap, String value, String name, Properties attrs)
	{
		try
		{
			if(value==null)
				value = "";
			value = escapeXml(value);
			StringBuffer attribute = new StringBuffer();
			if(attrs != null &&  attrs.size() > 0)
			{
				String ktmp = null, vtmp = null;
				Enumeration<Object> keys = attrs.keys();
				while(keys.hasMoreElements())
				{
					ktmp = keys.nextElement().toString();
					vtmp = escapeXml(attrs.getProperty(ktmp));
					attribute.append(" " + ktmp + "='" + vtmp + "'");
				}
			}
			String attr = null;
			if(attribute.length() > 0)
				attr = attribute.toString();
			else
				attr = "";
			int k = 0;
			ap.resetXPath();
			if(ap.evalXPath() != -1)
			{
				if(vn.toElement(VTDNav.FIRST_CHILD))
				{
					xm.insertAfterElement("<" + name + attr + ">" + value + "</" + name + ">");
					return;
				}
				else if((k = vn.getText()) != -1)
				{
					String text = vn.toRawString(k);
					if(text==null)
						text = "";
					text += "<" + name + attr + ">" + value + "</" + name + ">";
					xm.updateToken(k, text);
				}
				else
				{					
					String text = "<" + name + attr + ">" + value + "</" + name + ">";
					
					System.err.println("目前无法解析<name/>节点，建议改为<name></name>形式:" + text);
				}
			}
			ap.resetXPath();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Like setChildValueByName without attrs, but the child is matched by its process, loop_num
	 * and id attributes, and a newly created child carries every entry of attrs.
	 */
	public static void setChildValueByName(VTDNav vn, XMLModifier xm, AutoPilot ap, String value, String name, Properties attrs)
	{
		try
		{
			if(value==null)
				value = "";
			value = escapeXml(value);
			StringBuffer xpath = new StringBuffer();
			// Only process, loop_num and id filter the match; other keys are still written as
			// attributes. Each clause ends in a space that the substring trims, e.g. {process=A,
			// id=7} gives name[@process='A' and @id='7'].
			if(attrs != null)
			{
				xpath.append(name);
				StringBuffer att = new StringBuffer();
				if(attrs.containsKey("process"))
				{
					att.append("@process='" + (String)attrs.get("process") + "' ");
				}
				
				if(attrs.containsKey("loop_num"))
				{
					if(att.length() > 0)
					{
						att.append("and ");
					}
					
					att.append("@loop_num='" + (String)attrs.get("loop_num") + "' ");
				}
				
				if(attrs.containsKey("id"))
				{
					if(att.length() > 0)
					{
						att.append("and ");
					}
					
					att.append("@id='" + (String)attrs.get("id") + "' ");
				}
				
				if(att.length() > 0)
				{
					xpath.append("[" + att.toString().substring(0, att.toString().length() - 1) + "]");
				}
			}
			else
			{
				xpath.append(name);
			}
			AutoPilot child_ap = new AutoPilot();
			child_ap.selectXPath(xpath.toString());
			child_ap.bind(vn);
			
			StringBuffer attribute = new StringBuffer();
			if(attrs != null &&  attrs.size() > 0)
			{
				String ktmp = null, vtmp = null;
				Enumeration<Object> keys = attrs.keys();
				while(keys.hasMoreElements())
				{
					ktmp = keys.nextElement().toString();
					vtmp = escapeXml(attrs.getProperty(ktmp));
					attribute.append(" " + ktmp + "='" + vtmp + "'");
				}
			}
			String attr = null;
			if(attribute.length() > 0)
				attr = attribute.toString();
			else
				attr = "";
			int k = 0;
			ap.resetXPath();
			if(ap.evalXPath()!=-1)
			{
				if(child_ap.evalXPath()!=-1)
				{
					k = vn.getText();
					if(k != -1)
						xm.updateToken(k, value);
					else
						xm.insertAfterHead(value);
					
					// Removes from the caller's own attrs each key the matched child already has,
					// so the Properties object passed in is changed in place.
					if(attrs != null && attrs.size() > 0)
					{
						String ktmp = null;
						Enumeration<Object> keys = attrs.keys();
						while(keys.hasMoreElements())
						{
							ktmp = keys.nextElement().toString();
							
							if(vn.getAttrVal(ktmp) != -1)
							{
								attrs.remove(ktmp);
							}
						}
					}
					
					// 只插入子节点上尚不存在的属性
					if(attrs != null &&  attrs.size() > 0)
					{
						attribute = new StringBuffer();
						String ktmp = null, vtmp = null;
						Enumeration<Object> keys = attrs.keys();
						while(keys.hasMoreElements())
						{
							ktmp = keys.nextElement().toString();
							vtmp = escapeXml(attrs.getProperty(ktmp));
							attribute.append(" " + ktmp + "='" + vtmp + "'");
						}
						
						// The cursor is still on the matched child, so the attributes go into its
						// start tag.
						xm.insertAttribute(attribute.toString());
					}
				}
				else if(vn.toElement(VTDNav.FIRST_CHILD))
				{
					xm.insertAfterElement("<" + name + attr + ">" + value + "</" + name + ">");
					return;
				}
				else if((k = vn.getText()) != -1)
				{
					String text = vn.toRawString(k);
					if(text==null)
						text = "";
					text += "<" + name + attr + ">" + value + "</" + name + ">";
					xm.updateToken(k, text);
				}
				else
				{					
					String text = "<" + name + attr + ">" + value + "</" + name + ">";
					
					System.err.println("目前无法解析<name/>节点，建议改为<name></name>形式:" + text);
				}
			}
			ap.resetXPath();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns the text of the first node matching ap's expression plus "/" + name. ap is not
	 * evaluated, and only its expression text is used. Returns null when nothing matches, when the
	 * node has no text, or on error.
	 */
	public static String getChildValueByName(VTDNav vn, AutoPilot ap, String name)
	{
		try
		{
			AutoPilot child_ap = new AutoPilot();
			child_ap.selectXPath(ap.getExprString() + "/" + name);
			child_ap.bind(vn);
			
			if(child_ap.evalXPath()!=-1)
			{
				int i = 0;
				if((i=vn.getText())!=-1)
					return vn.toString(i);
			}
			
			ap.resetXPath();
		}
		catch(Exception ex)
		{
			Log.getInstance().stdError(ex);
		}
		return null;
	}
	
	public static String getChildValueByName(VTDNav vn, AutoPilot ap, String name, Properties attrs)
	{
		try
		{
			StringBuffer attribute = new StringBuffer();
			if(attrs != null && attrs.size() > 0)
			{
				String ktmp = null, vtmp = null;
				Enumeration<Object> keys = attrs.keys();
				while(keys.hasMoreElements())
				{
					ktmp = keys.nextElement().toString();
					vtmp = attrs.getProperty(ktmp);
					if(attribute.length() > 0)
						attribute.append(" and @" + ktmp + "='" + vtmp + "'");
					else
						attribute.append("@" + ktmp + "='" + vtmp + "'");
				}
			}
			AutoPilot child_ap = new AutoPilot();
			if(attribute.length() > 0)
				child_ap.selectXPath(name + "[" + attribute.toString() + "]");
			else
				child_ap.selectXPath(name);
			child_ap.bind(vn);

			ap.resetXPath();
			if(ap.evalXPath() != -1)
			{
				return child_ap.evalXPathToString();
			}
			ap.resetXPath();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Replaces the five XML special characters with entities, e.g. a<b & 'c' becomes a&lt;b &amp;
	 * &apos;c&apos;; null stays null.
	 */
	private static String escapeXml(String s)
	{
		if(s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length());
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
