/*
 * Wraps a service message XML document in VTD-XML objects so callers can read and edit named
 * fields in its header, body, ext_attributes, request and response sections. A constructor builds
 * the document from a fixed skeleton, a byte array or a file, then parses it and points one
 * AutoPilot at each section node through an absolute XPath. Reads go through the VTDNav while
 * writes are queued in the XMLModifier, so the view seen by reads changes only after refreshVTD
 * writes the edits out, reparses them and rebinds every AutoPilot. When curProcessKey is set,
 * reads and writes aimed at the response switch to the process-specific header and response nodes.
 */
package com.framework.vtdmsg;

import com.framework.dommsg.GroupRecord;
import com.framework.exception.EsbException;
import com.util.ServiceUtil;
import com.ximpleware.AutoPilot;
import com.ximpleware.VTDGen;
import com.ximpleware.VTDNav;
import com.ximpleware.XMLModifier;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * Instances are not synchronized: every method shares the single VTDNav cursor and the field i, so
 * one object should be used by one thread at a time.
 */
public class VTDMsgObject {
	/**
	 * Mode selectors passed to the constructors: initSR builds or expects a message without
	 * processes, initSP one with a processes block and per-process responses; any other value
	 * makes a constructor throw.
	 */
	public static int initSR = 0;
	public static int initSP = 1;

	/**
	 * Raw document bytes. They are set by the skeleton and byte-array paths and by every
	 * refreshVTD, but not by the file constructor until the first refresh.
	 */
	private byte[] xmlBytes = null;
	private VTDGen vg = null;
	private VTDNav vn = null;
	/**
	 * Collects pending edits against vn. Nothing written here is seen through vn until refreshVTD
	 * outputs the edits and reparses them.
	 */
	private XMLModifier xm = null;
	private int i = 0;
	/**
	 * Id of the current process as text; null means no process mode, and most getters and setters
	 * branch on it to choose the servResponse/response nodes or the curProcess/curResponse nodes.
	 */
	private String curProcessKey = null;

	/**
	 * One AutoPilot per section. Each is both a cursor over its node and the source of its XPath
	 * string, which other methods read with getExprString and extend to reach child elements.
	 */
	private AutoPilot header = new AutoPilot();
	private AutoPilot processes = new AutoPilot();
	private AutoPilot servResponse = new AutoPilot();
	private AutoPilot curProcess = new AutoPilot();
	private AutoPilot body = new AutoPilot();
	private AutoPilot extAttrs = new AutoPilot();
	private AutoPilot request = new AutoPilot();
	private AutoPilot response = new AutoPilot();
	private AutoPilot curResponse = new AutoPilot();

	/**
	 * Getters hand out the shared AutoPilot objects themselves, so a caller that evaluates one
	 * moves the shared VTDNav cursor and leaves the pilot's iteration state changed.
	 */
	public AutoPilot getHeader() {
		return header;
	}

	public AutoPilot getServ_response() {
		return servResponse;
	}

	public AutoPilot getCur_process() {
		return curProcess;
	}

	public AutoPilot getBody() {
		return body;
	}

	public AutoPilot getExt_attr() {
		return extAttrs;
	}

	public AutoPilot getRequest() {
		return request;
	}

	public AutoPilot getResponse() {
		return response;
	}

	public AutoPilot getCur_response() {
		return curResponse;
	}

	/**
	 * 无报文初始化
	 * 
	 * @param initPara
	 *            报文初始化模式 单进程或多进程
	 * @throws Exception
	 */
	public VTDMsgObject(int initPara) throws Exception {
		// Only the values of initSR and initSP are accepted; for example 2 reaches the else branch
		// and throws E000A310.
		if (initPara == initSR) {
			initSR();
		} else if (initPara == initSP) {
			initSP();
		} else {
			throw new EsbException("E000A310", "-initPara参数非法", null);
		}
	}

	/**
	 * Builds an empty message with service_response, ext_attributes, request and response, parses
	 * it, and fixes each section AutoPilot on its node; no processes block is created, so
	 * curProcessKey stays null.
	 */
	private void initSR() throws Exception {

		StringBuffer initMsgObject = new StringBuffer();
		initMsgObject.append("<Service>\n");
		initMsgObject.append("\t<Service_Header>\n");
		initMsgObject.append("\t\t<service_response></service_response>\n");
		initMsgObject.append("\t</Service_Header>\n");
		initMsgObject.append("\t<Service_Body>\n");
		initMsgObject.append("\t\t<ext_attributes></ext_attributes>\n");
		initMsgObject.append("\t\t<request></request>\n");
		initMsgObject.append("\t\t<response></response>\n");
		initMsgObject.append("\t</Service_Body>\n");
		initMsgObject.append("</Service>");

		// The no-argument getBytes uses the platform default charset, so the skeleton bytes depend
		// on it; the skeleton itself is plain ASCII.
		xmlBytes = initMsgObject.toString().getBytes();

		vg = new VTDGen(); // instantiate VTDGen

		vg.setDoc(xmlBytes);
		// parse(false) turns namespace handling off, so element names are matched literally in the
		// XPath expressions below.
		vg.parse(false); // parse it (separate out the markup)

		// The modifier must be bound to the same VTDNav the AutoPilots use, because later edits
		// apply to the token the cursor is on when they are issued.
		xm = new XMLModifier(); // instantiate XMLModifier
		vn = vg.getNav();// generate VTDNav from VTDGen
		xm.bind(vn); // bind XMLModifier to VTDNav

		header.bind(vn);
		servResponse.bind(vn);
		body.bind(vn);
		extAttrs.bind(vn);
		request.bind(vn);
		response.bind(vn);
		// Each section follows the same steps: select its path, evaluate once to prove the node
		// exists, then reset so the next evalXPath starts again from the first match.
		header.selectXPath("/Service/Service_Header");
		if ((i = header.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- header node is not exist");
		}
		header.resetXPath();

		servResponse.selectXPath("/Service/Service_Header/service_response");
		if ((i = servResponse.evalXPath()) == -1) {
			throw new EsbException("E000A310",
					"- service_response node is not exist");
		}
		servResponse.resetXPath();

		body.selectXPath("/Service/Service_Body");
		if ((i = body.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- body node is not exist");
		}
		body.resetXPath();

		extAttrs.selectXPath("/Service/Service_Body/ext_attributes");
		if ((i = extAttrs.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- ext_attr node is not exist");
		}
		extAttrs.resetXPath();

		request.selectXPath("/Service/Service_Body/request");
		if ((i = request.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- request node is not exist");
		}
		request.resetXPath();

		response.selectXPath("/Service/Service_Body/response");
		if ((i = response.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- response node is not exist");
		}
		response.resetXPath();
	}

	/**
	 * Builds an empty message in process mode, with one process and its response both keyed by id
	 * 1, and binds curProcess and curResponse instead of servResponse and response.
	 */
	private void initSP() throws Exception {
		// Set before the skeleton is built because the same key fills currentprocess, total, the
		// process id and the response process attribute; with key 1 each of them is "1".
		curProcessKey = "1";
		StringBuffer initMsgObject = new StringBuffer();
		initMsgObject.append("<Service>\n");
		initMsgObject.append("\t<Service_Header>\n");
		initMsgObject.append("\t\t<service_response></service_response>\n");
		initMsgObject.append("\t\t<processes currentprocess=\"" + curProcessKey + "\" "
				+ "total" + "=\"" + curProcessKey + "\">\n");
		initMsgObject.append("\t\t\t<process id=\"" + curProcessKey + "\"></"
				+ "process" + ">\n");
		initMsgObject.append("\t\t</processes>\n");
		initMsgObject.append("\t</Service_Header>\n");
		initMsgObject.append("\t<Service_Body>\n");
		initMsgObject.append("\t\t<ext_attributes></ext_attributes>\n");
		initMsgObject.append("\t\t<request></request>\n");
		initMsgObject.append("\t\t<response process=\"" + curProcessKey + "\"></" + "response" + ">\n");
		initMsgObject.append("\t</Service_Body>\n");
		initMsgObject.append("</Service>");

		xmlBytes = initMsgObject.toString().getBytes();

		vg = new VTDGen(); // instantiate VTDGen

		vg.setDoc(xmlBytes);
		vg.parse(false); // parse it (separate out the markup)

		xm = new XMLModifier(); // instantiate XMLModifier
		vn = vg.getNav();// generate VTDNav from VTDGen
		xm.bind(vn); // bind XMLModifier to VTDNav

		header.bind(vn);
		curProcess.bind(vn);
		body.bind(vn);
		extAttrs.bind(vn);
		request.bind(vn);
		curResponse.bind(vn);

		header.selectXPath("/Service/Service_Header");
		if ((i = header.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- header node is not exist");
		}
		header.resetXPath();

		// The predicate selects the process whose id equals the current key; the process element
		// was written just above, so this check can only fail if the skeleton text changes.
		curProcess.selectXPath("/Service/Service_Header/processes/process[@id='" + curProcessKey + "']");
		if ((i = curProcess.evalXPath()) == -1) {
			throw new EsbException("E000A310",
					"- cur_process node is not exist");
		}
		curProcess.resetXPath();

		body.selectXPath("/Service/Service_Body");
		if ((i = body.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- body node is not exist");
		}
		body.resetXPath();

		extAttrs.selectXPath("/Service/Service_Body/ext_attributes");
		if ((i = extAttrs.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- ext_attr node is not exist");
		}
		extAttrs.resetXPath();

		request.selectXPath("/Service/Service_Body/request");
		if ((i = request.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- request node is not exist");
		}
		request.resetXPath();

		// The response for the current process is told apart from other responses by its process
		// attribute.
		curResponse.selectXPath("/Service/Service_Body/response[@process='" + curProcessKey + "']");
		if ((i = curResponse.evalXPath()) == -1) {
			throw new EsbException("E000A310",
					"- cur_response node is not exist");
		}
		curResponse.resetXPath();

	}

	/**
	 * 字节流初始化
	 * 
	 * @param bytesinput
	 *            报文字节
	 * @param endType
	 *            外部消息流类型 服务请求还是服务提供
	 * @throws Exception
	 */
	public VTDMsgObject(byte[] bytesinput, int endType) throws Exception {
		// The caller's array is kept rather than copied, so changes to it afterwards would not
		// match the parsed index.
		xmlBytes = bytesinput;

		vg = new VTDGen(); // instantiate VTDGen

		vg.setDoc(xmlBytes);
		vg.parse(false); // parse it (separate out the markup)

		xm = new XMLModifier(); // instantiate XMLModifier
		vn = vg.getNav();// generate VTDNav from VTDGen
		xm.bind(vn); // bind XMLModifier to VTDNav

		// Section binding depends on the mode: paserSR wants an unattributed response, paserSP a
		// processes block with a currentprocess attribute.
		if (endType == initSR)
			paserSR();
		else if (endType == initSP)
			paserSP();
		else {

			throw new EsbException("E000A310", "- initPara参数非法");
		}
	}

	/**
	 * 文件初始化
	 * 
	 * @param fileurl
	 *            源文件路径
	 * @param endType
	 *            外部消息流类型 服务请求还是服务提供
	 * @throws Exception
	 */
	public VTDMsgObject(String fileurl, int endType) throws Exception {
		// Reads and parses the file directly; xmlBytes stays null here until a refreshVTD replaces
		// it.
		vg = new VTDGen(); // instantiate VTDGen

		// Namespace handling is off, as in the other constructors.
		vg.parseFile(fileurl, false);

		vn = vg.getNav();// generate VTDNav from VTDGen

		xm = new XMLModifier(); // instantiate XMLModifier
		xm.bind(vn); // bind XMLModifier to VTDNav

		if (endType == initSR)
			paserSR();
		else if (endType == initSP)
			paserSP();
		else {

			throw new EsbException("E000A310", "- initPara参数非法");
		}
	}

	/*
	 * 当外部报文流进入时变量赋值
	 */
	private void paserSR() throws Exception {
		// Runs before any section is bound, since it may insert missing nodes and reparse, which
		// replaces vn; the binds below then use the new navigator.
		checkResponseNode();

		header.bind(vn);
		servResponse.bind(vn);
		body.bind(vn);
		extAttrs.bind(vn);
		request.bind(vn);
		response.bind(vn);
		// Each missing section throws E000A310 naming the node, so a message that fails here
		// leaves the constructor unfinished.
		header.selectXPath("/Service/Service_Header");
		if ((i = header.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- header node is not exist");
		}
		header.resetXPath();

		servResponse.selectXPath("/Service/Service_Header/service_response");
		if ((i = servResponse.evalXPath()) == -1) {
			throw new EsbException("E000A310",
					"- service_response node is not exist");
		}
		servResponse.resetXPath();

		body.selectXPath("/Service/Service_Body");
		if ((i = body.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- body node is not exist");
		}
		body.resetXPath();

		extAttrs.selectXPath("/Service/Service_Body/ext_attributes");
		if ((i = extAttrs.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- ext_attr node is not exist");
		}
		extAttrs.resetXPath();

		request.selectXPath("/Service/Service_Body/request");
		if ((i = request.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- request node is not exist");
		}
		request.resetXPath();
		// Only a response without a process attribute counts here, so a message whose sole
		// response carries process= fails unless checkResponseNode has added a plain one.
		response.selectXPath("/Service/Service_Body/response[not(@process)]");
		if ((i = response.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- response node is not exist");
		}
		response.resetXPath();

	}

	/*
	 * 当内部报文流进入时变量赋值
	 */
	private void paserSP() throws Exception {
		// The current process key has to be known before checkResponseNode runs, because it
		// decides which response node that method checks for and inserts.
		processes.bind(vn);
		processes.selectXPath("/Service/Service_Header/processes");
		if ((i = processes.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- processes node is not exist");
		} else {
			// evalXPath has already moved the cursor to processes; getAttrVal then reads
			// currentprocess from that element, and its text becomes the key, for example "2" for
			// currentprocess="2".
			vn.toString(i);
			curProcessKey = vn.toString(vn.getAttrVal("currentprocess"));
		}
		processes.resetXPath();

		// With curProcessKey now set, this checks for response[@process=key] and inserts it after
		// request if it is absent.
		checkResponseNode();

		header.bind(vn);
		// processes is bound again because checkResponseNode may have reparsed and replaced vn.
		processes.bind(vn);
		curProcess.bind(vn);
		body.bind(vn);
		extAttrs.bind(vn);
		request.bind(vn);
		curResponse.bind(vn);

		header.selectXPath("/Service/Service_Header");
		if ((i = header.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- header node is not exist");
		}
		header.resetXPath();

		processes.selectXPath("/Service/Service_Header/processes");
		if ((i = processes.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- processes node is not exist");
		}
		processes.resetXPath();

		curProcess.selectXPath("/Service/Service_Header/processes/process[@id='" + curProcessKey + "']");
		if ((i = curProcess.evalXPath()) == -1) {
			throw new EsbException("E000A310",
					"- cur_process node is not exist");
		}
		curProcess.resetXPath();

		body.selectXPath("/Service/Service_Body");
		if ((i = body.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- body node is not exist");
		}
		body.resetXPath();

		extAttrs.selectXPath("/Service/Service_Body/ext_attributes");
		if ((i = extAttrs.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- ext_attr node is not exist");
		}
		extAttrs.resetXPath();

		request.selectXPath("/Service/Service_Body/request");
		if ((i = request.evalXPath()) == -1) {
			throw new EsbException("E000A310", "- request node is not exist");
		}
		request.resetXPath();

		curResponse.selectXPath("/Service/Service_Body/response[@process='" + curProcessKey + "']");
		if ((i = curResponse.evalXPath()) == -1) {
			throw new EsbException("E000A310",
					"- cur_response node is not exist");
		}
		curResponse.resetXPath();

	}

	/**
	 * 如果当前进程指定则检查当前进程的响应节点是否存在 如果不存在则插入节点
	 * 
	 * 如果当前进程未指定则检查响应节点是否存在，如果不存在则插入节点
	 */
	private void checkResponseNode() throws Exception {
		// Adds the response node, and in the no-process branch also the service_response node,
		// when they are missing, then reparses once if anything was inserted so the callers see a
		// complete document.
		boolean needReStruct = false;

		// Process mode checks only the response for the current process; the header's
		// service_response is checked only in the no-process branch.
		if (curProcessKey != null) {
			curResponse.bind(vn);
			curResponse.selectXPath("/Service/Service_Body/response[@process='" + curProcessKey + "']");
			if ((i = curResponse.evalXPath()) == -1) {
				needReStruct = true;
				request.bind(vn);
				request.selectXPath("/Service/Service_Body/request");
				// evalXPath moves the cursor onto request and the string result is thrown away;
				// the call exists so that the insert below lands right after the request element.
				vn.toString(request.evalXPath());
				xm.insertAfterElement("<response process=\"" + curProcessKey + "\"></" + "response" + ">");
			}
		} else {
			response.bind(vn);
			// An unattributed response is needed here even if responses for processes exist; for
			// example a body holding only response process="1" still gets an empty response added.
			response.selectXPath("/Service/Service_Body/response[not(@process)]");
			if ((i = response.evalXPath()) == -1) {
				needReStruct = true;
				request.bind(vn);
				request.selectXPath("/Service/Service_Body/request");
				vn.toString(request.evalXPath());
				xm.insertAfterElement("<response></response>");
			}
			servResponse.bind(vn);
			servResponse.selectXPath("/Service/Service_Header/service_response");
			if ((i = servResponse.evalXPath()) == -1) {
				needReStruct = true;
				// Starting from the root, the cursor goes to the first Service_Header child and
				// then to that header's first child, and service_response is inserted after it; a
				// header with no children gets nothing inserted.
				vn.toElement(VTDNav.ROOT);
				if (vn.toElement(VTDNav.FC, "Service_Header")) {
					if (vn.toElement(VTDNav.FC)) {
						xm.insertAfterElement("<service_response></service_response>");
					}

				}
			}
		}
		// A single refresh covers both possible inserts, because the modifier buffers them until
		// output.
		if (needReStruct) {
			refreshVTD();
		}
	}

	/**
	 * Parses the bytes on its own and returns true only when a cbodrequest element sits under
	 * Service_Body; the object's own state is neither used nor changed.
	 */
	public static boolean isFastChannel(byte[] bytesinput) {
		try {
			VTDGen vg = new VTDGen(); // instantiate VTDGen

			vg.setDoc(bytesinput);
			vg.parse(false); // parse it (separate out the markup)

			VTDNav vn = vg.getNav();// generate VTDNav from VTDGen
		
			AutoPilot cbodRequest = new AutoPilot();
			cbodRequest.bind(vn);
			cbodRequest.selectXPath("/Service/Service_Body/cbodrequest");
			// Only the first match matters; one cbodrequest is enough to return true.
			if(cbodRequest.evalXPath()!=-1)
			{
				return true;
			}
		} catch (Exception ex) {
			// Any parse or XPath failure is printed and reported as false, the same as an absent
			// node.
			ex.printStackTrace();
		}
		return false;

	}

	/**
	 * Writes the pending edits out, reparses the result into a new VTDGen, VTDNav and XMLModifier,
	 * and rebinds every section AutoPilot to the new navigator. Any AutoPilot created outside this
	 * object and bound to the old vn keeps pointing at the old document.
	 */
	public void refreshVTD() {
		try {
			ByteArrayOutputStream requestBodyBtArrOS = new ByteArrayOutputStream();
			DataOutputStream requestBodyOS = new DataOutputStream(requestBodyBtArrOS);

			// Output merges the original bytes with every queued edit, so the new xmlBytes is the
			// edited document.
			xm.output(requestBodyOS);
			xmlBytes = requestBodyBtArrOS.toByteArray();

			vg = new VTDGen(); // instantiate VTDGen

			vg.setDoc(xmlBytes);
			vg.parse(false); // parse it (separate out the markup)

			// A fresh modifier is needed because the old one describes offsets in the old
			// document.
			xm = new XMLModifier(); // instantiate XMLModifier
			vn = vg.getNav();// generate VTDNav from VTDGen
			xm.bind(vn); // bind XMLModifier to VTDNav

			requestBodyOS.close();
			requestBodyBtArrOS.close();

			// processes can be null after removeProcesses, so each pilot is checked before
			// rebinding.
			if (header != null)
				header.bind(vn);
			if (processes != null)
				processes.bind(vn);
			if (servResponse != null)
				servResponse.bind(vn);
			if (curProcess != null)
				curProcess.bind(vn);
			if (body != null)
				body.bind(vn);
			if (extAttrs != null)
				extAttrs.bind(vn);
			if (request != null)
				request.bind(vn);
			if (response != null)
				response.bind(vn);
			if (curResponse != null)
				curResponse.bind(vn);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Queues removal of the processes element and leaves process mode: with the key null, later
	 * response getters and setters use servResponse and response instead of the process nodes.
	 */
	public void removeProcesses() {
		VTDOperation.removeAP(xm, processes);
		// Set to null so refreshVTD skips this pilot from now on.
		processes = null;
		curProcessKey = null;
	}

	/**
	 * Returns the named child of service_response, or of the current process element when a
	 * process is set; the header's service_response is not consulted in process mode.
	 */
	public String getServiceResponse(String key) {
		if (curProcessKey == null)
			return VTDOperation.getChildValueByName(vn, servResponse, key);
		else
			return VTDOperation.getChildValueByName(vn, curProcess, key);
	}

	/**
	 * Writes to the same node that getServiceResponse reads and refreshes right away, so a
	 * following get returns the new value.
	 */
	public void setServiceResponse(String key, String value) {
		if (curProcessKey == null)
			VTDOperation.setChildValueByName(vn, xm, servResponse, value, key);
		else
			VTDOperation.setChildValueByName(vn, xm, curProcess, value, key);

		refreshVTD();
	}

	/**
	 * No refresh follows, so a getHeaderAttribute for this key still returns the old text until
	 * some later call runs refreshVTD.
	 */
	public void setHeaderAttribute(String key, String value) {
		VTDOperation.setChildValueByName(vn, xm, header, value, key);
	}

	/**
	 * An empty process string means the element is written without a process attribute.
	 */
	public void setReqExtAttribute(String key, String value) {
		setExtAttribute(key, value, "");
	}

	/**
	 * In process mode the element is tagged with process equal to the current key; with the key
	 * null it is written without one.
	 */
	public void setCurrentExtAttribute(String key, String value) {
		setExtAttribute(key, value, curProcessKey);
	}

	/**
	 * Each matching child becomes one GroupRecord; errors are printed and whatever was collected
	 * before the failure is returned.
	 */
	public ArrayList<GroupRecord> getExtAttributeGroupArray(String key) {
		ArrayList<GroupRecord> al = new ArrayList<GroupRecord>();
		try {
			getGroupArrayList(extAttrs, key,al);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return al;
	}

	public ArrayList<GroupRecord> getRequestGroupArray(String key) {
		ArrayList<GroupRecord> al = new ArrayList<GroupRecord>();
		try {
			getGroupArrayList(request, key,al);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return al;
	}

	/**
	 * Reads from the current process's response when a process is set, otherwise from the
	 * unattributed response.
	 */
	public ArrayList<GroupRecord> getResponseGroupArray(String key) {
		ArrayList<GroupRecord> al = new ArrayList<GroupRecord>();
		try {
			if (curProcessKey != null)
				getGroupArrayList(curResponse, key,al);
			else
				getGroupArrayList(response, key,al);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return al;
	}

	/**
	 * Finds every element named key under the given section and copies each element's direct
	 * children, name to text, into a new GroupRecord added to al. A null pilot leaves al
	 * unchanged.
	 */
	private void getGroupArrayList(AutoPilot ap, String key,ArrayList<GroupRecord> al) throws Exception {

		if (ap != null) {
			String name = null;
			String value = null;
			AutoPilot childAp = new AutoPilot();
			// The child path is built from the section's own XPath, for example
			// /Service/Service_Body/request plus "/" plus key.
			childAp.selectXPath(ap.getExprString() + "/" + key);
			childAp.bind(vn);
			while ((i = childAp.evalXPath()) != -1) {
				GroupRecord gr = new GroupRecord();
				
				gr.setName(key);
				// push saves the cursor on the matched element so the child walk can move it and
				// pop can put it back before childAp continues.
				vn.push();
				// The walk starts at the first child and then steps through next siblings until
				// toElement returns false; only direct children are visited.
				for (int k = VTDNav.FC; (vn.toElement(k)); k = VTDNav.NS) {
					name = vn.toString(vn.getCurrentIndex());
					i = 0;
					// Children with no text token, such as empty or only nested elements, are
					// skipped, so the record gets no entry for them.
					if ((i = vn.getText()) != -1) {
						value = vn.toString(i);		
						gr.setValue(name, value);
					}
				}
				vn.pop();
				al.add(gr);
			}
		}
	}

	/**
	 * Appends one element named key to the section for each record, building its body from the
	 * record's name and value pairs and tagging it with a running loop_num and, in process mode,
	 * the current process key.
	 */
	private void setGroupArrayList(AutoPilot ap, String key, ArrayList<GroupRecord> values) throws Exception {
		// A null key or an empty list writes nothing; a null list would throw when size is called.
		if (key != null && values.size() > 0) {
			AutoPilot childAp = new AutoPilot();
			childAp.selectXPath(ap.getExprString() + "/" + key);
			childAp.bind(vn);

			// 已有的同名节点数，新记录的序号在其后继续编号
			int k = 0;
			while ((i = childAp.evalXPath()) != -1) {
				k++;
			}

			String name = null;
			String value = null;
			StringBuffer gvalues = null;

			for (int m = 0; m < values.size(); m++) {
				GroupRecord gr = values.get(m);
				gvalues = new StringBuffer();
				for (int n = 0; n < gr.getValueSize(); n++) {
					name = gr.getSubKey(n);
					value = gr.getValue(n);

					if (name != null && value != null) {
						// Values are trimmed and escaped, element names are used as given; pairs
						// with a null name or value are left out, so a record with none produces
						// an empty body.
						gvalues.append("<" + name + ">" + escapeXmlText(value.trim()) + "</" + name + ">");
					}
				}
				Properties attrs = new Properties();
				// Numbering continues after the existing elements: with 2 already present and 3
				// new records, loop_num takes the values 3, 4 and 5.
				attrs.put("loop_num", String.valueOf(++k));
				if (curProcessKey != null) {
					attrs.put("process", curProcessKey);
				}
				VTDOperation.setGroupChildValueByName(vn, xm, ap, gvalues.toString(), key, attrs);
				// Refreshing after each record makes the next insert work on a document that
				// already contains the previous one.
				refreshVTD();
				attrs.clear();
			}
		}

	}

	/**
	 * Escapes the three characters that matter in element text; for example a<b&c becomes
	 * a&lt;b&amp;c. Quotes pass through unchanged, and a null argument throws.
	 */
	private static String escapeXmlText(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int c = 0; c < text.length(); c++) {
			char ch = text.charAt(c);
			switch (ch) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			default:
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	public void setExtAttributeGroupArray(String key, ArrayList<GroupRecord> values) {
		try {
			setGroupArrayList(extAttrs, key, values);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setRequestGroupArrayParameters(String key, ArrayList<GroupRecord> values) {
		try {
			setGroupArrayList(request, key, values);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Appends to the current process's response when a process is set, otherwise to the
	 * unattributed response.
	 */
	public void setResponseGroupArray(String key, ArrayList<GroupRecord> values) {
		try {
			if (curProcessKey != null) {
				setGroupArrayList(curResponse, key, values);
			} else {
				setGroupArrayList(response, key, values);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes one ext_attributes child and refreshes; a null or blank process means no process
	 * attribute is added.
	 */
	private void setExtAttribute(String key, String value, String process) {

		Properties attrs = new Properties();
		if (process != null && !"".equals(process.trim()))
			attrs.put("process", process);
		VTDOperation.setChildValueByName(vn, xm, extAttrs, value, key, attrs);
		attrs.clear();
		refreshVTD();
	}

	/**
	 * Deletes every existing element named key under ext_attributes, regardless of process
	 * attribute, refreshes, then appends the new records, so loop_num numbering starts again at 1.
	 */
	public void updateExtAttributeGroupArray(String key, ArrayList<GroupRecord> values) {
		try {
			AutoPilot childAp = new AutoPilot();
			childAp.selectXPath(extAttrs.getExprString() + "/" + key);
			childAp.bind(vn);
			// Each match queues a removal of the element the cursor is on; the removals appear in
			// the document only after the refresh below.
			while ((i = childAp.evalXPath()) != -1) {
				xm.remove();
			}
			refreshVTD();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs even if the removal step failed, in which case the new records are appended after
		// the old ones.
		setExtAttributeGroupArray(key, values);
	}

	/**
	 * In process mode removes only the ext_attributes children whose process attribute equals the
	 * current key; otherwise removes all of them. No refresh follows, so reads keep seeing the
	 * removed elements until a later refresh.
	 */
	public void clearCurrentExtAttribute() {
		try {
			AutoPilot childAp = new AutoPilot();
			if (curProcessKey != null) {
				childAp.selectXPath(extAttrs.getExprString() + "/*[@" + "process" + "=" + "'" + curProcessKey
						+ "']");
			} else {
				childAp.selectXPath(extAttrs.getExprString() + "/*");
			}
			childAp.bind(vn);
			while ((i = childAp.evalXPath()) != -1) {
				xm.remove();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Replaces the text of the first matching ext_attributes child, limited to the current process
	 * when one is set; when nothing matches, nothing happens.
	 */
	public void replaceExtAttribute(String key, String value) {
		try {
			AutoPilot childAp = new AutoPilot();
			if (curProcessKey != null)
				childAp.selectXPath(extAttrs.getExprString() + "/" + key + "[@" + "process" + "=" + "'"
						+ curProcessKey + "']");
			else
				childAp.selectXPath(extAttrs.getExprString() + "/" + key);
			childAp.bind(vn);
			if ((i = childAp.evalXPath()) != -1) {
				// An element written as a self-closing tag has no text token to update, so only a
				// message is printed and the value is not set.
				if ((i = vn.getText()) != -1) {
					xm.updateToken(i, value);
				} else {
					System.err.println("目前无法解析<name/>节点，建议改为<name></name>形式: key=" + key + " value=" + value);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setRequestParameter(String key, String value) {
		VTDOperation.setChildValueByName(vn, xm, request, value, key);
	}

	public void setRequestParameter(String key, String value, Properties attrs) {
		VTDOperation.setChildValueByName(vn, xm, request, value, key, attrs);
	}

	/**
	 * Writes to the response node that getResponseParameter reads in the same mode and refreshes
	 * so the value can be read back at once.
	 */
	public void setResponseParameter(String key, String value) {
		if (curProcessKey == null)
			VTDOperation.setChildValueByName(vn, xm, response, value, key);
		else
			VTDOperation.setChildValueByName(vn, xm, curResponse, value, key);
		refreshVTD();
	}

	/**
	 * In process mode the process attribute is added to the caller's Properties object (or to a
	 * new one when it is null), so the caller's map afterwards holds a process entry.
	 */
	public void setResponseParameter(String key, String value, Properties attrs) {

		if (curProcessKey == null) {
			VTDOperation.setChildValueByName(vn, xm, response, value, key, attrs);
		} else {
			if (attrs == null)
				attrs = new Properties();
			attrs.put("process", curProcessKey);
			VTDOperation.setChildValueByName(vn, xm, curResponse, value, key, attrs);
		}
		refreshVTD();
	}

	/**
	 * Header setters such as this one do not refresh; their values show up in write2Bytes output
	 * but not in header getters until a later refresh.
	 */
	public void setServiceID(String id) {
		VTDOperation.setChildValueByName(vn, xm, header, id, "service_id");
	}

	public String getServiceID() {
		return VTDOperation.getChildValueByName(vn, header, "service_id");
	}

	public String getHeaderAttribute(String key) {
		return VTDOperation.getChildValueByName(vn, header, key);
	}

	public String getReqExtAttribute(String key) {
		return getExtAttribute(key, "");
	}

	/**
	 * Unlike setCurrentExtAttribute, the lookup does not filter on a process attribute: it returns
	 * the first element named key whatever its process.
	 */
	public String getCurrentExtAttribute(String key) {
		return overAllExtAttribute(key);
	}

	/**
	 * Returns the text of the first ext_attributes child named key, or null when there is none,
	 * when it has no text, or on error.
	 */
	private String overAllExtAttribute(String key) {

		try {

			AutoPilot childAp = new AutoPilot();

			childAp.selectXPath(extAttrs.getExprString() + "/" + key);
			childAp.bind(vn);
			if ((i = childAp.evalXPath()) != -1) {
				if ((i = vn.getText()) != -1) {
					return vn.toString(i);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * A nonblank process limits the match to elements whose attribute named processes equals it;
	 * getReqExtAttribute passes an empty string, so it takes the first match with no filter.
	 */
	private String getExtAttribute(String key, String process) {

		try {

			AutoPilot childAp = new AutoPilot();
			if (process != null && !"".equals(process.trim()))
				childAp.selectXPath(extAttrs.getExprString() + "/" + key + "[@" + "processes" + "=" + "'"
						+ process + "']");
			else
				childAp.selectXPath(extAttrs.getExprString() + "/" + key);
			childAp.bind(vn);
			if ((i = childAp.evalXPath()) != -1) {
				if ((i = vn.getText()) != -1) {
					return vn.toString(i);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public String getRequestParameter(String key) {
		return VTDOperation.getChildValueByName(vn, request, key);
	}

	/**
	 * Reads from the process-specific response when a process is set, so a value stored in the
	 * unattributed response is not seen in process mode.
	 */
	public String getResponseParameter(String key) {
		if (curProcessKey == null)
			return VTDOperation.getChildValueByName(vn, response, key);
		else
			return VTDOperation.getChildValueByName(vn, curResponse, key);

	}

	/**
	 * Reads and writes direct children of the current process element in the header.
	 */
	public String getCurrentProcessProperty(String key) {
		return VTDOperation.getChildValueByName(vn, curProcess, key);
	}

	public void setCurrentProcessProperty(String key, String value) {
		VTDOperation.setChildValueByName(vn, xm, curProcess, value, key);
	}

	public void setServiceSN(String sn) {
		VTDOperation.setChildValueByName(vn, xm, header, sn, "service_sn");
	}

	public void setRequesterID(String id) {
		VTDOperation.setChildValueByName(vn, xm, header, id, "requester_id");
	}

	public void setChannelID(String id) {
		VTDOperation.setChildValueByName(vn, xm, header, id, "channel_id");
	}

	public void setTargetID(String targerid) {
		VTDOperation.setChildValueByName(vn, xm, header, targerid, "target_id");
	}

	public void setServiceDateTime(String datetime) {
		VTDOperation.setChildValueByName(vn, xm, header, datetime, "service_time");
	}

	public void setVersionID(String versionID) {
		VTDOperation.setChildValueByName(vn, xm, header, versionID, "version_id");
	}

	public String getServiceSN() {
		return VTDOperation.getChildValueByName(vn, header, "service_sn");
	}

	public String getRequesterID() {
		return VTDOperation.getChildValueByName(vn, header, "requester_id");
	}

	public String getChannelID() {
		return VTDOperation.getChildValueByName(vn, header, "channel_id");
	}

	public String getTargetID() {
		return VTDOperation.getChildValueByName(vn, header, "target_id");
	}

	public String getServiceDateTime() {
		return VTDOperation.getChildValueByName(vn, header, "service_time");
	}

	public String getVersionID() {
		return VTDOperation.getChildValueByName(vn, header, "version_id");
	}

	/**
	 * Prefers a branch_id whose sys_id attribute matches; if that is null or blank, returns a
	 * branch_id without any sys_id. For example, with entries for sys_id A and one without sys_id,
	 * asking for B returns the one without sys_id.
	 */
	public String getBranchID(String sysID) {
		String result = null;

		Properties attr = new Properties();
		attr.setProperty("sys_id", sysID);

		result = VTDOperation.getChildValueByName(vn, header, "branch_id", attr);
		attr.clear();

		if (result == null || ("").equals(result.trim()))
			result = VTDOperation.getChildValueByName(vn, header, "branch_id[not(@sys_id)]");

		return result;
	}

	/**
	 * Writes through VTDOperation with sys_id as an attribute; no refresh follows, so getBranchID
	 * does not see the value until a later refresh.
	 */
	public void setBranchID(String sysID, String branchID) {
		Properties attr = new Properties();
		attr.setProperty("sys_id", sysID);
		VTDOperation.setChildValueByName(vn, xm, header, branchID, "branch_id", attr);
		attr.clear();
	}

	public void setBodyAttribute(String key, String value) {
		VTDOperation.setChildValueByName(vn, xm, body, value, key);
	}

	public String getBodyAttribute(String key) {
		return VTDOperation.getChildValueByName(vn, body, key);
	}

	/**
	 * Flattens direct children of a section into a map from element name to text.
	 */
	public HashMap<String, String> getExtAttributeHashMap1() {
		return this.getNodeToHashMap1(extAttrs);
	}

	public HashMap<String, String> getRequestHashMap1() {

		return this.getNodeToHashMap1(request);

	}

	/**
	 * Combines the unattributed response's children with, in process mode, those of the current
	 * process's response; how key clashes are settled is up to ServiceUtil.mergeHashMap.
	 */
	public HashMap<String, String> getResponseHashMap1() {
		HashMap<String, String> hashmapR = null;
		HashMap<String, String> hashmapCR = null;

		if (response != null)
			hashmapR = this.getNodeToHashMap1(response);

		if (curProcessKey != null)
			hashmapCR = this.getNodeToHashMap1(curResponse);

		return ServiceUtil.mergeHashMap(hashmapR, hashmapCR);
	}

	/**
	 * header is never set to null by this class, so the null branch returns null only if that
	 * changes.
	 */
	public HashMap<String, String> getServiceHeaderHashMap1() {
		if (header == null) {
			return null;
		}
		return this.getNodeToHashMap1(header);

	}

	/**
	 * Removes every child named key from the response used in the current mode; the removal is
	 * queued and shows up after the next refresh.
	 */
	public void delResponseChildNode(String key) {
		try {
			AutoPilot childAp = new AutoPilot();
			if (curProcessKey != null)
				childAp.selectXPath(curResponse.getExprString() + "/" + key);
			else
				childAp.selectXPath(response.getExprString() + "/" + key);
			childAp.bind(vn);
			VTDOperation.removeAP(xm, childAp);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 读取节点下各子元素的文本，以元素名为键
	private HashMap<String, String> getNodeToHashMap1(AutoPilot ap) {
		// Elements without a text token are skipped, and a repeated name keeps only the last value
		// found; an error returns the entries gathered so far.
		HashMap<String, String> hashmap = new HashMap<String, String>();
		try {
			AutoPilot childAp = new AutoPilot();

			childAp.selectXPath(ap.getExprString() + "/*");
			childAp.bind(vn);
			String key = null;
			String value = null;

			while ((i = childAp.evalXPath()) != -1) {

				// After evalXPath the index i points at the element's name token, so toString
				// gives the tag name, which is used as the key.
				key = vn.toString(i);

				if ((i = vn.getText()) != -1) {
					value = vn.toString(i);
					hashmap.put(key, value);
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return hashmap;
	}

	/**
	 * Prints two views for comparison: the document as vn last parsed it, and the output of the
	 * modifier with its pending edits applied.
	 */
	public void toXMLString() {
		try {
			// Both views are decoded as UTF-8 whatever encoding the document declares.
			System.out.println("VTD-XML:\n" + new String(vn.getXML().getBytes(), "UTF-8"));

			ByteArrayOutputStream requestBodyBtArrOS = new ByteArrayOutputStream();
			DataOutputStream requestBodyOS = new DataOutputStream(requestBodyBtArrOS);
			xm.output(requestBodyOS);
			System.out.println("XM-VTD-XML:\n" + new String(requestBodyBtArrOS.toByteArray(), "UTF-8"));

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Returns the current document including edits not yet refreshed, so it reflects every setter
	 * call, including those that skip refreshVTD.
	 */
	public byte[] write2Bytes() throws Exception {
		ByteArrayOutputStream requestBodyBtArrOS = new ByteArrayOutputStream();
		DataOutputStream requestBodyOS = new DataOutputStream(requestBodyBtArrOS);
		xm.output(requestBodyOS);
		return requestBodyBtArrOS.toByteArray();

	}

	/**
	 * Prints the pilot's XPath and, for each match, the token index and its text, then resets the
	 * pilot so callers can evaluate it again; errors are swallowed with no output.
	 */
	public void toAutoPilotString(AutoPilot ap) {
		try {
			System.out.println(ap.getExprString());
			int i = 0;
			// Resetting first makes the listing start at the first match even if the pilot was
			// mid-iteration.
			ap.resetXPath();
			while ((i = ap.evalXPath()) != -1) {
				System.out.println("the text node index val is " + i + " the text string ==>" + vn.toString(i));
				System.out.println("the text node index val is " + i + " the text string ==>"
						+ vn.toString(vn.getCurrentIndex()));
			}
			ap.resetXPath();

		} catch (Exception e) {

		}
	}

	/**
	 * Manual exercise: loads a message from a local file in process mode, dumps each section
	 * pilot, sets a few values and prints both XML views.
	 */
	public static void main(String[] argv) throws Exception {
		VTDMsgObject vtd = new VTDMsgObject("C:\\NGCBS\\eclipse3.3.2\\workspace\\vtd-xml\\test\\test3.xml",
				VTDMsgObject.initSP);
		vtd.toAutoPilotString(vtd.getHeader());
		vtd.toAutoPilotString(vtd.getServ_response());
		vtd.toAutoPilotString(vtd.getCur_process());
		vtd.toAutoPilotString(vtd.getExt_attr());
		vtd.toAutoPilotString(vtd.getRequest());
		vtd.toAutoPilotString(vtd.getResponse());
		vtd.toAutoPilotString(vtd.getCur_response());

		// In process mode this writes into the current process element and refreshes, so the new
		// value appears in both printed views.
		vtd.setServiceResponse("HAHA", "8848");
		vtd.setCurrentExtAttribute("HAHA", "8848");

		Properties attrs = new Properties();
		attrs.put("CD", "5");
		vtd.setRequestParameter("BUSN_TYPE_NO", "AAAA", attrs);

		vtd.toXMLString();
	}

}
