/*
 * Static helpers that read and build W3C DOM trees for a message object. Single child elements are
 * found by tag name, and optionally by attributes, and their first child holds the value. Writes
 * go either through set calls, which reuse a matching child, or add calls, which always append.
 * Copying walks a source node recursively and writes each element's name, attributes and first
 * text child under the target. Repeating groups are read into GroupRecord objects by node2Group
 * and written back by the setGroupArray family through the recursive addGroup2Node helpers; a node
 * counts as a group if it has p_type="G" or any element child.
 */
package com.framework.dommsg;

import com.util.log.Log;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class DomNodeOperation {

    	/**
    	 * Whole-string pattern used by validValue; the ^ and $ anchors with + mean the value must
    	 * be non-empty and made only of the listed characters.
    	 */
    	private static String valuePattern = "^[A-Za-z1-9.,()/='+-?!”&*;@#\n\r ]+$";
    	/**
    	 * Whole-string pattern used by validKey: one or more ASCII letters or digits, so "Item1"
    	 * passes while "item_1", "a b" and "" fail.
    	 */
    	private static String keyPattern = "^[A-Za-z0-9]+$";
	/**
	 * check node name
	 * @param key
	 * @return
	 */
    public static boolean validKey(String key)
    {
	// A null key is accepted; only non-null names are checked against keyPattern.
	if(key==null)return true;
	Pattern p ;
	Matcher m ;
	// The pattern is compiled again on every call.
	p = Pattern.compile(keyPattern);
	m = p.matcher(key);
	boolean result = m.find();
	// A rejected key is reported both on stderr and as a Log warning before false is returned.
	if(!result)
	{
	    System.err.println("MsgObject: Cannot add a node named " + key);
	    Log.getInstance().stdWarn("MsgObject: Cannot add a node named " + key);
	}
	return result;
    }
    
	/**
	 * check node value
	 * @param value
	 * @return
	 */
    public static boolean validValue(String value)
    {
	// A null value is accepted; only non-null values are checked against valuePattern, and a
	// rejection is reported on stderr and through Log.
	if(value==null)return true;
	Pattern p ;
	Matcher m ;
	p = Pattern.compile(valuePattern);
	m = p.matcher(value);
	boolean result = m.find();
	if(!result)
	{
	    System.err.println("MsgObject: Cannot add a node valued " + value);
	    Log.getInstance().stdWarn("MsgObject: Cannot add a node valued " + value);
	}
	return result;
    }
	
	/**
	 * Sets the value of the first direct child named name, creating and appending that child when
	 * none exists. An existing child's first child gets the new value in place, so <a>old</a>
	 * becomes <a>new</a>; a childless one gets a new text node. A null value leaves an existing
	 * child untouched and otherwise creates an empty element. Returns null when nd is null or name
	 * is null or blank.
	 */
	public static Node setChildValueByName(Document document,
			Node nd, String value, String name) {
		if (nd == null || name == null || "".equals(name.trim())) {
			return null;
		}
		Node nnd = null;
		nnd = getChildByName(nd, name);
		if (nnd != null) {
			if (value != null) {
	                    // This assumes the first child is a text node; by DOM rules setNodeValue
	                    // has no effect on an element, so a child whose first child is an element
	                    // keeps its content.
	                    if (nnd.getFirstChild() != null) {
	                        nnd.getFirstChild().setNodeValue(value);
	                    } else {
	                        Text text = document.createTextNode(value);
	                        nnd.appendChild(text);
	                    }
			}

		} else {
			nnd = document.createElement(name);
			if (value != null) {
				Text text = document.createTextNode(value);
				nnd.appendChild(text);
			}
			nd.appendChild(nnd);
		}
		return nnd;
	}
	
	/**
	 * Always creates and appends a new element named name, so calling it twice with "a" leaves two
	 * <a> children where setChildValueByName would reuse the first. Returns the new element, or
	 * null for a null nd or a null or blank name.
	 */
	public static Node addChildValueByName(Document document,
			Node nd, String value, String name) {
		if (nd == null || name == null || "".equals(name.trim())) {
			return null;
		}
		Node nnd = null;
			nnd = document.createElement(name);
			if (value != null) {
				Text text = document.createTextNode(value);
				nnd.appendChild(text);
			}
			nd.appendChild(nnd);
		
		return nnd;
	}
	
	/**
	 * Like the four-argument setChildValueByName, but the child to reuse is found with
	 * getChildByNameAndAttr, and every attrs entry is written as an attribute on the reused or new
	 * element. With attrs null the first child of that name is reused; with attrs empty only one
	 * that has no attributes is.
	 */
	public static Node setChildValueByName(Document document,
			Node nd, String value, String name,Properties attrs) {
		Node nnd = null;
		if (nd == null || name == null || "".equals(name.trim())) {
			return null;
		}
	
		nnd = getChildByNameAndAttr(nd, name,attrs);
		if (nnd != null) {
			if (value != null) {
                            if(nnd.getFirstChild()!=null)
                            {
                                nnd.getFirstChild().setNodeValue(value);
                            }else{
                                Text text = document.createTextNode(value);
                                nnd.appendChild(text);
                            }
			}
			// Attributes are set after the value; an existing attribute of the same name is
			// overwritten and attributes not named in attrs stay.
			if(attrs!=null)
			{
				String ktmp = null;
				Enumeration<Object> keys = attrs.keys();
				while(keys.hasMoreElements())
				{
				    ktmp = keys.nextElement().toString();
				    ((Element)nnd).setAttribute(ktmp, attrs.getProperty(ktmp));
				}
			}
		} else {

			nnd = document.createElement(name);
			if (value != null) {
				Text text = document.createTextNode(value);
				nnd.appendChild(text);
			}
			if(attrs!=null)
			{
				String ktmp = null;
				Enumeration<Object> keys = attrs.keys();
				while(keys.hasMoreElements())
				{
				    ktmp = keys.nextElement().toString();
				    ((Element)nnd).setAttribute(ktmp, attrs.getProperty(ktmp));
				}
			}
		}
		// Both branches reach this append. For a reused child, DOM appendChild removes it first,
		// so it moves to the end of nd's child list.
		nd.appendChild(nnd);
		return nnd;
	}

	/**
	 * Never looks up an existing child: it always creates a new element with the value and attrs
	 * entries and appends it. setChildNodeForTips relies on this so that copied trees are appended
	 * in full instead of merged.
	 */
	public static Node setChildValueByNameForTips(Document document,
			Node nd, String value, String name,Properties attrs) {
		Node nnd = null;
		if (nd == null || name == null || "".equals(name.trim())) {
			return null;
		}

			nnd = document.createElement(name);
			if (value != null) {
				Text text = document.createTextNode(value);
				nnd.appendChild(text);
			}
			if(attrs!=null)
			{
				String ktmp = null;
				Enumeration<Object> keys = attrs.keys();
				while(keys.hasMoreElements())
				{
				    ktmp = keys.nextElement().toString();
				    ((Element)nnd).setAttribute(ktmp, attrs.getProperty(ktmp));
				}
			}
		nd.appendChild(nnd);
		return nnd;
	}
	
	
	/**
	 * Appends a new element with optional text and one attribute per attrs entry; addChildNode
	 * uses it to copy without merging into existing children.
	 */
	public static Node addChildValueByName(Document document,
			Node nd, String value, String name,Properties attrs) {
		Node nnd = null;
		if (nd == null || name == null || "".equals(name.trim())) {
			return null;
		}

			nnd = document.createElement(name);
			if (value != null) {
				Text text = document.createTextNode(value);
				nnd.appendChild(text);
			}
			if(attrs!=null)
			{
				String ktmp = null;
				Enumeration<Object> keys = attrs.keys();
				while(keys.hasMoreElements())
				{
				    ktmp = keys.nextElement().toString();
				    ((Element)nnd).setAttribute(ktmp, attrs.getProperty(ktmp));
				}
			}
		nd.appendChild(nnd);
		return nnd;
	}

	/**
	 * Returns the first direct child whose node name equals name exactly, case included, or null.
	 * Only one level is searched, so a grandchild of the same name is not found.
	 */
	public static Node getChildByName(Node nd, String name) {
		if (nd == null || name == null || "".equals(name.trim())) {
			return null;
		}
		NodeList temp = null;
		temp = nd.getChildNodes();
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
	 * Collects all direct children named name in document order. Returns null rather than an empty
	 * list when none match or the arguments are invalid, so callers must check for null before
	 * iterating.
	 */
	public static ArrayList<Node> getChildListByName(Node nd, String name) {
		ArrayList<Node> list = new ArrayList<Node>();
		if (nd == null || name == null || "".equals(name.trim())) {
			return null;
		}
		NodeList temp = null;
		temp = nd.getChildNodes();
		if (temp == null) {
			return null;
		}
		for (int i = 0; i < temp.getLength(); i++) {
			String tempName = temp.item(i).getNodeName();
			if (tempName.equals(name)) {
				list.add(temp.item(i));
			}
		}
		if(list.size()>0)
		return list ;
		else return null;
		
	}
	
	/**
	 * Reads the node value of the first child of the first child named name, e.g. <p><a>5</a></p>
	 * with name "a" gives "5". Returns null when there is no such child, when it is empty, or when
	 * its first child is an element, whose DOM node value is null.
	 */
	public static String getChildValueByName(Node nd, String name) {
		Node node = getChildByName(nd, name);
		if (node == null) {
			return null;
		}
		String rs = null;
                if(node.getFirstChild()!=null)
                {
                    rs = node.getFirstChild().getNodeValue();
                }
		return rs;
	}

	/**
	 * Same read as getChildValueByName but on node itself: the value of its first child, or null.
	 * Only the first child is read, so text split over several nodes gives just the first piece.
	 */
	public static String getValue(Node node) {
               if (node == null) {
			return null;
		}
		String rs = null;
                if(node.getFirstChild()!=null)
                {
                    rs = node.getFirstChild().getNodeValue();
                }
		return rs;
	}
	
	/**
	 * Writes value into the first child of nnd, or appends a text node when nnd has none. A null
	 * value or a null nnd changes nothing, and nnd is returned as given.
	 */
	public static Node setValue(Document document,Node nnd,String value)
	{
            if(value == null) return nnd;
		if (nnd != null) {
                            if(nnd.getFirstChild()!=null)
                            {
                                nnd.getFirstChild().setNodeValue(value);
                            }else
                            {
                                Text text = document.createTextNode(value);
                                nnd.appendChild(text);
                            }
		}
		return nnd;
	}
	
	
	
    
	/**
	 * Finds the first direct child named name whose attributes satisfy attrs. Null attrs matches
	 * any node of that name; empty attrs matches only a node with no attributes; otherwise every
	 * attrs entry must equal the node's attribute, and extra attributes on the node are ignored.
	 * For example attrs {id=1} matches <x id="1" t="2"> but not <x id="2"> or <x>.
	 */
	public static Node getChildByNameAndAttr(Node nd, String name, Properties attrs) {
		if (nd == null || name == null || "".equals(name.trim())) {
			return null;
		}
		NodeList temp = null;
		temp = nd.getChildNodes();
		if (temp == null) {
			return null;
		}
		
		for (int i = 0; i < temp.getLength(); i++) {
			boolean judge = false;
			
			if (name.equals(temp.item(i).getNodeName())) {	
				/*Attributes not set*/
				if(attrs == null) {
					return temp.item(i);
				}else//Empty attributes: match only a node without attributes
					if (attrs.size() == 0) {
					if (!temp.item(i).hasAttributes()){
						return temp.item(i);
					}
					
				}else{
				
					/*Properties for current Node*/
					judge = true;
					Properties props = getNodeProperties(temp.item(i));
					Iterator<Map.Entry<Object, Object>> it = attrs.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<Object, Object> pairs = it.next();
						// Keys and values are cast to String; a missing attribute gives null from
						// getProperty, so equals fails and the node is passed over.
						if(!((String)pairs.getValue()).equals(props.getProperty((String)pairs.getKey()))) {
							judge = false;
							break;
						}
					}
					if(judge){
						return temp.item(i);
					}else{
						continue;
					}

				}
			}
		}
		return null;
	}

	/**
	 * to get nodeproperty for current node
	 * @param nd
	 * @return
	 */
	private static Properties getNodeProperties(Node nd) {
		// Builds a map of attribute name to value from nd's attribute map; a null node, or one
		// with no attribute map such as a text node, gives an empty map.
		Properties rp = new Properties();
		if (nd == null){
			return rp;
		}

		NamedNodeMap attr=nd.getAttributes();
		if(attr!=null){
			for (int i = 0; i < attr.getLength(); i++) {
				Node nnd=attr.item(i);

			   String attrName=nnd.getNodeName();
			   String attrValue=nnd.getNodeValue();
			   rp.put(attrName, attrValue);
			}
			return rp;
		}
		return rp;
	}

	/**
	 * Returns the named attribute's value, or null when the node has no such attribute, has no
	 * attribute map, or the arguments are invalid.
	 */
	public static String getAttriByName(Node nd, String name) {
		String value = null;
                if (nd == null || name == null || "".equals(name.trim())) {
			return null;
                }
                NamedNodeMap attr = nd.getAttributes();
                if (attr != null) {
                    Node n = attr.getNamedItem(name);
                    if (n != null) {
                        value = n.getNodeValue();
                    }
                }
                return value;
        }
	
/**
 * set all childs to father from son
 * @param father
 * @param son
 * @return
 */
public static boolean setChildNode(Document document,Node father,Node son)
{

	// Copies son under father and merges it: a child of father with the same name and attributes
	// is reused, otherwise a new one is made, and son's element children are then copied into that
	// node recursively. Returns false for null arguments, true for a leaf son, and otherwise the
	// result of the last child that did not throw.
	boolean isDone = false;
	if(father==null || son==null)
		return isDone;
	String son_name = son.getNodeName();
	String son_value = null;
	Properties props = null;
        // Attributes are gathered only when son has any; props stays null otherwise, so the lookup
        // below reuses the first child of that name whatever its attributes.
        if(son.hasAttributes())
        {
        	props = new Properties();
        	NamedNodeMap attributes = son.getAttributes();
			for(int i=0;i<attributes.getLength();i++)
			{
				String attribute_name = attributes.item(i).getNodeName();
				String attribute_value = attributes.item(i).getNodeValue();
				props.put(attribute_name, attribute_value);
			}   		
        }
	if (son.hasChildNodes())
	{
		Text valueSon = null;
		// The value comes from the first Text child anywhere in son's child list, not only the
		// first child; a CDATA section counts because it extends Text. An empty text node leaves
		// son_value null, so no value is written.
		for (Node sTemp = son.getFirstChild();
			sTemp != null; sTemp = sTemp.getNextSibling())
		{
			if (sTemp instanceof Text)
			{
				valueSon = (Text)sTemp;
				break;
			}
		}
		if (valueSon != null && valueSon.getLength() > 0)
		{
			son_value = valueSon.getNodeValue();
		}
	}
        Node sonNode = setChildValueByName(document,father,son_value,son_name,props);

	NodeList sub_messageItems = son.getChildNodes();
	int sub_item_number = sub_messageItems.getLength();
	// A son whose only child is not an element is treated as a leaf, since that child is normally
	// its text. Text children fail the Element cast and are skipped by the catch. isDone keeps the
	// result of the last child that was processed.
	if (sub_item_number >= 2 || (sub_item_number == 1 && sub_messageItems.item(0) instanceof Element))
	{
		for (int j = 0; j < sub_item_number; j++)
			{
			  try
			  {
				Element sub_messageItem = (Element)sub_messageItems.item(j);
				// Recursion passes sonNode, so grandchildren are merged beneath the reused or new
				// node, not under father.
				isDone = setChildNode(document,sonNode,sub_messageItem);
			  }catch(Exception e){}
		}
	}else{
		isDone = true;
	}
	return isDone;
}
/**
 * set all childs to father from son
 * @param father
 * @param son
 * @return
 */
public static boolean setChildNodeForTips(Document document,Node father,Node son)
{

	// Same walk as setChildNode, but each level goes through setChildValueByNameForTips, which
	// always appends, so copying the same son twice gives two full copies instead of one merged
	// tree. A son with at most one child that is not an element counts as a leaf and returns true.
	boolean isDone = false;
	if(father==null || son==null)
		return isDone;
	String son_name = son.getNodeName();
	String son_value = null;
	Properties props = null;
        if(son.hasAttributes())
        {
        	props = new Properties();
        	NamedNodeMap attributes = son.getAttributes();
			for(int i=0;i<attributes.getLength();i++)
			{
				String attribute_name = attributes.item(i).getNodeName();
				String attribute_value = attributes.item(i).getNodeValue();
				props.put(attribute_name, attribute_value);
			}   		
        }
	if (son.hasChildNodes())
	{
		Text valueSon = null;
		for (Node sTemp = son.getFirstChild();
			sTemp != null; sTemp = sTemp.getNextSibling())
		{
			if (sTemp instanceof Text)
			{
				valueSon = (Text)sTemp;
				break;
			}
		}
		if (valueSon != null && valueSon.getLength() > 0)
		{
			son_value = valueSon.getNodeValue();
		}
	}
        Node sonNode = setChildValueByNameForTips(document,father,son_value,son_name,props);

	NodeList sub_messageItems = son.getChildNodes();
	int sub_item_number = sub_messageItems.getLength();
	if (sub_item_number >= 2 || (sub_item_number == 1 && sub_messageItems.item(0) instanceof Element))
	{
		for (int j = 0; j < sub_item_number; j++)
			{
			  try
			  {
				Element sub_messageItem = (Element)sub_messageItems.item(j);
				isDone = setChildNodeForTips(document,sonNode,sub_messageItem);
			  }catch(Exception e){}
		}
	}else{
		isDone = true;
	}
	return isDone;
}



/**
 * set the son node itself to father, without its children
 * @param father
 * @param son
 * @return
 */
public static boolean setSimpleChildNode(Document document,Node father,Node son)
{

	// Copies only son's name, attributes and first non-empty text value into father through the
	// merging setChildValueByName; son's element children are not visited.
	boolean isDone = false;
	if(father==null || son==null)
		return isDone;
	String son_name = son.getNodeName();
	String son_value = null;
	Properties props = null;
        if(son.hasAttributes())
        {
        	props = new Properties();
        	NamedNodeMap attributes = son.getAttributes();
			for(int i=0;i<attributes.getLength();i++)
			{
				String attribute_name = attributes.item(i).getNodeName();
				String attribute_value = attributes.item(i).getNodeValue();
				props.put(attribute_name, attribute_value);
			}   		
        }
	if (son.hasChildNodes())
	{
		Text valueSon = null;
		for (Node sTemp = son.getFirstChild();
			sTemp != null; sTemp = sTemp.getNextSibling())
		{
			if (sTemp instanceof Text)
			{
				valueSon = (Text)sTemp;
				break;
			}
		}
		if (valueSon != null && valueSon.getLength() > 0)
		{
			son_value = valueSon.getNodeValue();
		}
	}
        setChildValueByName(document,father,son_value,son_name,props);

	return isDone;
}

/**
 * set all childs to target from origin
 * @param target
 * @param origin
 */
public static void copyNode(Document document,Node target,Node origin)
{
	// Copies each element child of origin into target with setChildNode, which merges with
	// existing children of the same name and attributes. Text, comment and other non-element
	// children of origin are skipped, and an exception from one child is swallowed so the loop
	// goes on with the next.
	if(target==null||origin==null)
		return;
	NodeList sub_messageItems = origin.getChildNodes();
	int sub_item_number = sub_messageItems.getLength();
	for(int j=0;j<sub_item_number;j++)
	{
		Node node = sub_messageItems.item(j);
		if(!(node instanceof Element))continue;
		try
		{
		  
			Element sub_messageItem = (Element)sub_messageItems.item(j);
			setChildNode(document,target,sub_messageItem);
		}
		catch(Exception e){}
	}

}
/**
 * set all childs to target from origin
 * @param target
 * @param origin
 */
public static void copyNodeForTips(Document document,Node target,Node origin)
{
	// Same loop as copyNode but through setChildNodeForTips, so every element of origin is
	// appended as a new subtree even when target already has one of the same name.
	if(target==null||origin==null)
		return;
	NodeList sub_messageItems = origin.getChildNodes();
	int sub_item_number = sub_messageItems.getLength();
	for(int j=0;j<sub_item_number;j++)
	{
		Node node = sub_messageItems.item(j);
		if(!(node instanceof Element))continue;
		try
		{
		  
			Element sub_messageItem = (Element)sub_messageItems.item(j);
			setChildNodeForTips(document,target,sub_messageItem);
		}
		catch(Exception e){}
	}

}

/**
 * set all simple childs to target from origin
 * @param target
 * @param origin
 */
public static void copySimpleNode(Document document,Node target,Node origin)
{
	// Copies one level: each element child of origin is merged into target by name and attributes,
	// with its own text value and attributes but without its descendants.
	if(target==null||origin==null)
		return;
	NodeList sub_messageItems = origin.getChildNodes();
	int sub_item_number = sub_messageItems.getLength();
	// Returns without copying when origin has no children, or only one that is not an element.
	// "processes" children are skipped, with the name compared case-insensitively. Text nodes fail
	// the Element cast and are skipped by the catch.
	if (sub_item_number >= 2 || (sub_item_number == 1 && sub_messageItems.item(0) instanceof Element))
	{
		for (int j = 0; j < sub_item_number; j++)
		{
			try
			{
				Element sub_messageItem = (Element)sub_messageItems.item(j);
				if(sub_messageItem.getNodeName().equalsIgnoreCase("processes"))continue;
				setSimpleChildNode(document,target,sub_messageItem);
			}
			catch(Exception e){}
		}
	}

}
/**
 * get all group nodes below node which have the given name
 * @param node
 * @param key
 * @return
 */
public static ArrayList<GroupRecord>  getGroupArray(Node node,String key)
{
// Returns null only for a null key; otherwise a list, possibly empty.
if(key==null)
	return null;
ArrayList<GroupRecord> al = new ArrayList<GroupRecord>();
// getElementsByTagName searches all descendants in document order, not just direct children, so
// nested groups with the same name are returned too, each converted on its own. node must be an
// Element for the cast.
NodeList nl = ((Element)node).getElementsByTagName(key);
Node nd = null;
int s = nl.getLength();
for(int i=0;i<s;i++)
{
	 nd = nl.item(i);
	 // Matches that are plain leaves, such as <key>text</key> without p_type="G", are left out.
	 if(isGroupRecord(nd))
	 {
		 GroupRecord gr = node2Group(nd);
		 al.add(gr);
	 }
}
return al;
}

/** 
 * remove groups from node whose child values match the given attributes
 *
 * @param node
 * @param key
 * @param attrs
 */
public static void removeGroupArray(Node node,String key,Properties attrs)
{
	// resChilds is a live NodeList. Each removal shifts the following items down by one, so len
	// and i are decremented to visit the node that moved into slot i. A group is removed as soon
	// as any one of its element children has a value equal to the attrs entry of the same name. A
	// child with no first child has a null value and does not match.
	NodeList resChilds = node.getChildNodes();
	int len = resChilds.getLength();
	Node tempNode = null;
	for(int i = 0;i<len;i++)
	{
		if(isGroupRecord(resChilds.item(i)))
		{
			Node groupNode  = resChilds.item(i);
			// Group names are compared with key ignoring case, so key "item" also removes <Item>.
			// Only direct children of node are checked.
			if(groupNode.getNodeName().equalsIgnoreCase(key))
			{
				int s = groupNode.getChildNodes().getLength();
				for(int k = 0;k<s;k++)
				{
					tempNode = groupNode.getChildNodes().item(k);
					if(tempNode instanceof Element)
					{
						if(getValue(tempNode) != null && getValue(tempNode).equals(attrs.get(tempNode.getNodeName())))
						{
							node.removeChild(groupNode);
							len --;
							i --;
							break;	
						}
						
					}
				}
			}
			
		}
		
	}
}

/**
 * remove group from node
 * @param node
 * @param key
 */
public static void removeGroupArray(Node node,String key)
{
	// Removes every direct child of node that is a group record and whose name equals key ignoring
	// case; non-group children such as <key>text</key> stay. As in the attrs overload, len and i
	// step back after each removal so the shifted node in slot i is checked next.
	NodeList resChilds = node.getChildNodes();
	int len = resChilds.getLength();
	for(int i = 0;i<len;i++)
	{
		if(isGroupRecord(resChilds.item(i)))
		{
			if(resChilds.item(i).getNodeName().equalsIgnoreCase(key))
			{
				node.removeChild(resChilds.item(i));
				len--;
				i--;
				
			}
		}
	}
	
}

/** 
 * set group to the node
 */
public static void setGroupArray(Document document,Node node,String key,ArrayList<GroupRecord> values,Properties attrs,String curProcessKey)
{
	// Appends one new element named key under node for each GroupRecord in values, in list order;
	// existing children are never replaced. Each element gets p_type="G", a loop_num, the optional
	// process attribute, the record's own attributes and then the attrs entries, and finally its
	// fields through addGroup2Node. A later attribute overwrites an earlier one of the same name,
	// so an attrs entry named loop_num would replace the counter.
	Element gelement = null;
	// nl is a live list of all descendants of node named key, so it grows as each new element is
	// appended below node. With two existing matches, the first new element gets loop_num 3 and
	// the second gets 4.
	NodeList nl  = ((Element)node).getElementsByTagName(key);
	int s = values.size();
	for(int i=0;i<s;i++)
	{
		gelement = document.createElement(key);
                gelement.setAttribute("p_type","G");
                gelement.setAttribute("loop_num",String.valueOf(nl.getLength() + 1));
			if(curProcessKey != null)
			{
				gelement.setAttribute("process",curProcessKey);
			}
		GroupRecord gr = values.get(i);
		// An entry whose key or value is null throws inside the try and is skipped, so one bad
		// entry does not stop the others.
		Iterator<Map.Entry<Object, Object>> it = gr.getAttributes().entrySet().iterator();
		while(it.hasNext())
		{
			try
			{
				Map.Entry<Object, Object> pairs = it.next();
				gelement.setAttribute(pairs.getKey().toString(),pairs.getValue().toString());
			}
			catch(Exception e){}
		}

		String ktmp = null;
		if(attrs!=null)
		{
			Enumeration<Object> keys = attrs.keys();
			while(keys.hasMoreElements())
			{
				ktmp = keys.nextElement().toString();
				gelement.setAttribute(ktmp, attrs.getProperty(ktmp));
			}
		}
		// Fields are added before the element is attached to node, so the loop_num counts inside
		// addGroup2Node see only this element's own subtree.
		addGroup2Node(document,gelement,gr);
		node.appendChild(gelement);
		gelement = null;
	}
}

public static void setGroupArrayForTIPS(Document document,Node node,String key,ArrayList<GroupRecord> values,Properties attrs,String curProcessKey)
{
	// Same as setGroupArray except that the top element gets no p_type or loop_num, and fields are
	// written through addGroup2NodeForTIPS.
	Element gelement = null;
	NodeList nl  = ((Element)node).getElementsByTagName(key);
	int s = values.size();
	for(int i=0;i<s;i++)
	{
		gelement = document.createElement(key);
			if(curProcessKey != null)
			{
				gelement.setAttribute("process",curProcessKey);
			}
		GroupRecord gr = values.get(i);
		Iterator<Map.Entry<Object, Object>> it = gr.getAttributes().entrySet().iterator();
		while(it.hasNext())
		{
			try
			{
				Map.Entry<Object, Object> pairs = it.next();
				gelement.setAttribute(pairs.getKey().toString(),pairs.getValue().toString());
			}
			catch(Exception e){}
		}

		String ktmp = null;
		if(attrs!=null)
		{
			Enumeration<Object> keys = attrs.keys();
			while(keys.hasMoreElements())
			{
				ktmp = keys.nextElement().toString();
				gelement.setAttribute(ktmp, attrs.getProperty(ktmp));
			}
		}
		addGroup2NodeForTIPS(document,gelement,gr);
		node.appendChild(gelement);
		gelement = null;
	}
}

private static void  addGroup2Node(Document document,Element gelement,GroupRecord gr)
{
	// Writes the fields of gr into gelement in field order. Type "S" (case-insensitive) appends a
	// simple child named by getSubKey, with the field value as text, and is skipped when either is
	// null. Type "GA" holds a list of nested GroupRecords, each written as a new sub-element and
	// filled by a recursive call. Fields of any other type are ignored.
	for(int i=0;i<gr.getValueSize();i++)
	{
		String fType = gr.getFieldType(i);
		if("S".equalsIgnoreCase(fType))
		{
			String subKey = gr.getSubKey(i);
			String value = (String)gr.getFieldValue(i);
			if(subKey==null||(value==null))
				continue;
			addChildValueByName(document,gelement,value,subKey);
		}
		else if("GA".equalsIgnoreCase(fType))
		{
			@SuppressWarnings("unchecked")
			ArrayList<GroupRecord> al = (ArrayList)gr.getFieldValue(i);
			for(int j=0;j<al.size();j++)
			{
				GroupRecord subgr = al.get(j);
				// Counted before subElement is appended, over all descendants of gelement with
				// that name, so the first nested group of a name gets loop_num 1 and the next gets
				// 2.
				NodeList nl = gelement.getElementsByTagName(subgr.getName());
				Element subElement = document.createElement(subgr.getName());
				subElement.setAttribute("p_type","G");
				subElement.setAttribute("loop_num",String.valueOf(nl.getLength() + 1));
				Iterator<Map.Entry<Object, Object>> it = subgr.getAttributes().entrySet().iterator();

				while(it.hasNext())
				{
					try
					{
					   Map.Entry<Object, Object> pairs = it.next();
					   subElement.setAttribute(pairs.getKey().toString(),pairs.getValue().toString());
					}
					catch(Exception e){}
				}

				addGroup2Node(document,subElement,subgr);
				gelement.appendChild(subElement);
			}

		}
	}
}

private static void  addGroup2NodeForTIPS(Document document,Element gelement,GroupRecord gr)
{
	// Same field walk as addGroup2Node, but the direct nested elements get no p_type or loop_num.
	// Their own fields are filled by addGroup2Node, so groups one level further down do carry
	// those attributes.
	for(int i=0;i<gr.getValueSize();i++)
	{
		String fType = gr.getFieldType(i);
		if("S".equalsIgnoreCase(fType))
		{
			String subKey = gr.getSubKey(i);
			String value = (String)gr.getFieldValue(i);
			if(subKey==null||(value==null))
				continue;
			addChildValueByName(document,gelement,value,subKey);
		}
		else if("GA".equalsIgnoreCase(fType))
		{
			@SuppressWarnings("unchecked")
			ArrayList<GroupRecord> al = (ArrayList)gr.getFieldValue(i);
			for(int j=0;j<al.size();j++)
			{
				GroupRecord subgr = al.get(j);
				NodeList nl = gelement.getElementsByTagName(subgr.getName());
				Element subElement = document.createElement(subgr.getName());
				Iterator<Map.Entry<Object, Object>> it = subgr.getAttributes().entrySet().iterator();

				while(it.hasNext())
				{
					try
					{
					   Map.Entry<Object, Object> pairs = it.next();
					   subElement.setAttribute(pairs.getKey().toString(),pairs.getValue().toString());
					}
					catch(Exception e){}
				}

				addGroup2Node(document,subElement,subgr);
				gelement.appendChild(subElement);
			}

		}
	}
}






/**
 * a node is a group record if it is marked p_type="G" or has element children
 * @param ndtmp
 * @return
 */
private static boolean isGroupRecord(Node ndtmp)
{
	// Two tests in order: a p_type attribute equal to "G" makes the node a group at once;
	// otherwise any element child does. So <a p_type="G"/> and <a><b/></a> are groups, while
	// <a>text</a> is not.
	boolean result = false;
	Properties attris = processCommonAttribute(ndtmp);
	String type =  attris.getProperty("p_type");
	if(type!=null && type.equals("G")){
		result = true;
	}else{
		NodeList mdlists = ndtmp.getChildNodes();
		for(int i=0;i<mdlists.getLength();i++)
		{
			Node ndtmp1 = mdlists.item(i);
			if(ndtmp1.getNodeType()==Node.ELEMENT_NODE)
			{
				result = true;
				break;
			}
		}
		mdlists = null;
		ndtmp = null;
	}
	attris = null;
	type = null;
	return result;
}

private static Properties processCommonAttribute(Node nd)
{
	// Reads each attribute's value from the attribute node's first child rather than from
	// getNodeValue, and keeps only attributes that have such a child. A node without an attribute
	// map, such as a text node, gives an empty result.
	Properties result = new Properties();
    String key = null;
    String value = null;
    Node ndtmp = null;
    Node ndtmp2 = null;
    NamedNodeMap mdlists = nd.getAttributes();
    if(mdlists!=null)
    {
        for(int i=0;i<mdlists.getLength();i++)
        {
        	ndtmp = mdlists.item(i);
        	key = ndtmp.getNodeName();
        	ndtmp2 = ndtmp.getFirstChild();
            	if(ndtmp2!=null)
		{
		   	value = ndtmp2.getNodeValue();
		    	if(key!=null &&(value!=null)){
				result.setProperty(key,value);
		    	}
		}
        }
    }
    key = null;
    value = null;
    ndtmp = null;
    ndtmp2 = null;
    return result;
}

private static GroupRecord node2Group(Node nd)
{
	// Turns nd into a GroupRecord named after nd. Each group child starts a sub-group list that
	// also collects every later sibling group of the same name, wherever it sits, and their
	// indexes go into list so the outer loop skips them. Other element children with a first child
	// are stored as name/value pairs; empty elements and non-element children are dropped. For
	// children a(group), b, a(group), the record gets sub-group "a" with two entries and value b.
	GroupRecord gr = new GroupRecord();
    String name = nd.getNodeName();
    gr.setName(name);
    String value = null;
    Node ndtmp1;
    Node ndtmp2;
    NodeList mdlists = nd.getChildNodes();
    ArrayList<Object> list = new ArrayList<Object>();
    for(int i=0;i<mdlists.getLength();i++)
    {
    	// Indexes are stored as strings, so contains compares the String form of i.
    	if(list.contains(String.valueOf(i)))continue;
    	ndtmp1 = mdlists.item(i);
    	if(ndtmp1!=null){
    		if(isGroupRecord(ndtmp1))//subGROUP RECORD
    		{
    			ArrayList<GroupRecord> subGroupArray = new ArrayList<GroupRecord>();
    			subGroupArray.add(node2Group(ndtmp1));
    			String subGRName = ndtmp1.getNodeName();
    			int j = 0;
    			for(j=i+1;j<mdlists.getLength();j++)
    			{
    				ndtmp2 = mdlists.item(j);
    				if(isGroupRecord(ndtmp2))
    				{
    					if(ndtmp2.getNodeName().equals(subGRName))//TO add subgroups
    					{
    						subGroupArray.add(node2Group(ndtmp2));
    						list.add(String.valueOf(j));
    					}
    				}
    			}
    			gr.setSubGroups(subGRName, subGroupArray);
    		}
    		else if(Node.ELEMENT_NODE==ndtmp1.getNodeType())
    		{//SIMPLE NODE
    			ndtmp2 = ndtmp1.getFirstChild();
    			if(ndtmp2!=null)
    			{
    				value = ndtmp2.getNodeValue();
    				gr.setValue(ndtmp1.getNodeName(), value);
		    	}
    		}
    	}
    }
    ndtmp1 = null;
    ndtmp2 = null;
    mdlists = null;
	mdlists = null;
    value = null;
    list = null;
    return gr;
}


/**
 * set all childs to target from origin only not override
 * @param target
 * @param origin
 */
public static void copyNodeNotOverride(Document document,Node target,Node origin)
{
	// Copies each element child of origin with addChildNode, which appends full new subtrees and
	// never merges with existing children of target; an exception from a single child is
	// swallowed.
	if(target==null||origin==null)
		return;
	NodeList sub_messageItems = origin.getChildNodes();
	int sub_item_number = sub_messageItems.getLength();
	for(int j=0;j<sub_item_number;j++)
	{
		Node node = sub_messageItems.item(j);
		if(!(node instanceof Element))continue;
		try
		{
		  
			Element sub_messageItem = (Element)sub_messageItems.item(j);
			addChildNode(document,target,sub_messageItem);
		}
		catch(Exception e){}
	}

}


/** 
 * set group to the node
 */
public static void setGroupArrayNotOverride(Document document,Node node,String key,ArrayList<GroupRecord> values,Properties attrs,String curProcessKey)
{
	// Like setGroupArrayForTIPS: one appended element per record with the optional process
	// attribute, the record attributes and then attrs, but no p_type or loop_num, with fields
	// written through addGroup2NodeNotOveride.
	Element gelement = null;
	NodeList nl  = ((Element)node).getElementsByTagName(key);
	int s = values.size();
	for(int i=0;i<s;i++)
	{
		gelement = document.createElement(key);

		if(curProcessKey != null)
		{
			gelement.setAttribute("process",curProcessKey);
		}
		GroupRecord gr = values.get(i);
		Iterator<Map.Entry<Object, Object>> it = gr.getAttributes().entrySet().iterator();

		while(it.hasNext())
		{
			try
			{
		   		Map.Entry<Object, Object> pairs = it.next();
		   		gelement.setAttribute(pairs.getKey().toString(),pairs.getValue().toString());
			}
			catch(Exception e){}
		}

		String ktmp = null;
		if(attrs!=null)
		{
			Enumeration<Object> keys = attrs.keys();
			while(keys.hasMoreElements())
			{
			    ktmp = keys.nextElement().toString();
			    gelement.setAttribute(ktmp, attrs.getProperty(ktmp));
			}
		}
		addGroup2NodeNotOveride(document,gelement,gr);
		node.appendChild(gelement);
		gelement = null;
	}
}
/**
 * Same as setChildNode, but always appends new nodes through addChildValueByName. The same rules
 * for element children and skipped text nodes apply.
 */
public static boolean addChildNode(Document document,Node father,Node son)
{

	boolean isDone = false;
	if(father==null || son==null)
		return isDone;
	String son_name = son.getNodeName();
	String son_value = null;
	Properties props = null;
        if(son.hasAttributes())
        {
        	props = new Properties();
        	NamedNodeMap attributes = son.getAttributes();
			for(int i=0;i<attributes.getLength();i++)
			{
				String attribute_name = attributes.item(i).getNodeName();
				String attribute_value = attributes.item(i).getNodeValue();
				props.put(attribute_name, attribute_value);
			}   		
        }
	if (son.hasChildNodes())
	{
		Text valueSon = null;
		for (Node sTemp = son.getFirstChild();
			sTemp != null; sTemp = sTemp.getNextSibling())
		{
			if (sTemp instanceof Text)
			{
				valueSon = (Text)sTemp;
				break;
			}
		}
		if (valueSon != null && valueSon.getLength() > 0)
		{
			son_value = valueSon.getNodeValue();
		}
	}
        Node sonNode = addChildValueByName(document,father,son_value,son_name,props);

	NodeList sub_messageItems = son.getChildNodes();
	int sub_item_number = sub_messageItems.getLength();
	if (sub_item_number >= 2 || (sub_item_number == 1 && sub_messageItems.item(0) instanceof Element))
	{
		for (int j = 0; j < sub_item_number; j++)
			{
			  try
			  {
				Element sub_messageItem = (Element)sub_messageItems.item(j);
				// Recursion targets the new sonNode, so the whole subtree of son is rebuilt
				// beneath it.
				isDone = addChildNode(document,sonNode,sub_messageItem);
			  }catch(Exception e){}
		}
	}else{
		isDone = true;
	}
	return isDone;
}




	private static void  addGroup2NodeNotOveride(Document document,Element gelement,GroupRecord gr)
	{
		// Field walk identical to addGroup2NodeForTIPS: simple fields are appended as children,
		// nested groups get only their record attributes, and deeper levels go through
		// addGroup2Node.
		for(int i=0;i<gr.getValueSize();i++)
		{
			String fType = gr.getFieldType(i);
			if("S".equalsIgnoreCase(fType))
			{
				String subKey = gr.getSubKey(i);
				String value = (String)gr.getFieldValue(i);
				if(subKey==null||(value==null))
					continue;
				addChildValueByName(document,gelement,value,subKey);
			}
			else if("GA".equalsIgnoreCase(fType))
			{
				@SuppressWarnings("unchecked")
				ArrayList<GroupRecord> al = (ArrayList)gr.getFieldValue(i);
				for(int j=0;j<al.size();j++)
				{
					GroupRecord subgr = al.get(j);
					NodeList nl = gelement.getElementsByTagName(subgr.getName());
					Element subElement = document.createElement(subgr.getName());
					Iterator<Map.Entry<Object, Object>> it = subgr.getAttributes().entrySet().iterator();
					while(it.hasNext())
					{
						try
						{
						   Map.Entry<Object, Object> pairs = it.next();
						   subElement.setAttribute(pairs.getKey().toString(),pairs.getValue().toString());
						}
						catch(Exception e){}
					}

					addGroup2Node(document,subElement,subgr);
					gelement.appendChild(subElement);
				}
			}
		}
	}


}
