/*
 * Converts error messages between XML bytes and ErrorMsgObject instances in both directions, and
 * can dump an object to standard output. parseXML2ErrorMsg parses the bytes into a DOM tree,
 * searches below the root for each known tag name, and copies the text of a matching element into
 * the object's field. parseErrorMsg2XMLbyte builds a new tree rooted at ESBErrorMsg with one child
 * element per field, in a fixed order, and serializes it as UTF-8 bytes. Every method is static,
 * so nothing is shared between calls and they can be called in any order.
 */
package com.framework.monitorparser;

import com.framework.monitormessage.ErrorMsgObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class ErrorMsgParser {
    /**
     * Fields whose tag is missing, repeated or empty keep whatever value a new ErrorMsgObject
     * starts with. The root element's name is never checked, so a root of ErrorMsg and a root of
     * ESBErrorMsg (as written by parseErrorMsg2XMLbyte) are read the same way.
     */
    public static ErrorMsgObject parseXML2ErrorMsg(byte[] xmlBytes) throws Exception {
        try{
            ErrorMsgObject eMsgObject = new ErrorMsgObject();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // do not resolve external entities from incoming messages
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Parameter entities are turned off along with general entities, so neither kind is
            // loaded from outside the message bytes.
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // XInclude elements in the message are left as ordinary elements and do not pull in
            // other documents.
            dbf.setXIncludeAware(false);
            // Entity references are kept in the tree as reference nodes rather than replaced by
            // their text.
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = null;
            db = dbf.newDocumentBuilder();
            Document doc = null;

            // The whole message must already be in memory; the parser reads its encoding from the
            // XML declaration or the bytes themselves, since no character set is given here.
            ByteArrayInputStream is = new ByteArrayInputStream(xmlBytes);
            // Malformed XML makes parse throw, and that exception reaches the caller through the
            // catch below.
            doc =db.parse(is);
            //get root node: ErrorMsg
            Element errorMsg = doc.getDocumentElement();

            //get a NodeList by the tagName XXX,if failed, jump
            NodeList srcName = errorMsg.getElementsByTagName("SrcName");
            // getElementsByTagName matches at any depth, not only direct children of the root. A
            // count of exactly one is required: for a message with two SrcName elements the length
            // is 2, so srcName is left unset rather than taking either value.
            if (srcName != null && srcName.getLength()==1) {
                Element e = (Element) srcName.item(0);
                if (e != null) {
                    // Only the first child node is read, so text split by a comment or a nested
                    // element yields just its first piece. An empty element such as <SrcName/> has
                    // no child, t is null, and the field is skipped.
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setSrcName(t.getNodeValue());
                    }
                }
            }

            NodeList srcType = errorMsg.getElementsByTagName("SrcType");
            if (srcType != null && srcType.getLength()==1) {
                Element e = (Element) srcType.item(0);
                if (e != null) {
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setSrcType(t.getNodeValue());
                    }
                }
            }


            NodeList errorDes = errorMsg.getElementsByTagName("ErrorDes");
            if (errorDes != null && errorDes.getLength() == 1) {
                Element e = (Element) errorDes.item(0);
                if (e != null) {
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setErrorDes(t.getNodeValue());
                    }
                }
            }

            NodeList errorCode = errorMsg.getElementsByTagName("ErrorCode");
            if (errorCode != null && errorCode.getLength() == 1) {
                Element e = (Element) errorCode.item(0);
                if (e != null) {
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setErrorCode(t.getNodeValue());
                    }
                }
            }

            NodeList errorTime = errorMsg.getElementsByTagName("ErrorTime");
            if (errorTime != null && errorTime.getLength() == 1) {
                Element e = (Element) errorTime.item(0);
                if (e != null) {
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setErrorTime(t.getNodeValue());
                    }
                }
            }

            NodeList errorLevel = errorMsg.getElementsByTagName("ErrorLevel");
            if (errorLevel != null && errorLevel.getLength() == 1) {
                Element e = (Element) errorLevel.item(0);
                if (e != null) {
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setErrorLevel(t.getNodeValue());
                    }
                }
            }

            NodeList type = errorMsg.getElementsByTagName("Type");
            if (type != null && type.getLength() == 1) {
                Element e = (Element) type.item(0);
                if (e != null) {
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setType(t.getNodeValue());
                    }
                }
            }

            // Every block follows the same pattern as SrcName: exactly one match, then the first
            // child's text value; only the tag name and setter change.
            NodeList requestID = errorMsg.getElementsByTagName("RequestID");
            if (requestID != null && requestID.getLength() == 1) {
                Element e = (Element) requestID.item(0);
                if (e!=null) {
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setRequestID(t.getNodeValue());
                    }
                }
            }


            NodeList servsID = errorMsg.getElementsByTagName("ServsID");
            if (servsID != null && servsID.getLength() == 1) {
                Element e = (Element) servsID.item(0);
                if (e!=null) {
                    Text t = (Text) e.getFirstChild();
                    if (t!=null) {
                        eMsgObject.setServsID(t.getNodeValue());
                    }

                }
            }

            NodeList servsSN = errorMsg.getElementsByTagName("ServsSN");
            if (servsSN != null && servsSN.getLength() == 1) {
                Element e = (Element) servsSN.item(0);
                if (e != null) {
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setServsSN(t.getNodeValue());
                    }
                }
            }

            NodeList branchID = errorMsg.getElementsByTagName("BranchID");
            if (branchID != null && branchID.getLength() == 1) {
                Element e = (Element) branchID.item(0);
                if (e != null) {
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setBranchID(t.getNodeValue());
                    }
                }
            }

            NodeList tellerID = errorMsg.getElementsByTagName("TellerID");
            if (tellerID != null && tellerID.getLength() == 1) {
                Element e = (Element) tellerID.item(0);
                if (e != null) {
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setTellerID(t.getNodeValue());
                    }
                }
            }



            // The tag match is case-sensitive, so <trace> would not be picked up by this lookup.
            NodeList trace = errorMsg.getElementsByTagName("Trace");
            if (trace != null && trace.getLength() == 1) {
                Element e = (Element) trace.item(0);
                if (e != null) {
                    Text t = (Text) e.getFirstChild();
                    if (t != null) {
                        eMsgObject.setTrace(t.getNodeValue());
                    }
                }
            }
            // The object is returned even if no tag matched, in which case every field keeps its
            // initial value.
            return eMsgObject;

        }catch(Exception e){
            // The exception is rethrown unchanged, so callers see the parser's own exception
            // types, including parse errors from malformed input.
            throw e;
        }
    }


    /**
     * The resulting bytes can be fed back to parseXML2ErrorMsg, which reads every field written
     * here, because each tag appears exactly once and holds a single text node.
     */
    public static byte[] parseErrorMsg2XMLbyte(ErrorMsgObject eMsgO)throws Exception{
        try {
            byte[] resultXMLbytes = null;

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = null;
            db = dbf.newDocumentBuilder();
            Document doc = null;

            // Each call builds a fresh, empty document; no tree is reused between calls.
            doc = db.newDocument();
            //create root node: ESBErrorMsg
            Element errorMsg = doc.createElement("ESBErrorMsg");
            doc.appendChild(errorMsg);
            // create tree of nodes:

            ErrorMsgObject errorMsgObject = eMsgO;

            // Elements are appended in the order they are created, so the output order is SrcName,
            // SrcType, ErrorCode, ErrorDes, ErrorTime, ErrorLevel, Type, RequestID, ServsID,
            // ServsSN, BranchID, TellerID, Trace. The parser does not depend on this order, since
            // it looks up each tag by name.
            Element srcName = doc.createElement("SrcName");
            errorMsg.appendChild(srcName);
            // The getter's string is stored as text, and the serializer escapes characters such as
            // < and & when writing, so an ErrorDes of "a<b" comes back as "a<b" after parsing.
            Text tSrcName = doc.createTextNode(errorMsgObject.getSrcName());
            srcName.appendChild(tSrcName);

            Element srcType= doc.createElement("SrcType");
            errorMsg.appendChild(srcType);
            Text tSrcType= doc.createTextNode(errorMsgObject.getSrcType());
            srcType.appendChild(tSrcType);

            Element errorCode= doc.createElement("ErrorCode");
            errorMsg.appendChild(errorCode);
            Text tErrorCode= doc.createTextNode(errorMsgObject.getErrorCode());
            errorCode.appendChild(tErrorCode);

            Element errorDes= doc.createElement("ErrorDes");
            errorMsg.appendChild(errorDes);
            Text tErrorDes= doc.createTextNode(errorMsgObject.getErrorDes());
            errorDes.appendChild(tErrorDes);


            Element errorTime= doc.createElement("ErrorTime");
            errorMsg.appendChild(errorTime);
            Text tErrorTime= doc.createTextNode(errorMsgObject.getErrorTime());
            errorTime.appendChild(tErrorTime);

            Element errorLevel= doc.createElement("ErrorLevel");
            errorMsg.appendChild(errorLevel);
            Text tErrorLevel= doc.createTextNode(errorMsgObject.getErrorLevel());
            errorLevel.appendChild(tErrorLevel);

            Element type= doc.createElement("Type");
            errorMsg.appendChild(type);
            Text tType= doc.createTextNode(errorMsgObject.getType());
            type.appendChild(tType);

            Element requestID= doc.createElement("RequestID");
            errorMsg.appendChild(requestID);
            Text tRequestID= doc.createTextNode(errorMsgObject.getRequestID());
            requestID.appendChild(tRequestID);


            Element servsID= doc.createElement("ServsID");
            errorMsg.appendChild(servsID);
            Text tServsID= doc.createTextNode(errorMsgObject.getServsID());
            servsID.appendChild(tServsID);

            Element servsSN= doc.createElement("ServsSN");
            errorMsg.appendChild(servsSN);
            Text tServsSN= doc.createTextNode(errorMsgObject.getServsSN());
            servsSN.appendChild(tServsSN);

            Element branchID= doc.createElement("BranchID");
            errorMsg.appendChild(branchID);
            Text tBranchID= doc.createTextNode(errorMsgObject.getBranchID());
            branchID.appendChild(tBranchID);

            Element tellerID= doc.createElement("TellerID");
            errorMsg.appendChild(tellerID);
            Text tTellerID= doc.createTextNode(errorMsgObject.getTellerID());
            tellerID.appendChild(tTellerID);

            // Trace is written last; it is the only field after TellerID, and every field gets an
            // element even when its value is empty.
            Element trace= doc.createElement("Trace");
            errorMsg.appendChild(trace);
            Text tTrace= doc.createTextNode(errorMsgObject.getTrace());
            trace.appendChild(tTrace);




            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The third argument turns indentation off, so no whitespace text nodes are placed
            // between elements and each field element holds only its value.
            OutputFormat format = new OutputFormat(doc,"UTF-8", false);
            XMLSerializer serializer = new XMLSerializer(os,format);
            // asDOMSerializer returns the same serializer in its DOM-serializer role; the returned
            // object is not used here, and serialize is called on the serializer directly.
            serializer.asDOMSerializer();
            // Only the root element is passed, so the document node's children outside the root
            // are not serialized; here the root is the document's only child.
            serializer.serialize(doc.getDocumentElement());

            // toByteArray copies the buffer, so the returned array stays valid after the stream is
            // closed.
            resultXMLbytes = os.toByteArray();
            format = null;
            os.close();

            return resultXMLbytes;
        }catch(Exception e){
            throw e;
        }
    }
    /**
     * Prints eleven fields, one per line, in the same order the serializer writes them, labelled
     * with lowercase names; BranchID and TellerID are not printed. Fields that were never set
     * appear as "null" through string concatenation.
     */
    public static void print(ErrorMsgObject eMsgObject){
        System.out.println("srcName = " + eMsgObject.getSrcName());
        System.out.println("srcType = " + eMsgObject.getSrcType());
        System.out.println("errorCode = " + eMsgObject.getErrorCode());
        System.out.println("errorDes = " + eMsgObject.getErrorDes());
        System.out.println("errorTime = " + eMsgObject.getErrorTime());
        System.out.println("errorLevel = " + eMsgObject.getErrorLevel());
        System.out.println("type = " + eMsgObject.getType());
        System.out.println("requestID = " + eMsgObject.getRequestID());
        System.out.println("servsID = " + eMsgObject.getServsID());
        System.out.println("servsSN = " + eMsgObject.getServsSN());
        System.out.println("trace = " + eMsgObject.getTrace());
    }
}
