/*
 * Wraps one XML DOM document whose root is "Service", with a "Service_Header" and a
 * "Service_Body", and keeps direct references to its key nodes so that getters and setters reach
 * them without searching. The constructors either build an empty skeleton (initSR, initSP) or
 * parse bytes or a file and then run one of the paser methods. Those methods find the existing
 * nodes, remove some of them, and create any that are missing. When curProcessKey is set (back-end
 * mode), the service response and response accessors use the current process and current response
 * nodes instead of the shared ones. Most reads and writes go through DomNodeOperation, and
 * write2Bytes serializes the tree back to bytes.
 */
package com.framework.dommsg;

import com.framework.exception.EsbException;
import com.util.ByteBufferUtil;
import com.util.ServiceUtil;
import com.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

/**
 * This is the message object for serviceProcess and handler Object
 */
public class MsgObject {

	// initial parameters
	/**
	 * 前台接收初始化<br>
	 * constructer: initSR .
	 */
	public static int initSR = 0;

	/**
	 * 后台处理初始化<br>
	 */
	public static int initSP = 1;

	/**
	 * Mode value for batch messages. Only the byte[] constructor accepts it, where it selects
	 * paserCbodBatch; the int constructor and clone throw for it.
	 */
	public static int initBatch = 2;

	/**
	 * dom 解析器
	 */
	private DOMParser parser = new DOMParser();

	/**
	 * dom document
	 */
	private Document document;

	/**
	 * Set only while a fresh document is being built; initSR and initSP clear it again, while the
	 * paser methods leave it set when they had to create a new document.
	 */
	private DocumentBuilder builder = null;

	/**
	 * document root
	 */
	private Element root;

	/**
	 * Header节点<br>
	 */
	private Node header = null;

	/**
	 * Header-service_response节点<br>
	 */
	private Node servResponse = null;

	/**
	 * processes节点
	 */
	private Node processes = null;

	/**
	 * Id of the process a back-end message is working on, held as a string such as "1", and null
	 * in front-end mode. Many accessors branch on null here to choose between the shared
	 * service_response/response nodes and the per-process curProcess/curResponse nodes.
	 */
	private String curProcessKey = null;

	/**
	 * The process element under processes whose id attribute equals curProcessKey; service
	 * response reads and writes go here while a key is set.
	 */
	private Node curProcess = null;

	/**
	 * Body节点<br>
	 */
	private Node body = null;

	/**
	 * ext_attributes节点
	 */
	private Node extAttrs = null;

	/**
	 * The request element under Service_Body; request parameters, group arrays and FORM values are
	 * read from it and written to it.
	 */
	private Node request = null;

	private Node cbodRequest = null; // /Service/Service_Body//cbodrequest

	/**
	 * The shared response element without a process attribute. initSP and paserSP never assign it,
	 * so it stays null in back-end mode, where curResponse is used.
	 */
	private Node response = null;

	private Node cbodResponse = null; // /Service/Service_Body//cbodresponse

	private Node curResponse = null;

	/**
	 * Like midResponse, set only by paserFastChannel, and left null when the parsed body has no
	 * such element.
	 */
	private Node midRequest = null; // /Service/Service_Body/midrequest

	private Node midResponse = null; // /Service/Service_Body/midresponse

	/**
	 * These private accessors let one instance reach another instance's nodes in createNewStdReqMO
	 * and the copyFromStdResp methods.
	 */
	private Node getExtAttrsNode() {
		return this.extAttrs;
	}

	private Node getRequestNode() {
		return this.request;
	}

	private Node getResponseNode() {
		return this.response;
	}

	private Node getHeaderNode() {
		return this.header;
	}

	private Node getCurrentResponseNode() {
		return this.curResponse;
	}

	/**
	 * initPara's value may be initSR or initSP.<br>
	 * type of Constructor:initSR or initSP .
	 * 
	 * @param initPara
	 *            initSR or initSP<br>
	 * @throws Exception
	 *             the exception .
	 */
	public MsgObject(int initPara) throws Exception {
		// 0 (initSR) builds the front-end skeleton and 1 (initSP) builds the back-end skeleton;
		// any other value, including initBatch (2), throws EsbException.
		if (initPara == MsgObject.initSR) {
			this.initSR();
		} else {
			if (initPara == MsgObject.initSP) {
				this.initSP();
			} else {
				throw new EsbException("E000A310", "- initPara参数非法");
			}
		}
	}

	/**
	 * 前台请求消息初始化。 创建Document 和Root 节点
	 * 
	 * @throws Exception
	 *             创建Document 和Root 可能引发异常，统一处理
	 */
	private void initSR() throws Exception {
		// -生成dom的documentBuider--
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		builder = factory.newDocumentBuilder();
		// --生成document
		DOMImplementation impl = builder.getDOMImplementation();
		// Creates a document with no namespace, a root element named "Service" and no doctype;
		// every later node is attached under this root.
		document = impl.createDocument(null, "Service", null);
		// --生成root
		root = document.getDocumentElement();
		// header -----
		header = DomNodeOperation.addChildValueByName(document, root, "",
				"Service_Header");
		// service_response is created under the header with an empty value, so setServiceResponse
		// has a parent even before any status is written.
		this.servResponse = DomNodeOperation.addChildValueByName(document,
				this.header, "", "service_response");

		// body ---
		body = DomNodeOperation.addChildValueByName(document, root, "",
				"Service_Body");
		this.extAttrs = DomNodeOperation.addChildValueByName(document, body, "",
				"ext_attributes");
		this.request = DomNodeOperation.addChildValueByName(document, body, "",
				"request");
		this.response = DomNodeOperation.addChildValueByName(document, body, "",
				"response");

		// The skeleton is complete, so the implementation and builder are released; the document
		// and node fields remain usable without them.
		impl = null;
		builder = null;
	}

	/**
	 * 后台处理消息初始化<br>
	 * 
	 * @throws Exception
	 *             创建Document 和Root 可能引发异常，统一处理
	 */
	private void initSP() throws Exception {
		// -生成dom的documentBuider--
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		builder = factory.newDocumentBuilder();
		// --生成document
		DOMImplementation impl = builder.getDOMImplementation();
		document = impl.createDocument(null, "Service", null);
		// --生成root
		root = document.getDocumentElement();
		// header -----
		header = DomNodeOperation.addChildValueByName(document, root, "",
				"Service_Header");
		this.servResponse = DomNodeOperation.addChildValueByName(document,
				this.header, "", "service_response");
		// The back-end skeleton also gets processes with currentprocess="1" and total="1" and one
		// process with id="1", so process-aware accessors have a current process from the start.
		this.processes = DomNodeOperation.addChildValueByName(document,
				this.header, "", "processes");
		this.curProcessKey = "1";
		((Element) this.processes).setAttribute("currentprocess",
				this.curProcessKey);
		((Element) this.processes).setAttribute("total", this.curProcessKey);
		this.curProcess = DomNodeOperation.addChildValueByName(document,
				this.processes, "", "process");
		((Element) this.curProcess).setAttribute("id", this.curProcessKey);

		// body ---
		body = DomNodeOperation.addChildValueByName(document, root, "",
				"Service_Body");
		this.extAttrs = DomNodeOperation.addChildValueByName(document, body, "",
				"ext_attributes");
		this.request = DomNodeOperation.addChildValueByName(document, body, "",
				"request");
		// In back-end mode the body's response element goes into curResponse rather than response,
		// so response stays null.
		this.curResponse = DomNodeOperation.addChildValueByName(document, body,
				"", "response");
		impl = null;
		builder = null;
	}

	/**
	 * 传byte[]初始化
	 * 
	 * @param bytesinput
	 *            byte[] <br>
	 * @param endType
	 *            initSR or initSP <br>
	 * @throws Exception
	 */
	public MsgObject(byte[] bytesinput, int endType) throws Exception {
		// The features must be set before parse to have effect. They stop the Xerces parser from
		// loading external general entities, external parameter entities and external DTDs for
		// non-validating parsing.
		this.disableExternalEntities();
		// --- 将byte[]写入ByteArrayInputStream----
		ByteArrayInputStream bais = new ByteArrayInputStream(bytesinput);
		// --将ByteArrayInputStream转换成inputsource对象-
		InputSource ins = new InputSource(bais);
		// 设置数据流的编码格式
		ins.setEncoding("UTF-8");
		// =============== 用InputSource进行parser = new
		// DOMParser()进行解析，速度快于用InputStream初始化=================
		this.parser.parse(ins);
		// Parsing is already finished here, so the stream is closed; the DOM tree stays in the
		// parser.
		bais.close();
		ins = null;

		// Mode dispatch happens after parsing. 0 gives front-end parsing, 1 back-end, 2 batch, and
		// any other value throws even though the bytes were parsed.
		if (endType == MsgObject.initSR) {
			this.paserSR();
		} else {
			if (endType == MsgObject.initSP) {
				this.paserSP();
			} else {
				if (endType == MsgObject.initBatch) {
					this.paserCbodBatch();
				} else {
					throw new EsbException("E000A310", "- initPara参数非法");
				}
			}
		}
	}

	/**
	 * Each setFeature call can throw if the parser does not recognize the feature name; the
	 * exception propagates out of the constructor before anything is parsed.
	 */
	private void disableExternalEntities() throws Exception {
		this.parser.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
		this.parser.setFeature(
				"http://xml.org/sax/features/external-parameter-entities", false);
		this.parser.setFeature(
				"http://apache.org/xml/features/nonvalidating/load-external-dtd",
				false);
	}

	/**
	 * 从文件路径转换为MsgObject
	 * 
	 * @param fileurl
	 * @param endType
	 *            initSR or initSP <br>
	 * @throws Exception
	 */
	public MsgObject(String fileurl, int endType) throws Exception {

		// The argument is passed to the parser as a system identifier. Only initSR and initSP are
		// accepted here; initBatch throws.
		this.parser.parse(fileurl); // 解析document
		if (endType == MsgObject.initSR) {
			this.paserSR();
		} else {
			if (endType == MsgObject.initSP) {
				this.paserSP();
			} else {
				throw new EsbException("E000A310", "- initPara参数非法");
			}
		}
	}

	/**
	 * 
	 * CBOD Request To MsgObject Bytes
	 * 
	 * @throws Exception
	 */
	private void paserCbodBatch() throws Exception {
		// --Batch 解析 0--
		if (this.document == null) {

			// For a freshly parsed instance the document field is still null, so the parser's tree
			// is adopted; a document that is already set is walked as it is.
			this.document = this.parser.getDocument();
		}
		this.root = this.document.getDocumentElement(); // 取得根节点
		if (this.root != null) {
			// Only direct children of the root named Service_Header or Service_Body are examined;
			// other siblings are skipped.
			Node temp = this.root.getFirstChild(); // 第一个子根节点
			while (temp != null) {
				if ("Service_Header" == temp.getNodeName()) {
					// 获得header节点
					this.header = temp;

					NodeList sub_messageItems = this.header.getChildNodes();
					int sub_item_number = sub_messageItems.getLength();
					for (int j = 0; j < sub_item_number; j++) {
						Node nd = sub_messageItems.item(j);

						if (nd instanceof Element) {

							// Batch parsing only logs a processes element and does not store it,
							// so processes and curProcessKey stay null and all accessors use the
							// shared nodes.
							if ("processes" == nd.getNodeName()) {

								Log.getInstance().stdDebug(
										"CBODBATCH NEED SAVE PROCESS NODE"
												+ nd.getAttributes());
							} else {
								if ("service_response" == nd.getNodeName()) {
									this.servResponse = nd;
								}
							}
						}
					}
				}

				if ("Service_Body" == temp.getNodeName()) {
					// 获得Body节点
					this.body = temp;

					NodeList sub_messageItems = this.body.getChildNodes();// 获得body的子节点
																			// extattributes
																			// request
																			// response
					int sub_item_number = sub_messageItems.getLength();
					for (int j = 0; j < sub_item_number; j++) {
						Node nChild = sub_messageItems.item(j);
						if (nChild instanceof Element) {

							// When several elements share a name, each match overwrites the field,
							// so the last one wins.
							if ("ext_attributes" == nChild.getNodeName()) {
								this.extAttrs = nChild;
							} else if ("request" == nChild.getNodeName()) {
								this.request = nChild;
							} else if ("response" == nChild.getNodeName()) {
								this.response = nChild;
							}
						}

					}
				}
				temp = temp.getNextSibling(); // 下一个/SERVICE同级节点
			}
		}
		// A document without a root element is replaced by a fresh "Service" document so the
		// fill-in steps below have a place to attach nodes.
		if (this.root == null) {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			builder = factory.newDocumentBuilder();
			DOMImplementation impl = builder.getDOMImplementation();
			document = impl.createDocument(null, "Service", null);
			root = document.getDocumentElement();
		}
		// The fill-ins run parent first (header, service_response, body, ext_attributes, request,
		// response), because each child creation needs its parent field set.
		if (this.header == null) {
			this.header = DomNodeOperation.addChildValueByName(this.document,
					this.root, "", "Service_Header");
		}
		if (this.servResponse == null) {
			this.servResponse = DomNodeOperation.addChildValueByName(
					this.document, this.header, "", "service_response");
		}
		if (this.body == null) {
			this.body = DomNodeOperation.addChildValueByName(this.document,
					this.root, "", "Service_Body");
		}
		if (this.extAttrs == null) {
			this.extAttrs = DomNodeOperation.addChildValueByName(this.document,
					this.body, "", "ext_attributes");
		}
		if (this.request == null) {
			this.request = DomNodeOperation.addChildValueByName(this.document,
					this.body, "", "request");
		}
		if (this.response == null) {
			this.response = DomNodeOperation.addChildValueByName(this.document,
					this.body, "", "response");
		}
	}

	/**
	 * paser SR对象
	 * 
	 * @throws Exception
	 */
	private void paserSR() throws Exception {
		// --解析--
		if (this.document == null) {

			this.document = this.parser.getDocument();
		}
		this.root = this.document.getDocumentElement(); // 取得根节点
		if (this.root != null) {
			Node temp = this.root.getFirstChild(); // 第一个子根节点
			while (temp != null) {
				if ("Service_Header" == temp.getNodeName()) {
					// 获得header节点
					this.header = temp;

					NodeList sub_messageItems = this.header.getChildNodes();
					int sub_item_number = sub_messageItems.getLength();
					for (int j = 0; j < sub_item_number; j++) {
						Node nd = sub_messageItems.item(j);

						if (nd instanceof Element) {

							// A front-end message must carry no process state, so a processes
							// element is removed from the header and logged; processes therefore
							// stays null.
							if ("processes" == nd.getNodeName()) {

								this.header.removeChild(nd);
								Log.getInstance().stdDebug(
										"FrontEnd MsgObject should not have processesnode-"
												+ nd.getAttributes());
							} else {
								if ("service_response" == nd.getNodeName()) {
									// service_response is kept only if it has children. An empty
									// one is removed, and the fill-in step below then appends a
									// new one.
									if (nd.hasChildNodes()
											&& nd.getChildNodes().getLength() > 0) {
										this.servResponse = nd;
									} else {
										this.header.removeChild(nd);
									}
								}
							}
						}
					}
				}

				if ("Service_Body" == temp.getNodeName()) {
					// 获得Body节点
					this.body = temp;

					NodeList sub_messageItems = this.body.getChildNodes();// 获得body的子节点
					// extattributes
					// request
					// response
					int sub_item_number = sub_messageItems.getLength();
					for (int j = 0; j < sub_item_number; j++) {
						Node nChild = sub_messageItems.item(j);
						if (nChild instanceof Element) {

							if ("ext_attributes" == nChild.getNodeName()) {
								this.extAttrs = nChild;
							} else if ("request" == nChild.getNodeName()) {
								this.request = nChild;

							} else if ("response" == nChild.getNodeName()) {
								// A response with no attributes becomes the shared response. One
								// that carries any attribute, such as a process tag, is removed
								// from the body and logged.
								if (!nChild.hasAttributes()) {
									this.response = nChild;
								} else {
									this.body.removeChild(nChild);
									Log.getInstance()
											.stdDebug(
													"FrontEnd MsgObject should not have response node with process attribute-"
															+ nChild.getAttributes());
								}
							}
						}

					}
				}
				temp = temp.getNextSibling(); // 下一个/SERVICE同级节点
			}
		}
		// Same fill-in sequence as batch parsing: a missing root gives a fresh document, and each
		// missing node is created under its parent in order.
		if (this.root == null) {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			builder = factory.newDocumentBuilder();
			DOMImplementation impl = builder.getDOMImplementation();
			document = impl.createDocument(null, "Service", null);
			root = document.getDocumentElement();
		}
		if (this.header == null) {
			this.header = DomNodeOperation.addChildValueByName(this.document,
					this.root, "", "Service_Header");
		}
		if (this.servResponse == null) {
			this.servResponse = DomNodeOperation.addChildValueByName(
					this.document, this.header, "", "service_response");
		}
		if (this.body == null) {
			this.body = DomNodeOperation.addChildValueByName(this.document,
					this.root, "", "Service_Body");
		}
		if (this.extAttrs == null) {
			this.extAttrs = DomNodeOperation.addChildValueByName(this.document,
					this.body, "", "ext_attributes");
		}
		if (this.request == null) {
			this.request = DomNodeOperation.addChildValueByName(this.document,
					this.body, "", "request");
		}
		if (this.response == null) {
			this.response = DomNodeOperation.addChildValueByName(this.document,
					this.body, "", "response");
		}
	}

	/**
	 * paser SP对象
	 * 
	 * @throws Exception
	 */
	private void paserSP() throws Exception {
		// --解析--
		if (this.document == null) {

			this.document = this.parser.getDocument();
		}
		this.root = this.document.getDocumentElement(); // 取得根节点
		if (this.root != null) {
			Node temp = this.root.getFirstChild(); // 第一个子根节点
			while (temp != null) {

				if ("Service_Header" == temp.getNodeName()) {
					// 获得header节点
					this.header = temp;

					NodeList sub_messageItems = this.header.getChildNodes();
					int sub_item_number = sub_messageItems.getLength();
					for (int j = 0; j < sub_item_number; j++) {
						Node nd = sub_messageItems.item(j);

						if (nd instanceof Element) {

							// Unlike front-end and batch parsing, the processes element is kept;
							// it decides the current process below.
							if ("processes" == nd.getNodeName()) {
								this.processes = nd;
							} else {
								String ndname = nd.getNodeName();
								if ("service_response" == ndname) {
									this.servResponse = nd;
								}
							}
						}
					}
				}

				if ("Service_Body" == temp.getNodeName()) {
					// 获得Body节点
					this.body = temp;

					NodeList sub_messageItems = this.body.getChildNodes();// 获得body的子节点
					// extattributes
					// request
					// response
					int sub_item_number = sub_messageItems.getLength();
					for (int j = 0; j < sub_item_number; j++) {
						Node nChild = sub_messageItems.item(j);
						if (nChild instanceof Element) {

							if ("ext_attributes" == nChild.getNodeName()) {
								this.extAttrs = nChild;
							} else if ("request" == nChild.getNodeName()) {
								this.request = nChild;

							} else if ("response" == nChild.getNodeName()) {
								// 不带process属性的response节点被移除
								if (!nChild.hasAttributes()) {
									// Because plain responses are dropped and paserSP never sets
									// the response field, the only responses left are the
									// per-process ones and the one created below.
									this.body.removeChild(nChild);
								}
							}
						}

					}
				}
				temp = temp.getNextSibling(); // 下一个/SERVICE同级节点
			}
		}
		if (this.root == null) {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			builder = factory.newDocumentBuilder();
			DOMImplementation impl = builder.getDOMImplementation();
			document = impl.createDocument(null, "Service", null);
			root = document.getDocumentElement();
		}
		if (this.header == null) {
			this.header = DomNodeOperation.addChildValueByName(this.document,
					this.root, "", "Service_Header");

		}
		if (this.servResponse == null) {
			this.servResponse = DomNodeOperation.addChildValueByName(
					this.document, this.header, "", "service_response");
		}
		if (this.body == null) {
			this.body = DomNodeOperation.addChildValueByName(this.document,
					this.root, "", "Service_Body");
		}
		if (this.extAttrs == null) {
			this.extAttrs = DomNodeOperation.addChildValueByName(this.document,
					this.body, "", "ext_attributes");
		}
		if (this.request == null) {
			this.request = DomNodeOperation.addChildValueByName(this.document,
					this.body, "", "request");
		}
		// Reads processes/@currentprocess, falling back to "1" when it is missing or blank, then
		// scans processes' children for the first one whose id matches. Example:
		// currentprocess="2" with processes id 1 and 2 selects the second.
		if (this.processes != null) {

			this.curProcessKey = DomNodeOperation.getAttriByName(
					this.processes, "currentprocess");
			if (this.curProcessKey == null
					|| "".equalsIgnoreCase(this.curProcessKey.trim())) {
				this.curProcessKey = "1";
			}
			Node ndTemp = this.processes.getFirstChild();
			while (ndTemp != null) {

				if (this.curProcessKey.equals(DomNodeOperation.getAttriByName(
						ndTemp, "id"))) {

					this.curProcess = ndTemp;
					break;
				}
				ndTemp = ndTemp.getNextSibling();
			}
			// No process has that id, so a new process element with id=curProcessKey is appended;
			// the total attribute is not changed.
			if (this.curProcess == null) {

				Properties attrs = new Properties();
				attrs.setProperty("id", this.curProcessKey);
				this.curProcess = DomNodeOperation.addChildValueByName(
						this.document, this.processes, "", "process", attrs);
				// The same Properties object is reused for several calls, so it is cleared after
				// each one to avoid carrying attributes over.
				attrs.clear();
			}

		} else {
			// No processes element was found, so the same structure initSP builds is added:
			// currentprocess="1", total="1" and one process with id="1".
			this.curProcessKey = "1";
			Properties attrs = new Properties();
			attrs.setProperty("currentprocess", this.curProcessKey);
			attrs.setProperty("total", this.curProcessKey);
			this.processes = DomNodeOperation.addChildValueByName(this.document,
					this.header, "", "processes", attrs);
			attrs.clear();
			attrs.setProperty("id", this.curProcessKey);
			this.curProcess = DomNodeOperation.addChildValueByName(this.document,
					this.processes, "", "process", attrs);
			attrs.clear();
		}
		// The total attribute decides how curResponse is found. Example: total="3" and key "2"
		// select the first body child whose process attribute is "2", and a response process="2"
		// is appended if there is none.
		String totalSteps = DomNodeOperation.getAttriByName(processes, "total");
		if (totalSteps != null && !"1".equals(totalSteps)) {
			Node ndTemp = this.body.getFirstChild();
			while (ndTemp != null) {
				if (this.curProcessKey.equals(DomNodeOperation
						.getAttriByName(ndTemp, "process"))) {
					this.curResponse = ndTemp;
					break;
				}
				ndTemp = ndTemp.getNextSibling();
			}
			if (this.curResponse == null) {
				Properties attrs = new Properties();
				attrs.setProperty("process", this.curProcessKey);
				this.curResponse = DomNodeOperation.addChildValueByName(
						this.document, this.body, "", "response", attrs);
			}
		} else {
			// With total missing or "1", a set response field is reused. Since paserSP never sets
			// that field, a parsed or cloned message gets a new plain response appended here.
			if (this.response != null) {
				this.curResponse = this.response;
			} else {
				this.curResponse = DomNodeOperation.addChildValueByName(
						this.document, this.body, "", "response");
			}
		}
	}

	/**
	 * 从FastChannel 消息转MSGObject
	 * 
	 * @throws Exception
	 */
	public MsgObject(byte[] bytesinput, boolean fastChannel) throws Exception {

		// When fastChannel is false nothing is parsed and every field, including document, stays
		// null.
		if (fastChannel) {
			this.disableExternalEntities();
			// --- 将byte[]写入ByteArrayInputStream----
			ByteArrayInputStream bais = new ByteArrayInputStream(bytesinput);

			// --将ByteArrayInputStream转换成inputsource对象-
			InputSource ins = new InputSource(bais);

			// 设置数据流的编码格式
			ins.setEncoding("UTF-8");

			// =============== 用InputSource进行parser = new
			// DOMParser()进行解析，速度快于用InputStream初始化=================
			this.parser.parse(ins);

			bais.close();
			ins = null;

			this.paserFastChannel();
		}
	}

	/**
	 * paser FastChanel对象
	 * 
	 * @throws Exception
	 */
	private void paserFastChannel() throws Exception {
		// --解析--

		this.document = this.parser.getDocument();

		// Unlike the other paser methods, this one always takes the parser's document and has no
		// null check on the document field.
		this.root = this.document.getDocumentElement(); // 取得根节点
		if (this.root != null) {
			Node temp = this.root.getFirstChild(); // 第一个子根节点
			while (temp != null) {
				if ("Service_Header" == temp.getNodeName()) {
					// 获得header节点
					this.header = temp;

					NodeList sub_messageItems = this.header.getChildNodes();
					int sub_item_number = sub_messageItems.getLength();
					for (int j = 0; j < sub_item_number; j++) {
						Node nd = sub_messageItems.item(j);

						if (nd instanceof Element) {

							// Fast-channel parsing does not look for processes, so processes and
							// curProcessKey stay null; an empty service_response is removed and
							// recreated as in front-end parsing.
							if ("service_response" == nd.getNodeName()) {
								if (nd.hasChildNodes()
										&& nd.getChildNodes().getLength() > 0) {
									this.servResponse = nd;
								} else {
									this.header.removeChild(nd);
								}
							}
						}
					}
				}

				if ("Service_Body" == temp.getNodeName()) {
					// 获得Body节点
					this.body = temp;

					NodeList sub_messageItems = this.body.getChildNodes();// 获得body的子节点
					// extattributes
					// request
					// response
					int sub_item_number = sub_messageItems.getLength();
					for (int j = 0; j < sub_item_number; j++) {
						Node nChild = sub_messageItems.item(j);
						if (nChild instanceof Element) {

							// Fast-channel bodies are searched for cbodrequest, cbodresponse,
							// midrequest and midresponse instead of request and response, so
							// request and response stay null.
							if ("ext_attributes" == nChild.getNodeName()) {
								this.extAttrs = nChild;
							} else if ("cbodrequest" == nChild.getNodeName()) {
								this.cbodRequest = nChild;

							} else if ("cbodresponse" == nChild.getNodeName()) {
								this.cbodResponse = nChild;
							} else if ("midrequest" == nChild.getNodeName()) {
								this.midRequest = nChild;
							} else if ("midresponse" == nChild.getNodeName()) {
								this.midResponse = nChild;
							}
						}

					}
				}
				temp = temp.getNextSibling(); // 下一个/SERVICE同级节点
			}
		}
		if (this.root == null) {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			this.builder = factory.newDocumentBuilder();
			DOMImplementation impl = this.builder.getDOMImplementation();
			this.document = impl.createDocument(null, "Service", null);
			this.root = this.document.getDocumentElement();
		}
		if (this.header == null) {
			this.header = DomNodeOperation.addChildValueByName(this.document,
					this.root, "", "Service_Header");
		}
		if (this.servResponse == null) {
			this.servResponse = DomNodeOperation.addChildValueByName(
					this.document, this.header, "", "service_response");
		}
		if (this.body == null) {
			this.body = DomNodeOperation.addChildValueByName(this.document,
					this.root, "", "Service_Body");
		}
		if (this.extAttrs == null) {
			this.extAttrs = DomNodeOperation.addChildValueByName(this.document,
					this.body, "", "ext_attributes");
		}
		// Only cbodrequest and cbodresponse are created when missing; midrequest and midresponse
		// stay null if the parsed body lacks them.
		if (this.cbodRequest == null) {
			this.cbodRequest = DomNodeOperation.addChildValueByName(
					this.document, this.body, "", "cbodrequest");
		}
		if (this.cbodResponse == null) {
			this.cbodResponse = DomNodeOperation.addChildValueByName(
					this.document, this.body, "", "cbodresponse");
		}
	}

	/**
	 * to remove Node "/Service/Service_Header/processes" and clear the current
	 * process key.
	 */
	public void removeProcesses() {
		// After this, curProcessKey is null, so service response and response accessors switch to
		// the shared nodes. curProcess and curResponse still refer to their old nodes.
		if (this.processes != null) {
			this.header.removeChild(this.processes);
		}
		this.processes = null;
		this.curProcessKey = null;
	}

	/**
	 * get Node /Service/Service_Header/service_response/[name]'s value by
	 * specify name.
	 * 
	 * @param key
	 * @return the value of specify node
	 */
	public String getServiceResponse(String key) {
		// Front-end reads come from service_response. In back-end mode the child is read from the
		// current process element instead.
		if (this.curProcessKey == null) {
			return DomNodeOperation.getChildValueByName(this.servResponse, key);
		}
		return DomNodeOperation.getChildValueByName(this.curProcess, key);
	}

	/**
	 * get final Node
	 * /Service/Service_Header/service_response/[name]'s value by specify name.
	 * 
	 * @param key
	 * @return the value of specify node
	 */
	public String getFinalServiceResponse(String key) {
		// Always reads the shared service_response, whatever curProcessKey holds, so a back-end
		// caller can see the overall result.
		return DomNodeOperation.getChildValueByName(this.servResponse, key);
	}

	/**
	 * set the value to specify name in /Service/Service_Header/service_response
	 * 
	 * @param key
	 * @param value
	 */
	public void setServiceResponse(String key, String value) {
		// Same routing as getServiceResponse, so a value set in back-end mode is read back only
		// through the per-process path.
		if (this.curProcessKey == null) {
			DomNodeOperation.setChildValueByName(this.document, this.servResponse,
					value, key);
		} else {
			DomNodeOperation.setChildValueByName(this.document, this.curProcess,
					value, key);
		}
	}

	/**
	 * set the name/value to /Service/Service_Header/name.<br>
	 * 例如：header attribute：<br>
	 * ......................<br>
	 * <h><Service_Header> <br>
	 * ...................<br>
	 * <requester_id>333333</requester_id><br>
	 * ...................<br>
	 * </Service_Header><br>
	 * ...................<br>
	 * 
	 * @param key
	 * @param value
	 */
	public void setHeaderAttribute(String key, String value) {
		// Writes a child element named key under Service_Header, not an XML attribute, as in the
		// requester_id example above.
		DomNodeOperation.setChildValueByName(this.document, this.header, value,
				key);
	}

	/**
	 * set value to specify name array:<br>
	 * 
	 * <br>
	 * 例如：ext_attribute name array：<br>
	 * ......................<br>
	 * <h><ext_attributes> <br>
	 * ...................<br>
	 * <t1>test01</t1><br>
	 * <t1>test02</t1><br>
	 * <t1>test03</t1><br>
	 * ...................<br>
	 * </ext_attributes><br>
	 * ...................<br>
	 * 
	 * @param key
	 * @param value
	 */
	public void setReqExtAttribute(String key, String value) {
		// An empty process argument means the element is written without a process attribute.
		this.setExtAttribute(key, value, "");
	}

	/**
	 * Writes the ext attribute and then, under the element returned, a child named childKey
	 * holding the same value; nothing is written when key or value is null.
	 */
	public void setReqExtAttribute(String key, String childKey, String value) {
		Node node = this.setExtAttribute(key, value, "");
		if (node != null) {
			DomNodeOperation.setChildValueByName(this.document, node, value, childKey);
		}
	}

	/**
	 * Tags the element with process=curProcessKey. When the key is null, setExtAttribute adds no
	 * process attribute.
	 */
	public void setCurrentExtAttribute(String key, String value) {
		this.setExtAttribute(key, value, this.curProcessKey);
	}

	/**
	 * set value to specify name node<br>
	 * 
	 * <br>
	 * 例如：ext_attribute name array：<br>
	 * ......................<br>
	 * <h><ext_attributes> <br>
	 * ...................<br>
	 * <t1 process="process1">test01</t1><br>
	 * <t1 process="process2">test02</t1><br>
	 * <t1 process="process3">test03</t1><br>
	 * ...................<br>
	 * </ext_attributes><br>
	 * ...................<br>
	 * 
	 * @param key
	 * @param value
	 * @param process
	 */
	private Node setExtAttribute(String key, String value, String process) {
		// A null key or value writes nothing, and the method returns null so callers can skip
		// follow-up writes.
		if (key == null || value == null) {
			return null;
		}
		Properties attrs = new Properties();
		// A null or blank process adds no attribute, which gives the untagged form that
		// getReqExtAttribute reads.
		if (process != null && !"".equals(process.trim())) {
			attrs.put("process", process);
		}
		return DomNodeOperation.setChildValueByName(this.document, this.extAttrs,
				value, key, attrs);

	}

	public void clearCurrentExtAttribute() {
		// In back-end mode only elements whose process attribute equals the key are removed;
		// otherwise every child is removed, text nodes included.
		NodeList resChilds = this.extAttrs.getChildNodes();
		int len = resChilds.getLength();
		if (this.curProcessKey != null) {
			for (int i = 0; i < len; i++) {
				Node tempNode = resChilds.item(i);
				if (tempNode instanceof Element
						&& this.curProcessKey
								.equals(((Element) tempNode).getAttribute("process"))) {
					// getChildNodes is live, so removing an item shifts later items left.
					// Decrementing i and len re-reads the same index. Example: with 3 children and
					// the first matching, after removal i is 0 again and len is 2.
					this.extAttrs.removeChild(tempNode);
					len--;
					i--;
				}
			}
		} else {
			for (int i = 0; i < len; i++) {
				Node tempNode = resChilds.item(i);
				this.extAttrs.removeChild(tempNode);
				len--;
				i--;
			}

		}

	}

	/**
	 * replace or add a group array of name/value node in the
	 * /Service/Service_Body/ext_attributes.<br>
	 * 
	 * 例如：ext_attribute name/value and name array：<br>
	 * ......................<br>
	 * <h><ext_attributes> <br>
	 * ...................<br>
	 * <test1>test01</test1><br>
	 * <test2>test02</test2><br>
	 * <test3>test03</test3><br>
	 * <test3>test04</test3>！<br>
	 * ...................<br>
	 * </ext_attributes><br>
	 * ...................<br>
	 * 
	 * @param key
	 * @param value
	 */
	public void replaceExtAttribute(String key, String value) {
		// Searches ext_attributes for an element named key whose process attribute equals
		// curProcessKey (or is empty when the key is null), or that has no process attribute while
		// the key is "1".
		Node nd = this.extAttrs.getFirstChild();
		// 找到name节点
		while (nd != null) {
			if (key.equals(nd.getNodeName())) {
				// Example: key "1" and <a>old</a> present gives <a>new</a>. Key "2" with only <a
				// process="1"> present falls through and appends <a process="2">new</a>.
				if ((((this.curProcessKey == null ? "" : this.curProcessKey).equals(((Element) nd)
						.getAttribute("process")))
						|| ("".equals(((Element) nd).getAttribute("process")) && this.curProcessKey
								.equals("1"))) && value != null) {
					// 找到value设置
					if (nd.getFirstChild() != null) {
						// The first child's value is replaced in place, so the element keeps its
						// attributes and position.
						nd.getFirstChild().setNodeValue(value);
					} else {
						Text text = this.document.createTextNode(value);
						nd.appendChild(text);
					}
					return;
				}
			}
			nd = nd.getNextSibling();
		}
		// No match, so a new element tagged with the current process key is appended at the end of
		// ext_attributes.
		Element nnd = this.document.createElement(key);
		Text text = this.document.createTextNode(value);
		nnd.appendChild(text);
		nnd.setAttribute("process", this.curProcessKey);
		this.extAttrs.appendChild(nnd);

	}

	/**
	 * set the name/value node in /Service/Service_Body/request.<br>
	 * 
	 * 例如：request name/value：<br>
	 * ......................<br>
	 * <h><request> <br>
	 * ...................<br>
	 * <test1>test01</test1><br>
	 * <test2>test02</test2><br>
	 * ...................<br>
	 * </request><br>
	 * ...................<br>
	 * 
	 * @param key
	 * @param value
	 */
	public void setRequestParameter(String key, String value) {
		// Writes a child named key under request, whatever mode the message is in.
		DomNodeOperation.setChildValueByName(this.document, this.request,
				value, key);
	}

	/**
	 * set the name/value node in /Service/Service_Body/request.<br>
	 * 
	 * @param key
	 * @param value
	 * @param attrs
	 */
	public void setRequestParameter(String key, String value, Properties attrs) {
		DomNodeOperation.setChildValueByName(this.document, this.request,
				value, key, attrs);
	}

	/**
	 * set the name/value node in /Service/Service_Body/response.<br>
	 * 
	 * 例如：response name/value：<br>
	 * ......................<br>
	 * <h><response> <br>
	 * ...................<br>
	 * <test1>test01</test1><br>
	 * <test2>test02</test2><br>
	 * ...................<br>
	 * </response><br>
	 * ...................<br>
	 * 
	 * @param key
	 * @param value
	 */
	public void setResponseParameter(String key, String value) {
		// Front-end writes go to the shared response, back-end writes to curResponse;
		// getResponseParameter reads from the same place.
		if (this.curProcessKey == null) {
			DomNodeOperation.setChildValueByName(this.document, this.response,
					value, key);
		} else {
			DomNodeOperation.setChildValueByName(this.document, this.curResponse,
					value, key);
		}
	}

	/**
	 * set the name/value node in /Service/Service_Body/response.<br>
	 * 
	 * @param key
	 * @param value
	 * @param attrs
	 */
	public void setResponseParameter(String key, String value, Properties attrs) {
		if (this.curProcessKey == null) {
			DomNodeOperation.setChildValueByName(this.document, this.response,
					value, key, attrs);
		} else {
			DomNodeOperation.setChildValueByName(this.document, this.curResponse,
					value, key, attrs);
		}
	}

	/**
	 * set service id name/value node in /Service/Service_Header/service_id.<br>
	 * 
	 * 例如：service_id name/value：<br>
	 * ......................<br>
	 * <h><Service_Header> <br>
	 * ...................<br>
	 * <service_id>XXXX</service_id><br>
	 * ...................<br>
	 * </Service_Header><br>
	 * ...................<br>
	 * 
	 * @param id
	 */
	public void setServiceID(String id) {
		// service_id is a child element of Service_Header, written through the same helper as the
		// other header fields.
		DomNodeOperation.setChildValueByName(this.document, this.header, id,
				"service_id");
	}

	/**
	 * 
	 * get service id name/value node in /Service/Service_Header/service_id.
	 * 
	 * @return 服务id
	 */
	public String getServiceID() {
		return DomNodeOperation.getChildValueByName(this.header, "service_id");
	}

	public String getHeaderAttribute(String key) {
		return DomNodeOperation.getChildValueByName(this.header, key);
	}

	/**
	 * 得到ext_attributes中不带process属性的节点值
	 * 
	 * @param key
	 * @return the specify node value
	 */
	public String getReqExtAttribute(String key) {
		// The empty process skips the tagged search in getExtAttribute, so the result is the first
		// element named key with no or an empty process attribute.
		return this.getExtAttribute(key, "");
	}

	/**
	 * Lookup order is: tagged with the current process, then untagged (both inside
	 * getExtAttribute), then the first element with that name whatever its tag. Example: <a
	 * process="2">x</a><a>y</a> gives x for key "2" and y for key "3".
	 */
	public String getCurrentExtAttribute(String key) {

		String result = null;
		if (this.curProcessKey != null) {
			result = this.getExtAttribute(key, this.curProcessKey);
		}

		if (result == null) {
			result = this.overAllExtAttribute(key);
		}
		return result;
	}

	/**
	 * Reads group records from ext_attributes without filtering on process tags.
	 */
	public ArrayList<GroupRecord> getExtAttributeGroupArray(String key) {
		return DomNodeOperation.getGroupArray(this.extAttrs, key);
	}

	/**
	 * 得到ext_attributes中第一个名为key的节点值，不区分process属性
	 * 
	 * @param key
	 * @return the specify node value
	 */

	private String overAllExtAttribute(String key) {
		// Returns the value of the first matching element's first child, or null when that element
		// is empty or no element matches.
		String temp = null;
		if (this.extAttrs == null || key == null) {
			return null;
		}
		Node nd = this.extAttrs.getFirstChild();

		while (nd != null) {

			if (key.equals(nd.getNodeName())) {
				if (nd.getFirstChild() != null) {
					temp = nd.getFirstChild().getNodeValue();
				}
				return temp;
			}
			nd = nd.getNextSibling();
		}

		return temp;
	}

	/**
	 * Shared by the tagged and untagged lookups; the cast to Element assumes that children named
	 * key are elements.
	 */
	private String getExtAttribute(String key, String process) {
		String temp = null;
		if (this.extAttrs == null || key == null) {
			return null;
		}
		if (process != null && !"".equals(process)) {

			Node nd = this.extAttrs.getFirstChild();
			// 找到name节点
			while (nd != null) {

				if (key.equals(nd.getNodeName())
						&& process.equals(((Element) nd)
								.getAttribute("process"))) {
					if (nd.getFirstChild() != null) {
						temp = nd.getFirstChild().getNodeValue();
					}
					return temp;
				}
				nd = nd.getNextSibling();
			}
		}
		// DOM getAttribute returns an empty string for a missing attribute, so the empty-string
		// test is what catches untagged elements here.
		Node nd = this.extAttrs.getFirstChild();
		// 找到name节点
		while (nd != null) {

			if (key.equals(nd.getNodeName())
					&& (((Element) nd).getAttribute("process") == null || "".equals(((Element) nd)
							.getAttribute("process")))) {
				if (nd.getFirstChild() != null) {
					temp = nd.getFirstChild().getNodeValue();
				}
				return temp;
			}

			nd = nd.getNextSibling();
		}

		return temp;
	}

	/**
	 * 得到请求参数值，例如：<br>
	 * ......................<br>
	 * <Service_Body> <br>
	 * ...................<br>
	 * <request> <br>
	 * ...................<br>
	 * <requestlist1>test1</requestlist1><br>
	 * <requestlist2>test2</requestlist2><br>
	 * ...................<br>
	 * </request> <br>
	 * ...................<br>
	 * </Service_Body> <br>
	 * ...................<br>
	 * 
	 * @param key
	 * @return the specify node value
	 */

	public String getRequestParameter(String key) {
		// Reads from request in every mode; returns whatever getChildValueByName yields for a
		// missing name.
		return DomNodeOperation.getChildValueByName(this.request, key);
	}

	/**
	 * 得到返回参数值，例如：<br>
	 * ......................<br>
	 * <Service_Body> <br>
	 * ...................<br>
	 * <response> <br>
	 * ...................<br>
	 * <responselist1>test1</responselist1><br>
	 * <responselist2>test2</responselist2><br>
	 * ...................<br>
	 * </response> <br>
	 * ...................<br>
	 * </Service_Body> <br>
	 * ...................<br>
	 * 
	 * @param key
	 * @return the specify node value
	 */

	public String getResponseParameter(String key) {
		// Mirrors setResponseParameter: the shared response when no process key is set, otherwise
		// curResponse.
		if (this.curProcessKey == null) {
			return DomNodeOperation.getChildValueByName(this.response, key);
		}
		return DomNodeOperation.getChildValueByName(this.curResponse, key);
	}

	/**
	 * write data into byte array from MsgObject object
	 * 
	 * @return byte array
	 * @throws Exception
	 */

	public byte[] write2Bytes() throws Exception {
		// Serializes the whole document with Xerces XMLSerializer; toString decodes the result as
		// UTF-8.
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		OutputFormat format = new OutputFormat(this.document);

		// Line width 0 turns off line wrapping, and the indent settings below keep the output on
		// one line with no added whitespace.
		format.setLineWidth(0);

		format.setIndenting(false);

		format.setIndent(0);

		XMLSerializer serializer = new XMLSerializer(os, format);

		serializer.serialize(this.document);

		byte[] outbytes = os.toByteArray();
		format = null;
		os.close();

		return outbytes;
	}

	/**
	 * Reads directly under curProcess whatever curProcessKey holds; in back-end mode this is the
	 * same node getServiceResponse uses.
	 */
	public String getCurrentProcessProperty(String key) {
		return DomNodeOperation.getChildValueByName(this.curProcess, key);
	}

	public void setCurrentProcessProperty(String key, String value) {
		DomNodeOperation.setChildValueByName(this.document, this.curProcess,
				value, key);
	}

	/**
	 * These header setters and getters each target one fixed child element name of Service_Header.
	 */
	public void setServiceSN(String sn) {
		DomNodeOperation
				.setChildValueByName(this.document, this.header, sn, "service_sn");
	}

	public void setRequesterID(String id) {
		DomNodeOperation.setChildValueByName(this.document, this.header, id,
				"requester_id");
	}

	public void setChannelID(String id) {
		DomNodeOperation.setChildValueByName(this.document, this.header, id,
				"channel_id");
	}

	public void setTargetID(String targerid) {
		DomNodeOperation.setChildValueByName(this.document, this.header,
				targerid, "target_id");
	}

	public void setServiceDateTime(String datetime) {
		DomNodeOperation.setChildValueByName(this.document, this.header,
				datetime, "service_time");
	}

	public void setVersionID(String versionID) {
		DomNodeOperation.setChildValueByName(this.document, this.header,
				versionID, "version_id");
	}

	public String getServiceSN() {
		return DomNodeOperation.getChildValueByName(this.header, "service_sn");
	}

	public String getRequesterID() {
		return DomNodeOperation.getChildValueByName(this.header, "requester_id");
	}

	public String getChannelID() {
		return DomNodeOperation.getChildValueByName(this.header, "channel_id");
	}

	public String getTargetID() {
		return DomNodeOperation.getChildValueByName(this.header, "target_id");
	}

	public String getServiceDateTime() {
		return DomNodeOperation.getChildValueByName(this.header, "service_time");
	}

	public String getVersionID() {
		return DomNodeOperation.getChildValueByName(this.header, "version_id");
	}

	public void setBranchID(String branchID) {
		// set /Service/Service_Header/branch_id
		DomNodeOperation.setChildValueByName(this.document, this.header, branchID,
				"branch_id");
	}

	public void setBranchID(String sysID, String branchID) {
		// set /Service/Service_Header/branch_id@sys_id
		Properties attr = new Properties();
		// The branch_id element carries a sys_id attribute so getBranchID can pick the value for
		// one system.
		attr.setProperty("sys_id", sysID);
		DomNodeOperation.setChildValueByName(this.document, this.header,
				branchID, "branch_id", attr);
		attr.clear();
	}

	/**
	 * 获得BrachID
	 * 
	 * @param sysID
	 * @return BranchID
	 */
	public String getBranchID(String sysID) {
		// get the same sysID case
		Node ndTemp = this.header.getFirstChild();
		// The first pass looks for a branch_id whose sys_id equals sysID; the second takes a
		// branch_id for which getAttriByName gives null. Example: <branch_id
		// sys_id="A">1</branch_id><branch_id>9</branch_id> gives 1 for "A" and 9 for "B" or null.
		while (ndTemp != null) {
			if ("branch_id".equals(ndTemp.getNodeName())) {
				String attValue = DomNodeOperation.getAttriByName(ndTemp, "sys_id");
				if (sysID != null && attValue != null && sysID.equals(attValue)) {
					// A matching element without a text child is skipped, and the search continues
					// with later siblings.
					if (ndTemp.getFirstChild() != null) {
						return ndTemp.getFirstChild().getNodeValue();
					}
				}
			}
			ndTemp = ndTemp.getNextSibling();
		}
		// get the attValue==null case
		ndTemp = this.header.getFirstChild();
		while (ndTemp != null) {
			if ("branch_id".equals(ndTemp.getNodeName())) {
				String attValue = DomNodeOperation.getAttriByName(ndTemp, "sys_id");

				if (attValue == null) {
					if (ndTemp.getFirstChild() != null) {
						return ndTemp.getFirstChild().getNodeValue();
					}
				}
			}
			ndTemp = ndTemp.getNextSibling();
		}
		return null;
	}

	/**
	 * set Node /Service/Service_Body's child node which name is specify name<
	 * 
	 * @param key
	 * @param value
	 */
	public void setBodyAttribute(String key, String value) {
		// Writes a direct child of Service_Body, next to ext_attributes, request and response;
		// main uses it to add a cbodrequest element.
		DomNodeOperation.setChildValueByName(this.document, this.body, value,
				key);
	}

	public String getBodyAttribute(String key) {
		return DomNodeOperation.getChildValueByName(this.body, key);
	}

	/**
	 * return all the child node of Node /Service/Service_Body/request<br>
	 * There are two kind of nodes:<br>
	 * 
	 * One is single node, the other is group array node.<br>
	 * 例如：<br>
	 * single node：<h>request1 <br>
	 * 
	 * group array node：<br>
	 * <h><request> <br>
	 * ....................<br>
	 * <item id="item1"><br>
	 * ............<br>
	 * </item><br>
	 * <item id="item2"><br>
	 * ............<br>
	 * </item><br>
	 * ....................<br>
	 * </request><br>
	 * ....................<br>
	 * 
	 * @return request hashmap <k,v>
	 */
	public HashMap<String, String> getRequestHashMap() {
		// Keys and values follow getNodeToHashMap: element names and "name#attribute" entries.
		if (this.request == null) {
			return null;
		}
		return this.getNodeToHashMap(this.request);
	}

	/**
	 * <pre>
	 * return all the child node of Node /Service/Service_Body/response
	 * There are two kind of nodes:
	 * One is single node, the other is group array node.
	 * 例如：
	 * single node：
	 * <h>response1 
	 * 
	 * group array node：
	 * <response> 
	 * ....................
	 * &lt;item id=&quot;item1&quot;&gt;
	 * ............
	 * &lt;/item&gt;
	 * &lt;item id=&quot;item2&quot;&gt;
	 * ............
	 * &lt;/item&gt;
	 * ....................
	 * &lt;/response&gt;
	 * ....................
	 * </pre>
	 * 
	 * @return response hashmap <k,v>
	 */
	public HashMap<String, String> getResponseHashMap() {
		// 合并response和当前处理的response节点的子节点
		HashMap<String, String> hashmapR = null;
		HashMap<String, String> hashmapCR = null;
		// Both the shared response and the current process response are converted; either map may
		// be null before ServiceUtil.mergeHashMap combines them.
		if (this.response != null) {
			hashmapR = this.getNodeToHashMap(this.response);
		}
		if (this.curResponse != null) {
			hashmapCR = this.getNodeToHashMap(this.curResponse);
		}
		return ServiceUtil.mergeHashMap(hashmapR, hashmapCR);
	}

	/**
	 * return all the child node of Node /Service/Service_Body/ext_attaribute
	 * return a key:value node hashmap. Body中extattribut节点的子结点扩展属性<br>
	 * There are two kind of nodes:<br>
	 * 
	 * One is single node, the other is group array node.<br>
	 * 例如：<br>
	 * single node：<h>request1 <br>
	 * 
	 * group array node：<br>
	 * <h><request> <br>
	 * ....................<br>
	 * <item id="item1"><br>
	 * ............<br>
	 * </item><br>
	 * <item id="item2"><br>
	 * ............<br>
	 * </item><br>
	 * ....................<br>
	 * </request><br>
	 * ....................<br>
	 * 
	 * @return ext_attribute hashmap <k,v>
	 */
	public HashMap<String, String> getExtAttributeHashMap() {
		// Elements with the same name collapse to one key, with the later element overwriting, and
		// a process tag shows up as a "name#process" key.
		if (this.extAttrs == null) {
			return null;
		}
		return this.getNodeToHashMap(this.extAttrs);
	}

	/**
	 * <pre>
	 * 输入节点的名字将在response中此节点删除
	 *      Node /Service/Service_Body/response/[nodeName]
	 * </pre>
	 * 
	 * @param key
	 */

	public void delResponseChildNode(String key) {
		// The branch is chosen by whether curResponse is set, not by curProcessKey. i-- after
		// removal keeps the index right as the live child list shrinks.
		Node nd = null;
		if (this.curResponse != null) {
			NodeList nl = this.curResponse.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				nd = nl.item(i);
				if (nd != null) {
					if (nd.getNodeName().equals(key)) {
						this.curResponse.removeChild(nd);
						i--;
					}
				}
			}
		} else {
			NodeList nl = this.response.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				nd = nl.item(i);
				if (nd != null) {
					if (nd.getNodeName().equals(key)) {
						this.response.removeChild(nd);
						i--;
					}
				}
			}
		}
	}

	/**
	 * 取得Service_Body下面的/Service/Service_Body/request节点，用于查找其下的group节点
	 * 
	 * @param key
	 *            group节点的名字
	 * @return 同名复杂节点数组
	 */
	public ArrayList<GroupRecord> getRequestGroupArray(String key) {
		return DomNodeOperation.getGroupArray(this.request, key);
	}

	/**
	 * 取得Service_Body下面的/Service/Service_Body/response节点，用于查找其下的group节点
	 * 
	 * @param key
	 *            complex类型节点的名字
	 * @return complex类型节点数组
	 */
	public ArrayList<GroupRecord> getResponseGroupArray(String key) {
		// Group records under curResponse take priority; the shared response is searched only when
		// that gives null or an empty list.
		ArrayList<GroupRecord> al = null;
		if (this.curResponse != null) {
			al = DomNodeOperation.getGroupArray(this.curResponse, key);
		}
		if (al != null && al.size() > 0) {
			return al;
		}
		return DomNodeOperation.getGroupArray(this.response, key);
	}

	/**
	 * 给后台用来设置给前台的参数，按TIPS方式处理
	 * 
	 * @param key
	 * @param values
	 */
	public void setRequestGroupArrayParametersForTIPS(String key,
			ArrayList<GroupRecord> values) {
		// Uses the TIPS variant of group writing on request, with no attributes and no process
		// tag.
		DomNodeOperation.setGroupArrayForTIPS(this.document, this.request, key,
				values, null, null);
	}

	/**
	 * 给前台用来设置给后台的参数
	 * 
	 * @param key
	 * @param values
	 */
	public void setRequestGroupArrayParameters(String key,
			ArrayList<GroupRecord> values) {
		DomNodeOperation.setGroupArray(this.document, this.request, key, values,
				null, null);
	}

	/**
	 * 给前台用来设置给后台的参数，填写后放置在/Service/service_body/response下
	 * 
	 * @param key
	 *            complex类型节点属性
	 * @param values
	 *            complex类型节点数组
	 */
	public void setResponseGroupArray(String key, ArrayList<GroupRecord> values) {
		// Writes to curResponse when it exists and to the shared response otherwise.
		if (this.curResponse != null) {
			DomNodeOperation.setGroupArray(this.document, this.curResponse, key,
					values, null, null);
		} else {
			DomNodeOperation.setGroupArray(this.document, this.response, key,
					values, null, null);
		}
	}

	/**
	 * 设置扩展属性集合
	 * 
	 * @param key
	 *            的名
	 * @param values
	 *            的值集合
	 */
	public void setExtAttributeGroupArray(String key,
			ArrayList<GroupRecord> values) {
		// Passes curProcessKey as the last argument, whereas the request and response group
		// writers pass null there.
		DomNodeOperation.setGroupArray(this.document, this.extAttrs, key, values,
				null, this.curProcessKey);
	}

	public void updateExtAttributeGroupArray(String key,
			ArrayList<GroupRecord> values) {
		// The existing group named key is removed first, so the write replaces the group instead
		// of adding to it.
		DomNodeOperation.removeGroupArray(this.extAttrs, key);
		DomNodeOperation.setGroupArray(this.document, this.extAttrs, key, values,
				null, this.curProcessKey);
	}

	public void updateRequestGroupArray(String key, ArrayList<GroupRecord> values) {
		DomNodeOperation.removeGroupArray(this.request, key);
		DomNodeOperation.setGroupArray(this.document, this.request, key, values,
				null, null);
	}

	public void updateResponseGroupArray(String key,
			ArrayList<GroupRecord> values) {
		// Works on curResponse only, with no fallback to the shared response as
		// setResponseGroupArray has.
		DomNodeOperation.removeGroupArray(this.curResponse, key);
		DomNodeOperation.setGroupArray(this.document, this.curResponse, key,
				values, null, null);
	}

	/**
	 * Demo entry point: runs two XPath queries over a sample file, builds a front-end message,
	 * moves response values into request, adds arrays and group records, prints the XML, and
	 * checks the bytes for a cbodrequest tag.
	 */
	public static void main(String[] argv) throws Exception {

		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		domFactory.setNamespaceAware(true); // never forget this!
		DocumentBuilder builder = domFactory.newDocumentBuilder();
		Document doc = builder.parse("C:\\cbodfastchannel.xml");

		XPathFactory factory = XPathFactory.newInstance();
		XPath xpath = factory.newXPath();
		XPathExpression expr = xpath.compile("//cbodrequest/text()");

		Object result = expr.evaluate(doc, XPathConstants.NODESET);
		NodeList nodes = (NodeList) result;
		for (int i = 0; i < nodes.getLength(); i++) {
			System.out
					.println("=========================================");
			System.out.println(nodes.item(i).getNodeValue());
			System.out
					.println("=========================================");
		}

		expr = xpath.compile("//cbodrequest");

		result = expr.evaluate(doc, XPathConstants.NODESET);
		nodes = (NodeList) result;
		for (int i = 0; i < nodes.getLength(); i++) {
			System.out
					.println("=========================================");
			System.out.println(nodes.item(i).getNodeName());
			System.out
					.println("=========================================");
		}

		String ss = "AAAAAAAAA";

		// substring with equal start and end yields an empty string, so an empty line is printed.
		System.out.println(ss.substring(2, 2));
		MsgObject mo = new MsgObject(0);

		mo = null;

		ss = "2222";
		ss = ss.substring(0, 0);
		mo = new MsgObject(0);
		mo.setResponseParameter("AA", "1234");
		mo.setResponseParameter("BB", "1234");
		mo.setRequestParameter("AA", "123456");
		// Moves response AA and BB into request. AA replaces the existing request AA, so request
		// ends with AA=1234 and BB=1234, and response is empty.
		mo.retrieveRespNodeFromReqNode();
		mo.setServiceID("00010000110302");
		mo.setHeaderAttribute("attr", "111");
		ArrayList<String> a1 = new ArrayList<String>();
		a1.add("aa");
		a1.add("bb");
		a1.add("cc");
		// Appends three test2 elements under request, one per list value.
		mo.setRequestArrayParameters("test2", a1);

		System.out.println("mo:" + new String(mo.write2Bytes(), "UTF-8"));
		GroupRecord gr = new GroupRecord();
		gr.setValue("sub01", "1000");
		gr.setValue("sub02", "3000");
		gr.setValue("sub02", "2000");
		ArrayList<GroupRecord> b2 = new ArrayList<GroupRecord>();
		GroupRecord subgr = new GroupRecord();
		subgr.setName("YANHAO");
		subgr.setValue("subsub01", "6000");
		subgr.setValue("subsub02", "7000");
		b2.add(subgr);
		gr.setSubGroups("ccc", b2);
		gr.setSubGroups("ccc", b2);

		ArrayList<GroupRecord> a2 = new ArrayList<GroupRecord>();
		a2.add(gr);
		a2.add(gr);
		a2.add(gr);
		mo.setRequestGroupArrayParameters("abb", a2);
		mo.setBodyAttribute("cbodrequest", "GGG");
		System.out.println("mo:" + new String(mo.write2Bytes(), "UTF-8"));

		String tag = "cbodrequest";
		// The serialized bytes contain the tag because setBodyAttribute added a cbodrequest
		// element to the body.
		if (ByteBufferUtil.bytesInclude(mo.write2Bytes(), tag.getBytes())) {
			System.out.println("CBDOFASTCHANNEL");
		} else {
			System.out.println("NON-CBDOFASTCHANNEL");
		}
	}

	/**
	 * toString
	 */
	@Override
	public String toString() {
		// If serialization fails, the default Object string is returned instead of throwing.
		try {
			byte[] bs = this.write2Bytes();
			String s = new String(bs, "UTF-8");
			return s;
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * 创建一个新的标准报文实例
	 * 
	 * @param mo
	 */
	public void createNewStdReqMO(MsgObject mo) {
		// Copies mo's header simple children, ext_attributes and request onto this instance's
		// matching nodes; this document is passed so that new nodes belong to it.
		DomNodeOperation.copySimpleNode(this.document, getHeaderNode(), mo
				.getHeaderNode());
		DomNodeOperation.copyNode(this.document, getExtAttrsNode(), mo
				.getExtAttrsNode());
		DomNodeOperation.copyNode(this.document, getRequestNode(), mo
				.getRequestNode());
	}

	/**
	 * copy另一个标准报文实例中的应答节点和扩展节点
	 * 
	 * @param mo
	 */
	public void copyFromStdRespMO(MsgObject mo) {
		// The target is this instance's current response and the source is mo's shared response
		// node.
		DomNodeOperation.copyNode(this.document, getExtAttrsNode(), mo
				.getExtAttrsNode());
		DomNodeOperation.copyNode(this.document, getCurrentResponseNode(), mo
				.getResponseNode());

		// copy irm/frontstub 提交上来的应答值
		setServiceResponse("status", mo.getServiceResponse("status"));
		setServiceResponse("code", mo.getServiceResponse("code"));
		setServiceResponse("desc", mo.getServiceResponse("desc"));
		// 让下层放置的节点能够传递上来
		setServiceResponse("requester_code", mo
				.getServiceResponse("requester_code"));
		setServiceResponse("requester_desc", mo
				.getServiceResponse("requester_desc"));
	}

	/**
	 * <pre>
	 * copy另一个标准报文实例中的应答节点和扩展节点
	 * 应答节点按TIPS方式复制
	 * </pre>
	 * 
	 * @param mo
	 */
	public void copyFromStdRespMOForTips(MsgObject mo) {
		DomNodeOperation.copyNode(this.document, getExtAttrsNode(), mo
				.getExtAttrsNode());
		// Same as copyFromStdRespMO, except that the response children are copied with
		// copyNodeForTips.
		DomNodeOperation.copyNodeForTips(this.document, getCurrentResponseNode(),
				mo.getResponseNode());

		// copy irm/frontstub 提交上来的应答值
		setServiceResponse("status", mo.getServiceResponse("status"));
		setServiceResponse("code", mo.getServiceResponse("code"));
		setServiceResponse("desc", mo.getServiceResponse("desc"));
		// 让下层放置的节点能够传递上来
		setServiceResponse("requester_code", mo
				.getServiceResponse("requester_code"));
		setServiceResponse("requester_desc", mo
				.getServiceResponse("requester_desc"));
	}

	/**
	 * 删除头节点的下级节点
	 * 
	 * @param nodeName
	 */
	public void removeHeaderNode(String nodeName) {
		// Only the first header child with that name is removed.
		Element node = (Element) DomNodeOperation.getChildByName(this.header,
				nodeName);
		if (node != null) {
			this.header.removeChild(node);
		}
	}

	/**
	 * 从request和response中获取设置的控件的值
	 * 
	 * @return 控件ID到值的映射
	 */
	public HashMap<String, String> getFormValue() {
		// Collects FORM elements' ID attribute and text from request, then response, then
		// curResponse. Later puts overwrite earlier ones, so for ID x with "1" in request and "2"
		// in curResponse the result is x=2. request must be set.
		HashMap<String, String> hs = new HashMap<String, String>();
		Node ndTemp = this.request.getFirstChild();
		String strValue = null, strSys = null;
		while (ndTemp != null) {
			if ("FORM".equals(ndTemp.getNodeName())
					&& ndTemp.getFirstChild() != null) {
				strValue = ndTemp.getFirstChild().getNodeValue();
				strSys = DomNodeOperation.getAttriByName(ndTemp, "ID");
				hs.put(strSys, strValue);
			}
			ndTemp = ndTemp.getNextSibling();
		}
		if (this.response != null) {
			ndTemp = this.response.getFirstChild();
			while (ndTemp != null) {
				if ("FORM".equals(ndTemp.getNodeName())
						&& ndTemp.getFirstChild() != null) {
					strValue = ndTemp.getFirstChild().getNodeValue();
					strSys = DomNodeOperation.getAttriByName(ndTemp, "ID");
					hs.put(strSys, strValue);
				}
				ndTemp = ndTemp.getNextSibling();
			}
		}

		if (this.curResponse != null) {
			ndTemp = this.curResponse.getFirstChild();
			while (ndTemp != null) {
				if ("FORM".equals(ndTemp.getNodeName())
						&& ndTemp.getFirstChild() != null) {
					strValue = ndTemp.getFirstChild().getNodeValue();
					strSys = DomNodeOperation.getAttriByName(ndTemp, "ID");
					hs.put(strSys, strValue);
				}
				ndTemp = ndTemp.getNextSibling();
			}
		}
		return hs;
	}

	/**
	 * <pre>
	 * 将response和当前process中的节点放置到request中,
	 * 如果request中有相同节点则覆盖参数
	 * </pre>
	 */
	public void retrieveRespNodeFromReqNode() {
		Node nnd;
		// Each response child, text nodes included, is detached and moved into request.
		// removeChild returns the detached node, which is either appended or put in place of the
		// first request child with the same name.
		while (this.response != null && this.response.hasChildNodes()) {
			Node tempNode = this.response.removeChild(this.response
					.getChildNodes().item(0));
			nnd = DomNodeOperation.getChildByName(this.request, tempNode
					.getNodeName());
			if (nnd == null) {
				this.request.appendChild(tempNode);
			} else {
				this.request.replaceChild(tempNode, nnd);
			}
		}
		// The current process's children are moved the same way, so both the response and the
		// process element end up empty.
		while (this.curProcess != null && this.curProcess.hasChildNodes()) {
			Node tempNode = this.curProcess.removeChild(this.curProcess
					.getChildNodes().item(0));

			nnd = DomNodeOperation.getChildByName(this.request, tempNode
					.getNodeName());
			if (nnd == null) {
				this.request.appendChild(tempNode);
			} else {
				this.request.replaceChild(tempNode, nnd);
			}
		}
	}

	/**
	 * 返回头节点的节点属性
	 * 
	 * @param key
	 * @param attributeName
	 * @return 属性值
	 */
	public String getHeaderAttribute(String key, String attributeName) {
		// Reads an attribute of the first header child named key.
		Node node = DomNodeOperation.getChildByName(this.header, key);
		return DomNodeOperation.getAttriByName(node, attributeName);
	}

	/**
	 * <pre>
	 * 存放同名数组节点，每个值生成一个名为key的request子节点
	 * </pre>
	 * 
	 * @param key
	 * @param values
	 * @throws Exception
	 */
	public void setRequestArrayParameters(String key, ArrayList<String> values)
			throws Exception {
		Element me;
		Text text;
		int i;
		// Appends one element per value without removing existing ones; an empty list adds
		// nothing.
		for (i = 0; i < values.size(); i++) {
			me = this.document.createElement(key);
			text = this.document.createTextNode(values.get(i).toString());
			me.appendChild(text);
			this.request.appendChild(me);
		}
	}

	/*
	 * 将Node节点的直接子元素转换为Hashmap元素: 属性的key为"节点名#属性名",value是属性值;
	 * 节点的key为节点名,value是第一个子节点的值,没有子节点为null
	 */
	private HashMap<String, String> getNodeToHashMap(Node node) {
		// Example: <a x="1">v</a> maps to {"a#x":"1","a":"v"}. Only element children count, and an
		// element whose first child is not text maps to that child's node value, which is null for
		// an element.
		if (node == null) {
			return null;
		}
		HashMap<String, String> hashmap = new HashMap<String, String>();
		Node sTemp;

		// 取得body的所有子节点的内容，加入到字段属性表中
		if (node.hasChildNodes()) {
			for (sTemp = node.getFirstChild(); sTemp != null; sTemp = sTemp
					.getNextSibling()) {
				if (!(sTemp instanceof Element)) {
					continue;
				}
				String sNodeName = sTemp.getNodeName();

				if (sTemp.hasAttributes()) {
					NamedNodeMap attr = sTemp.getAttributes();
					if (attr != null) {
						for (int i = 0; i < attr.getLength(); i++) {
							String sAttrName = attr.item(i).getNodeName();
							String sAttrValue = attr.item(i).getNodeValue();
							hashmap.put(sNodeName + "#" + sAttrName, sAttrValue);
						}
					}
				}

				String sNodeValue = null;
				if (sTemp.getFirstChild() != null) {
					sNodeValue = sTemp.getFirstChild().getNodeValue();
				}
				hashmap.put(sNodeName, sNodeValue);
			}
			return hashmap;
		}
		return hashmap;
	}

	private Node getExtAttrs() {
		return this.extAttrs;
	}

	/**
	 * Appends mo's first-level ext attribute name/value pairs to this body's ext_attributes
	 * element without replacing existing ones; attribute entries are dropped, and the order
	 * follows HashMap iteration.
	 */
	public void setExtAttrs(MsgObject mo) {
		Node temp = mo.getExtAttrs();
		if (temp == null)
			return;
		HashMap<String, String> hs;
		Node nd = DomNodeOperation.getChildByName(this.body, "ext_attributes");
		hs = this.getNodeToHashMap(temp);
		this.getHashMapToNode(hs, nd);
	}

	/**
	 * it.remove() empties the map passed in, so the caller's map is empty afterwards; keys
	 * containing "#" are discarded rather than turned into attributes.
	 */
	private void getHashMapToNode(HashMap<String, String> hm, Node nodename) {
		Node nnd;
		Text text;
		String value;
		for (Iterator<String> it = hm.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			// 只取一级子节点设置 a,aaa 一级子节点;a#aaa:bbb 属性
			if (key.indexOf("#") < 0) {
				value = hm.get(key);
				nnd = this.document.createElement(key);
				text = this.document.createTextNode(value);
				nnd.appendChild(text);
				nodename.appendChild(nnd);
			}
			it.remove();
		}

	}

	/**
	 * Builds a new element named nodeName in this document but does not attach it; like the
	 * private overload, it empties hm.
	 */
	public Node getHashMapToNode(HashMap<String, String> hm, String nodeName) {
		Node nd;
		nd = this.document.createElement(nodeName);
		Text text;

		for (Iterator<String> it = hm.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			if (key.indexOf("#") < 0) {
				String value = hm.get(key);
				Node nnd = this.document.createElement(key);
				text = this.document.createTextNode(value);
				nnd.appendChild(text);
				nd.appendChild(nnd);
			}
			it.remove();
		}
		return nd;

	}

	public HashMap<String, String> getExtAttributeHashMap1() {
		if (this.extAttrs == null) {
			return null;
		}
		// Unlike getExtAttributeHashMap, attributes are not included, only element name to first
		// child value.
		return this.getNodeToHashMap1(this.extAttrs);
	}

	/*
	 * get Request HashMap1<K: Node Name,V: Node Value>
	 */
	public HashMap<String, String> getRequestHashMap1() {
		if (this.request == null) {
			return null;
		}
		return this.getNodeToHashMap1(this.request);
	}

	/*
	 * get response HashMap1<K: Node Name,V: Node Value>
	 */
	public HashMap<String, String> getResponseHashMap1() {
		HashMap<String, String> hashmapR = null;
		HashMap<String, String> hashmapCR = null;
		if (this.response != null) {
			hashmapR = this.getNodeToHashMap1(this.response);
		}

		if (this.curResponse != null) {
			hashmapCR = this.getNodeToHashMap1(this.curResponse);
		}

		// Same merge as getResponseHashMap, but without "name#attribute" entries.
		return ServiceUtil.mergeHashMap(hashmapR, hashmapCR);
	}

	/*
	 * get Service header HashMap1<K: Node Name,V: Node Value>
	 */
	public HashMap<String, String> getServiceHeaderHashMap1() {
		if (this.header == null) {
			return null;
		}
		// Covers direct header children, such as service_id and branch_id, but not the nested
		// service_response or processes values.
		return this.getNodeToHashMap1(this.header);
	}

	/*
	 * get nodes' HashMap1<K: Node Name,V: Node Value>
	 */
	private HashMap<String, String> getNodeToHashMap1(Node node) {
		// Same walk as getNodeToHashMap without the attribute entries, so duplicates still
		// collapse to the last element.
		if (node == null) {
			return null;
		}
		HashMap<String, String> hashmap = new HashMap<String, String>();
		Node sTemp;

		// 取得node的所有子节点的内容，加入到字段属性表中
		if (node.hasChildNodes()) {
			for (sTemp = node.getFirstChild(); sTemp != null; sTemp = sTemp
					.getNextSibling()) {
				if (!(sTemp instanceof Element)) {
					continue;
				}
				String sNodeName = sTemp.getNodeName();
				String sNodeValue = null;
				if (sTemp.getFirstChild() != null) {
					sNodeValue = sTemp.getFirstChild().getNodeValue();
				}
				hashmap.put(sNodeName, sNodeValue);
			}
			return hashmap;
		}
		return hashmap;
	}

	/**
	 * <pre>
	 * 在/Service/Service_Body/response或者当前处理的response节点下，
	 * 查找名为key且带有指定属性的子节点，返回其值，找不到返回null；
	 * 例如：
	 * 		msgOutput.getResponseParameterByAttrs("vehicle_type",attrs);
	 * </pre>
	 * 
	 * @param key
	 * @param attrs
	 * @return 节点值
	 */
	public String getResponseParameterByAttrs(String key, Properties attrs) {
		// The node is chosen by curProcessKey; getChildByNameAndAttr matches both the name and the
		// given attributes.
		Node node;
		if (this.curProcessKey == null) {
			node = DomNodeOperation.getChildByNameAndAttr(this.response, key,
					attrs);
		} else {
			node = DomNodeOperation.getChildByNameAndAttr(this.curResponse, key,
					attrs);
		}
		if (node == null) {
			return null;
		} else {
			return DomNodeOperation.getValue(node);
		}
	}

	/**
	 * Unlike getResponseParameterByAttrs, the node is chosen by whether curResponse is set.
	 */
	public void delResponseChildNodeByAttrs(String key, Properties attrs) {
		Node nd = null;
		// 当前处理的response节点存在时在其中查找，否则在service_body/response节点查找
		if (this.curResponse != null) {
			nd = DomNodeOperation.getChildByNameAndAttr(this.curResponse, key,
					attrs);
			this.curResponse.removeChild(nd);
		} else {
			nd = DomNodeOperation.getChildByNameAndAttr(this.response, key, attrs);
			this.response.removeChild(nd);
		}
	}

	/**
	 * cbodrequest and the other fast-channel nodes are set only by paserFastChannel; the other
	 * constructors leave them null.
	 */
	public String getCbodRequest() {
		return DomNodeOperation.getValue(this.cbodRequest);
	}

	public void setCbodRequest(String value) {
		DomNodeOperation.setValue(this.document, this.cbodRequest, value);
	}

	public void setCbodResponse(String value) {
		DomNodeOperation.setValue(this.document, this.cbodResponse, value);
	}

	public String getMidRequest() {
		return DomNodeOperation.getValue(this.midRequest);
	}

	public void setMidRequest(String value) {
		DomNodeOperation.setValue(this.document, this.midRequest, value);
	}

	public void setMidResponse(String value) {
		DomNodeOperation.setValue(this.document, this.midResponse, value);
	}

	/**
	 * <pre>
	 * 给后台用来设置返回复合节点并带上属性，填写后放置在/Service/Service_Body/response或者当前处理的response
	 * 下
	 * 例如：
	 * xxxxpayInfo       attritube="COST"
	 *      card_no=222222222 
	 *      amount=NULL
	 *      month=NULL
	 *      account=NULL
	 *      ......
	 *  xxxxpayInfo
	 *      card_no=222222222 
	 *      amount=NULL
	 *      month=NULL
	 *      account=NULL
	 *  xxxxpayInfo
	 * </pre>
	 * 
	 * @param key
	 * @param values
	 * @param attrs
	 */
	public void setResponseGroupArray(String key,
			ArrayList<GroupRecord> values, Properties attrs) {
		// 判断当前处理的response节点是否存在
		if (this.curResponse != null) {
			// Same routing as the two-argument overload, with attrs passed on so each group
			// element carries them.
			DomNodeOperation.setGroupArray(this.document, this.curResponse, key,
					values, attrs, null);
		} else {
			DomNodeOperation.setGroupArray(this.document, this.response, key,
					values, attrs, null);
		}
	}

	/**
	 * Deep copies of each response child are appended to request with no name matching, unlike
	 * retrieveRespNodeFromReqNode. Then the whole response element is removed from the body and
	 * the field is cleared.
	 */
	public void moveResponseToRequest() {
		NodeList nl = this.response.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node nd = nl.item(i);
			this.request.appendChild(nd.cloneNode(true));
			nd = null;
		}
		this.body.removeChild(this.response);
		this.response = null;
	}

	/**
	 * 删除/Service/Service_Header节点的某个属性名称
	 * 
	 * @param AtttributeName
	 */
	public void removeServiceHeadAttribute(String AtttributeName) {
		// Removes an XML attribute of the Service_Header element, which is found from root by name
		// instead of through the header field.
		Element header = (Element) DomNodeOperation.getChildByName(this.root,
				"Service_Header");
		header.removeAttribute(AtttributeName);
	}

	/**
	 * 删除Service_Body下extAttrs节点
	 * 
	 * @param nodeName
	 */
	public void removeExtAttributes(String nodeName) {
		// Only the first ext_attributes child with that name is removed.
		Element node = (Element) DomNodeOperation.getChildByName(this.extAttrs,
				nodeName);
		if (node != null) {
			this.extAttrs.removeChild(node);
		}
	}

	/**
	 * 删除/Service/Service_Body下request的单个节点如keepaccount=1，account=XXXX
	 * 
	 * @param nodeName
	 */
	public void removeRequestSingleNode(String nodeName) {
		// Only the first request child with that name is removed; same-named siblings stay.
		Element node = (Element) DomNodeOperation.getChildByName(this.request,
				nodeName);
		if (node != null) {
			this.request.removeChild(node);
		}
	}

	/**
	 * 删除全局处理节点/Service/Service_Body/response的属性值
	 * 
	 * @param AtttributeName
	 */
	public void removeResponseAttribute(String AtttributeName) {
		// Removes an attribute of the response element itself: the shared one in front-end mode,
		// curResponse in back-end mode.
		Element temp = null;
		if (this.curProcessKey == null) {
			temp = (Element) this.response;
		} else {
			temp = (Element) this.curResponse;
		}
		if (temp != null) {
			temp.removeAttribute(AtttributeName);
		}
	}

	/**
	 * 删除/Service/Service_Body/response节点下某节点的属性值
	 * 
	 * @param key
	 * @param AtttributeName
	 */
	public void removeResponseParameterAttribute(String key,
			String AtttributeName) {
		// Targets the first child named key in the mode's response node and removes one attribute
		// from it.
		Element temp = null;
		if (this.curProcessKey == null) {
			temp = (Element) DomNodeOperation.getChildByName(this.response, key);
		} else {
			temp = (Element) DomNodeOperation.getChildByName(this.curResponse,
					key);
		}
		if (temp != null) {
			temp.removeAttribute(AtttributeName);
		}
	}

	/**
	 * 删除Service_Body下Response下的节点
	 * 
	 * @param key
	 */
	public void removeResponseParameter(String key) {
		// Always uses the shared response whatever mode is set, and removes only the first match.
		Node temp = null;
		if (this.response != null) {
			temp = (Element) DomNodeOperation.getChildByName(this.response, key);
			if (temp != null) {
				this.response.removeChild(temp);
			}
		}
	}

	/**
	 * Leaves every field unset so that clone can assign a document before parsing.
	 */
	private MsgObject() {

	}

	/**
	 * Deep-clones the DOM and then runs paserSR or paserSP on the copy. Because the document is
	 * already set, the paser walks the cloned tree, so the copy's node fields point into it and
	 * not into this tree.
	 */
	public MsgObject clone(int endType) throws Exception {
		MsgObject copy = new MsgObject();
		copy.document = (Document) this.document.cloneNode(true);

		if (endType == MsgObject.initSR) {
			copy.paserSR();
		} else {
			if (endType == MsgObject.initSP) {
				copy.paserSP();
			} else {
				throw new EsbException("E000A310", "- initPara参数非法");
			}
		}
		return copy;
	}

	/**
	 * 删除response节点下单复合数组中某些数据
	 * 
	 * @param groupName
	 * @param attrs
	 * @throws EsbException
	 */
	public void removeResponseGroupRecord(String groupName, Properties attrs)
			throws EsbException {
		// Null or empty attrs return at once, so this overload never removes a whole group.
		if (attrs == null || attrs.size() <= 0) {
			return;
		}
		DomNodeOperation.removeGroupArray(this.response, groupName, attrs);
	}

	public void removeExtGroupRecord(String groupName) throws EsbException {
		DomNodeOperation.removeGroupArray(this.extAttrs, groupName);
	}

	/**
	 * 删除response节点下跟Array相关的数据
	 * 
	 * @param groupName
	 * @throws EsbException
	 */
	public void removeResponseGroupRecord(String groupName)
			throws EsbException {
		// When the response field is null, the body's children are scanned and the last element
		// named response is adopted and kept in the field.
		if (this.response == null) {
			NodeList sub_messageItems = this.body.getChildNodes();// 获得body的子节点
			int sub_item_number = sub_messageItems.getLength();
			for (int j = 0; j < sub_item_number; j++) {
				Node nChild = sub_messageItems.item(j);
				if ("response" == nChild.getNodeName()) {
					this.response = nChild;
				}
			}
		}
		DomNodeOperation.removeGroupArray(this.response, groupName);

	}

	public void removeRequestGroupRecord(String groupName) throws EsbException {
		DomNodeOperation.removeGroupArray(this.request, groupName);
	}

	public ArrayList<GroupRecord> getRequestGroupRecord(String groupName) {
		return DomNodeOperation.getGroupArray(this.request, groupName);
	}

	public ArrayList<GroupRecord> getResponseAsGroupRecord() {
		// Reads every response element under Service_Body as a group, including per-process ones.
		return DomNodeOperation.getGroupArray(this.body, "response");
	}

	public ArrayList<GroupRecord> getRequestAsGroupRecord() {
		return DomNodeOperation.getGroupArray(this.body, "request");
	}

	public void removeResponseNode() {
		// Detaches the shared response from the body; the response field still refers to the
		// detached element.
		if (this.response != null && this.body != null) {
			this.body.removeChild(this.response);
		}
	}

	/**
	 * 删除response节点下值为Null的元素节点数据
	 * 
	 * @param key
	 */
	public void removeNullResponseParameter(String key) {
		ArrayList<Node> list = null;
		// getChildListByName returns an ArrayList, so removing nodes from the tree does not shift
		// the loop's indices.
		if (this.curProcessKey == null) {
			list = DomNodeOperation.getChildListByName(this.response, key);
			if (list == null) {
				return;
			}
			for (int i = 0; i < list.size(); i++) {
				Node node = list.get(i);
				if (DomNodeOperation.getValue(node) == null) {
					this.response.removeChild(node);
				}
			}
		} else {
			list = DomNodeOperation.getChildListByName(this.curResponse, key);
			if (list == null) {
				return;
			}
			for (int i = 0; i < list.size(); i++) {
				Node node = list.get(i);
				if (DomNodeOperation.getValue(node) == null) {
					this.curResponse.removeChild(node);
				}
			}
		}
	}

	public void filterCBODAmount(Node fbeginNode, ArrayList<String> list) {
		// 金额字段末位字符为p-y时，分别还原为数字0-9
		String flagnum = new String("pqrstuvwxy");
		// A null start node means the shared response. Children whose names are in the list are
		// rewritten, and the method recurses into all other children.
		if (fbeginNode == null) {
			fbeginNode = this.response;
		}
		if (fbeginNode == null || list == null) {
			return;
		}
		String money = null;
		String tmp1 = null;

		for (Node nd = fbeginNode.getFirstChild(); nd != null; nd = nd
				.getNextSibling()) {
			if (list.contains(nd.getNodeName())) {
				if (nd.getFirstChild() != null) {
					money = nd.getFirstChild().getNodeValue();

					if (money != null && money.length() != 0) {
						int fieldlength = money.length();
						// Only the last character is checked. Its index in flagnum becomes the
						// digit, so "12r" becomes "122" and "12.5y" becomes "12.59"; a last
						// character that is already a digit is left as it is.
						tmp1 = money.substring(fieldlength - 1, fieldlength);
						int position = flagnum.indexOf(tmp1);
						if (position != -1) {
							money = money.substring(0, fieldlength - 1)
									.concat(String.valueOf(position));
							nd.getFirstChild().setNodeValue(money);
						}
					}
				}
			} else {
				// 循环braches
				this.filterCBODAmount(nd, list);
			}
		}

	}

	public void copyReqFromMultiReq(MsgObject mo) {
		// Copies between this request element and this body's first multi_request child, using
		// this document to create nodes.
		Node multi_request = DomNodeOperation.getChildByName(this.body,
				"multi_request");
		DomNodeOperation.copyNode(this.document, this.request, multi_request);
	}

	public void copyFromStdRespMONotOverride(MsgObject mo) {
		// The target is curResponse when set and the shared response otherwise;
		// copyNodeNotOverride is used for the response children.
		DomNodeOperation.copyNode(this.document, getExtAttrsNode(), mo
				.getExtAttrsNode());
		DomNodeOperation.copyNodeNotOverride(this.document,
				this.curResponse != null ? getCurrentResponseNode()
						: getResponseNode(), mo.getResponseNode());

		// copy irm/frontstub 提交上来的应答值
		setServiceResponse("status", mo.getServiceResponse("status"));
		setServiceResponse("code", mo.getServiceResponse("code"));
		setServiceResponse("desc", mo.getServiceResponse("desc"));
		// 让下层放置的节点能够传递上来
		setServiceResponse("requester_code", mo
				.getServiceResponse("requester_code"));
		setServiceResponse("requester_desc", mo
				.getServiceResponse("requester_desc"));
	}

	public void setRequestGroupArrayParametersNotOverride(String key,
			ArrayList<GroupRecord> values) {
		// Request-side counterpart of the NotOverride copy, with no attributes and no process tag.
		DomNodeOperation.setGroupArrayNotOverride(this.document, this.request,
				key, values, null, null);
	}
}
