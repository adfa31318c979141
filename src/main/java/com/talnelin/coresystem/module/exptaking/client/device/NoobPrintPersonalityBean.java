package com.talnelin.coresystem.module.exptaking.client.device;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.UUID;

/**
 * Print request for an order whose label content comes ready-made from the order platform: the
 * "content" entry of the data is the print content (JSON text, sent as a JSON object; other text
 * is sent as is) and "waybillCode" the document id.
 */
public class NoobPrintPersonalityBean {

    private String cmd = "print";
    private String requestID;
    private String version = "1.0";
    private NoobPrintBean.Task task;

    public NoobPrintPersonalityBean(Map<String, String> data) {
        // The same random id is used as the task id below, so the request and its single task
        // always carry matching ids.
        this.requestID = UUID.randomUUID().toString();
        NoobPrintBean.Document document = new NoobPrintBean.Document();
        document.setDocumentID(data.get("waybillCode"));
        String content = data.get("content");
        Object parsed = content;
        // Only text whose first non-blank character is "{" is parsed as JSON. If parsing throws,
        // the raw text is sent instead, so malformed content never stops the request being built.
        if (content != null && content.trim().startsWith("{")) {
            try {
                parsed = JSON.parseObject(content);
            } catch (RuntimeException e) {
                parsed = content;
            }
        }
        // A missing "content" entry leaves the document with no contents rather than adding a null
        // entry.
        if (parsed != null) {
            document.getContents().add(parsed);
        }
        this.task = new NoobPrintBean.Task();
        this.task.setTaskID(requestID);
        this.task.getDocuments().add(document);
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public NoobPrintBean.Task getTask() {
        return task;
    }

    public void setTask(NoobPrintBean.Task task) {
        this.task = task;
    }
}
