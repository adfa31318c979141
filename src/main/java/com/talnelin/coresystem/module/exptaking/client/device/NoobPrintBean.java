/*
 * Builds a print request object whose getters and setters expose its whole tree for serialization.
 * The constructor makes one random UUID and uses it as both the request ID and the task ID. It
 * wraps the given data map in one Content, puts that into one Document, and puts the Document into
 * one Task. The nested Task and Document types are shared with NoobPrintPersonalityBean, which
 * puts its own content objects into Document.contents.
 */
package com.talnelin.coresystem.module.exptaking.client.device;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Print request sent as JSON to the Cainiao print component over the WebSocket client: command
 * "print" with one task holding one document whose content is the given waybill data. The
 * waybill number ("waybillCode") is the document id; a "templateURL" entry of the data, if any,
 * names the label template.
 */
public class NoobPrintBean {

    /**
     * cmd and version start as "print" and "1.0", and the constructor leaves them as they are, so
     * every new bean carries them unless a setter changes them.
     */
    private String cmd = "print";
    private String requestID;
    private String version = "1.0";
    private Task task;

    public NoobPrintBean(Map<String, String> data) {
        // The same ID is set as the task ID below. A later setRequestID changes only the request
        // field, so the request and task IDs then differ.
        this.requestID = UUID.randomUUID().toString();
        Content content = new Content();
        content.setData(data);
        // A null map is still stored as the content data. Only the template and document ID
        // lookups are guarded, and both become null in that case.
        content.setTemplateURL(data == null ? null : data.get("templateURL"));
        Document document = new Document();
        document.setDocumentID(data == null ? null : data.get("waybillCode"));
        // The contents list holds Object rather than Content, so the same Document can also carry
        // a parsed JSON object or plain text.
        document.getContents().add(content);
        this.task = new Task();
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

    public Task getTask() {
        return task;
    }

    /**
     * A task set here replaces the one built by the constructor, and its task ID is not tied to
     * requestID.
     */
    public void setTask(Task task) {
        this.task = task;
    }

    /** 打印任务 */
    public static class Task {
        private String taskID;
        /**
         * preview false and printer "" are defaults that the constructor never changes; a caller
         * must use the setters to change them.
         */
        private boolean preview = false;
        private String printer = "";
        private List<Document> documents = new ArrayList<Document>();

        public String getTaskID() {
            return taskID;
        }

        public void setTaskID(String taskID) {
            this.taskID = taskID;
        }

        public boolean isPreview() {
            return preview;
        }

        public void setPreview(boolean preview) {
            this.preview = preview;
        }

        public String getPrinter() {
            return printer;
        }

        public void setPrinter(String printer) {
            this.printer = printer;
        }

        public List<Document> getDocuments() {
            return documents;
        }

        public void setDocuments(List<Document> documents) {
            this.documents = documents;
        }
    }

    /** 打印文档（一张面单） */
    public static class Document {
        private String documentID;
        /**
         * Each Document starts with an empty, mutable list that callers fill through
         * getContents().add, as both request beans do.
         */
        private List<Object> contents = new ArrayList<Object>();

        public String getDocumentID() {
            return documentID;
        }

        public void setDocumentID(String documentID) {
            this.documentID = documentID;
        }

        public List<Object> getContents() {
            return contents;
        }

        public void setContents(List<Object> contents) {
            this.contents = contents;
        }
    }

    /** 面单内容：数据和模板 */
    public static class Content {
        private Map<String, String> data;
        private String templateURL;

        public Map<String, String> getData() {
            return data;
        }

        public void setData(Map<String, String> data) {
            this.data = data;
        }

        public String getTemplateURL() {
            return templateURL;
        }

        public void setTemplateURL(String templateURL) {
            this.templateURL = templateURL;
        }
    }
}
