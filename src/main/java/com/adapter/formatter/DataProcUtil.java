package com.adapter.formatter;

import com.framework.cache.ICacheManager;
import com.framework.cache.vo.ExtensionMsg;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MessageStructure;
import com.framework.cache.vo.MetaData;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class DataProcUtil {
    private final static String LOG_PREFIX = "DataProcUtil";
    
    /**
     * Instance caches keyed by the configuration key suffix. An entry is added only after a class
     * was found and instantiated, so a missing or failing definition is looked up again on every
     * call. This cache is keyed by MetaData.type and serves the format check, length and byte
     * conversion methods.
     */
    protected static Hashtable<String, Object> dataTypeMapping = new Hashtable<String, Object>();
    /**
     * Keyed by FieldProperty.lengthContType and used by countLength.
     */
    protected static Hashtable<String, Object> lengthCountMapping = new Hashtable<String, Object>();
    /**
     * Keyed by FieldProperty.fillType and used by fillValue.
     */
    protected static Hashtable<String, Object> fillTypeMapping = new Hashtable<String, Object>();
    /**
     * Keyed by "S" followed by the application system ID and used by processBitMap.
     */
    protected static Hashtable<String, Object> bitMapCountMapping = new Hashtable<String, Object>();
    /**
     * Keyed the same way as the bitmap cache and shared by orgEsbService and both getReqServID
     * overloads.
     */
    protected static Hashtable<String, Object> esbServiceOrgMapping = new Hashtable<String, Object>();
    /**
     * Keyed by the rule name that prefixes a rule expression and used by ruleParser.
     */
    protected static Hashtable<String, Object> fixRuleMapping = new Hashtable<String, Object>();
    
    /**
     * Empties every cache, so the next lookup re-reads the class name from ConfigManager and
     * creates a fresh instance; references already returned to callers are not affected.
     */
    public static void refresh() throws EsbException {
    	dataTypeMapping.clear();
    	lengthCountMapping.clear();
    	fillTypeMapping.clear();
    	bitMapCountMapping.clear();
    	esbServiceOrgMapping.clear();
    	fixRuleMapping.clear();
    }

    /**
     * Returns null when no field is given, or when the field's metaId has no MetaData in the cache
     * (after logging the field), so callers must check for null. A missing cache manager is
     * treated as an error instead.
     */
    public static BaseVO getBaseVO(MsgObject msgObject, FieldProperty fieldProperty)
        throws EsbException {
        if (fieldProperty == null) {
            return null;
        }

        // The cache manager is looked up through ConfigManager on every call rather than held in a
        // field.
        ICacheManager cache = (ICacheManager) ConfigManager.getInstance().get(
                "CacheManager.Instance");
        if (cache == null) {
            throw new EsbException("E000A401");
        }

        FieldProperty field = fieldProperty;

        MetaData md = cache.getMetaData(field.metaId);

        if (md == null) {
            Log.getInstance().bizError("", msgObject);
            Log.getInstance().bizError("当前处理 field：" + field.toString(), msgObject);
            Log.getInstance().bizError("The field has no meta data!", msgObject);
            return null;
        }

        return new BaseVO(field, md);
    }
    
    public static void checkNullValue(MsgObject msgObject, BaseVO baseVo) throws EsbException {
        // Acts only when the value is null or empty and nullType is not "0"; a non-empty value, or
        // nullType "0", leaves the BaseVO unchanged. Unlike nullCheckAndFill, nullType "1" here
        // rejects an empty string as well as null.
        if (((baseVo.getValue() == null) || baseVo.getValue().equals("")) && 
                !baseVo.getField().nullType.equalsIgnoreCase("0")) {
            if (baseVo.getField().nullType.equalsIgnoreCase("1")) {
                //不能为空,且为空,则抛出异常
                Log.getInstance().bizError(" field-" + baseVo.getField().toString() + "\n metadate-" + baseVo.getMd().toString() + "\n value-" + baseVo.getValue(),msgObject);
                throw new EsbException("E000A323");
            } else if (baseVo.getField().nullType.equalsIgnoreCase("2")) {
                //有缺省值,对缺省值进行处理
                if (baseVo.getField().defaultValue == null) {
                    // The null default is replaced on the FieldProperty itself, so the field
                    // object keeps the empty default for every later use.
                    baseVo.getField().defaultValue = "";
                }

                // Encrypted fields never receive the configured default; they become empty
                // instead.
                if (baseVo.getField().needEncrypt == true) {
                    baseVo.setValue("");
                } else {
                    baseVo.setValue(baseVo.getField().defaultValue);
                }
            } else if (baseVo.getField().nullType.equalsIgnoreCase("4")) {
                // Here nullType "4" only blanks the value, without evaluating the default as a
                // rule as nullCheckAndFill does.
                baseVo.setValue("");
            }
        }
    }

    public static void fillValue(MsgObject msgObject, BaseVO baseVo, String encoding)
    throws EsbException {
        try {
            // Fields whose metadata has no positive length are left as they are: a length of 0
            // returns at once, without resolving a fill type.
            if (baseVo.getMd().length <= 0) {
                return;
            }

            // The fill type is chosen per field, while the data type used by the other methods
            // comes from the metadata.
            IFillType fillType = getFillTypeInstance(baseVo.getField().fillType);

            if (fillType == null) {
                Log.getInstance().bizError("-" + baseVo.getField().fillType,msgObject);
                throw new EsbException("E000A315", "-" + baseVo.getField().fillType);
            }

            fillType.fillValue(baseVo, encoding);
        } catch (EsbException esbEx) {
            // Exceptions thrown above, including the unknown-fill-type one, are logged with the
            // field and metadata and rethrown unchanged; any other exception is wrapped in
            // E000A999.
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
            throw esbEx;
        } catch (Exception ex) {
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
            throw new EsbException("E000A999", ex);
        }
    }
 
    /**
     * Resolves an empty value according to the field's nullType and then applies the fill type. A
     * value that is already non-empty returns at once, so in that case this method does not call
     * fillValue either.
     */
    public static void nullCheckAndFill(MsgObject msgObject, String preFix,
    					HashMap<String, Object> fieldMap, BaseVO baseVo, 
						DataProcParameter dataProcPara, String encoding) throws EsbException {
    	try {
    		if(baseVo.getValue() != null && !baseVo.getValue().equals("")) {
    			return;
    		}
    		if (!baseVo.getField().nullType.equalsIgnoreCase("0")) {
    			if (baseVo.getField().nullType.equalsIgnoreCase("1")) {
					//不能为空,且为空,则抛出异常
    				if(baseVo.getValue() == null) {
						Log.getInstance().bizError(" field-" + baseVo.getField().toString() + "\n metadate-" + baseVo.getMd().toString() + "\n value-" + baseVo.getValue(),msgObject);
						throw new EsbException("E000A323", baseVo.getField().req_field_name);
					}
    			} else if (baseVo.getField().nullType.equalsIgnoreCase("2")) {
					//有缺省值,对缺省值进行处理
					if (baseVo.getField().defaultValue == null) {
						baseVo.getField().defaultValue = "";
					}
    
					if (baseVo.getField().needEncrypt == true) {
						baseVo.setValue("");
					} else {
						baseVo.setValue(baseVo.getField().defaultValue);
					}
    			} else if (baseVo.getField().nullType.equalsIgnoreCase("4")) {
					//根据规则条件取值
    				if ((dataProcPara.getServiceType() == 0 
    						&& dataProcPara.getMessageType() == 0
    						&& dataProcPara.getMessageOpr() == 1)
						   ||
    					(dataProcPara.getServiceType() == 0 
						 && dataProcPara.getMessageType() == 1
						 && dataProcPara.getMessageOpr() == 1) 
						 ||
						(dataProcPara.getServiceType() == 1 
						 && dataProcPara.getMessageType() == 0
						 && dataProcPara.getMessageOpr() == 1) 
						 ||
						(dataProcPara.getServiceType() == 1 
						 && dataProcPara.getMessageType() == 1
						 && dataProcPara.getMessageOpr() == 1)) {
    					// For nullType "4" the default value holds a rule expression. It is
    					// evaluated only when messageOpr is 1 and both serviceType and messageType
    					// are 0 or 1; for example, serviceType 1, messageType 0, messageOpr 0
    					// leaves the value empty. A null result from ruleParser, which a null
    					// default produces, raises E000A322.
    					String value = ruleParser(preFix, fieldMap, baseVo.getField().defaultValue);
    					if (value == null) {
    						Log.getInstance().bizError(" field-" + baseVo.getField().toString() + "\n metadate-" + baseVo.getMd().toString() + "\n value-" + baseVo.getValue(),msgObject);
    						throw new EsbException("E000A322");
    					}
    					baseVo.setValue(value);
					}
    			} 
    		}
    		// Filling runs on every path that reaches here, including values still empty after
    		// nullType "0" or after an unmatched flag combination.
    		fillValue(msgObject, baseVo, encoding);
    	} catch (EsbException esbEx) {
    		Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
    		throw esbEx;
    	} catch (Exception ex) {
    		Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
    		throw new EsbException("E000A999", ex);
    	}
    }

    /**
     * Same null handling as nullCheckAndFill, except that nullType "4" always evaluates the rule
     * whatever the flags are (dataProcPara is not read), and the nullType "1" error carries no
     * field name. Non-empty values return without filling.
     */
    public static void fillAndRuleFix(MsgObject msgObject, String preFix,
    					HashMap<String, Object> fieldMap, BaseVO baseVo, 
						DataProcParameter dataProcPara, String encoding) throws EsbException {
    	try {
    		if(baseVo.getValue() != null && !baseVo.getValue().equals("")) {
    			return;
    		}
    		if (!baseVo.getField().nullType.equalsIgnoreCase("0")) {
    			if (baseVo.getField().nullType.equalsIgnoreCase("1")) {
					//不能为空,且为空,则抛出异常
    				if(baseVo.getValue() == null) {
    					// Thrown inside the try, so the catch below still logs the field before
    					// rethrowing.
    					throw new EsbException("E000A323");
					}
    			} else if (baseVo.getField().nullType.equalsIgnoreCase("2")) {
					//有缺省值,对缺省值进行处理
					if (baseVo.getField().defaultValue == null) {
						baseVo.getField().defaultValue = "";
					}
    
					if (baseVo.getField().needEncrypt == true) {
						baseVo.setValue("");
					} else {
						baseVo.setValue(baseVo.getField().defaultValue);
					}
    			} else if (baseVo.getField().nullType.equalsIgnoreCase("4")) {
					//根据规则条件取值
					String value = ruleParser(preFix, fieldMap, baseVo.getField().defaultValue);
					if (value == null) {
						throw new EsbException("E000A322");
					}
					baseVo.setValue(value);
    			} 
    		}
    		fillValue(msgObject, baseVo, encoding);
    	} catch (EsbException esbEx) {
    		Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
    		throw esbEx;
    	} catch (Exception ex) {
    		Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
    		throw new EsbException("E000A999", ex);
    	}
    }
    
    /**
     * Translates the value between its application-side and ESB-side forms for nullType "5", then
     * fills it. The field's defaultValue is passed to the cache as the first lookup argument,
     * together with the application system ID and the current value.
     */
    public static void notNullMappingAndFill(MsgObject msgObject, BaseVO baseVo, 
    		DataProcParameter dataProcPara, String encoding) throws EsbException {
    	try {
    		if(baseVo.getField().nullType.equalsIgnoreCase("5")) {
    			ICacheManager cache = (ICacheManager) ConfigManager.getInstance().get(
    			"CacheManager.Instance");
    			if (cache == null) {
    				throw new EsbException("E000A401");
    			}
    			// The system ID is read from configuration rather than passed in, and it is
    			// required only for nullType "5".
    			String appSysID = (String)ConfigManager.getInstance().get("Adapter.SYSID");
		        if(appSysID == null) {
		        	throw new EsbException("E000A002","-Lack appSysID");
		        }
		        
		        if ((dataProcPara.getServiceType() == 0 
		        		&& dataProcPara.getMessageType() == 0
		        		&& dataProcPara.getMessageOpr() == 1)
						||
					(dataProcPara.getServiceType() == 1
					 && dataProcPara.getMessageType() == 1
					 && dataProcPara.getMessageOpr() == 1)) {
		        	  
		        	// For (serviceType, messageType, messageOpr), the combinations (0,0,1) and
		        	// (1,1,1) select getEsbBizValue, and (0,1,0) and (1,0,0) select
		        	// getAppSysBizValue below; any other combination keeps the value unchanged. A
		        	// missing mapping raises E000A324 instead of keeping the original value.
		        	String esbBizValue = cache.getEsbBizValue(baseVo.getField().defaultValue, appSysID, baseVo.getValue());
		        	if (esbBizValue == null) {
		        		throw new EsbException("E000A324");
		        	}
		        	baseVo.setValue(esbBizValue);
		        } else if ((dataProcPara.getServiceType() == 0 
		        		&& dataProcPara.getMessageType() == 1
		        		&& dataProcPara.getMessageOpr() == 0)
						||
					(dataProcPara.getServiceType() == 1
					 && dataProcPara.getMessageType() == 0
					 && dataProcPara.getMessageOpr() == 0)) {
		        	
		        	String appSysBizValue = cache.getAppSysBizValue(baseVo.getField().defaultValue, appSysID, baseVo.getValue());
		        	if (appSysBizValue == null) {
		        		throw new EsbException("E000A324");
		        	}
		        	baseVo.setValue(appSysBizValue);
		        }
    		}
    		 // Runs for every nullType, so fields that need no mapping are still filled.
    		 fillValue(msgObject, baseVo, encoding);
    	} catch (EsbException esbEx) {
    		Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
    		throw esbEx;
    	} catch (Exception ex) {
    		Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
    		throw new EsbException("E000A999", ex);
    	}
    }

    /**
     * Validates the value through the IDataType registered for the metadata type. An unknown type
     * raises E000A317, and the data type decides what counts as invalid.
     */
    public static void checkDataFormat(MsgObject msgObject, BaseVO baseVo) throws EsbException {
        try {
            IDataType dataType = getDataTypeInstance(baseVo.getMd().type);

            if (dataType == null) {
                throw new EsbException("E000A317","-" + baseVo.getMd().type);
            }

            dataType.checkDataFormat(baseVo);
        } catch (EsbException esbEx) {
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
            throw esbEx;
        } catch (Exception ex) {
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
            throw new EsbException("E000A999", ex);
        }
    }

    /**
     * Uses the same data-type lookup; the returned length is whatever that IDataType computes for
     * the current value.
     */
    public static int getValueLength(MsgObject msgObject, BaseVO baseVo) throws EsbException {
        try {
            IDataType dataType = getDataTypeInstance(baseVo.getMd().type);

            if (dataType == null) {
                throw new EsbException("E000A317","-" + baseVo.getMd().type);
            }

            return dataType.getValueLength(baseVo);
        } catch (EsbException esbEx) {
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
            throw esbEx;
        } catch (Exception ex) {
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
            throw new EsbException("E000A999", ex);
        }
    }

    /**
     * Serialisation is delegated entirely to the data type, which receives the MsgObject as well
     * as the BaseVO.
     */
    public static void writeValueToByte(MsgObject msgObject, BaseVO baseVo)
        throws EsbException {
        try {
            IDataType dataType = getDataTypeInstance(baseVo.getMd().type);

            if (dataType == null) {
                throw new EsbException("E000A317","-" + baseVo.getMd().type);
            }

            dataType.writeValueToByte(msgObject, baseVo);
        } catch (EsbException esbEx) {
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
            throw esbEx;
        } catch (Exception ex) {
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
            throw new EsbException("E000A999", ex);
        }
    }

    /**
     * Returns the position that the data type reports after reading. On any failure no position is
     * returned; an EsbException is thrown instead.
     */
    public static int readValueFromByte(MsgObject msgObject, BaseVO baseVo, byte[] reply,
        int currentPos) throws EsbException {
        try {
            IDataType dataType = getDataTypeInstance(baseVo.getMd().type);

            if (dataType == null) {
                throw new EsbException("E000A317","-" + baseVo.getMd().type);
            }

            currentPos = dataType.readValueFromByte(msgObject, baseVo, reply, currentPos);
        } catch (EsbException esbEx) {
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
            throw esbEx;
        } catch (Exception ex) {
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), msgObject);
            throw new EsbException("E000A999", ex);
        }

        return currentPos;
    }

    /**
     * The counter is chosen by the length field's lengthContType. startIndex, endIndex and the
     * radix string in messageHeadType are passed through unchanged, and baseVo itself is used only
     * for that lookup and for logging.
     */
    public static String countLength(MsgObject moMsgObject, BaseVO baseVo, List<FieldProperty> vField,
        HashMap<String, Object> fieldMap, int startIndex, int endIndex, String messageHeadType) throws EsbException {
        try {
            ILengthCount lengthCount = getLengthCountInstance(baseVo.getField().lengthContType);

            if (lengthCount == null) {
                throw new EsbException("E000A311","-" + baseVo.getField().lengthContType);
            }

            return lengthCount.countLength(moMsgObject,vField, fieldMap, startIndex, endIndex, messageHeadType);
        } catch (EsbException esbEx) {
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), moMsgObject);
            throw esbEx;
        } catch (Exception ex) {
            Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), moMsgObject);
            throw new EsbException("E000A999", ex);
        }
    }

    /**
     * The bitmap implementation is chosen per application system: appSysID "01" becomes key "S01"
     * and config entry "Formatter.BitMapCount.S01". Unlike the other dispatchers, exceptions
     * thrown by processBitMap propagate without extra logging or wrapping.
     */
    public static void processBitMap(MsgObject moMsgObject, HashMap<String, Object> fieldMap, String appSysID)
        throws EsbException {
    	 String key = "S" + appSysID;
         IBitMapCount bitMapCount = getBitMapCountInstance(key);
         if (bitMapCount == null) {
             Log.getInstance().bizError("-" + key,moMsgObject);
             throw new EsbException("E000A313","-" + key);
         }

        bitMapCount.processBitMap(moMsgObject, fieldMap);
    }
    
    /**
     * Evaluates one rule expression of the form Name(args). It returns null for a null content or
     * field map, and returns unchanged any content that has no parentheses or that starts with
     * '('. Otherwise Name selects the IFixRule, and the text between the first '(' and the last
     * ')' is handed to it.
     */
    public static String ruleParser(String preFix, HashMap<String, Object> fieldMap,
			String content) throws EsbException {

    	if(content == null || fieldMap == null) {
    		return null;
    	}
    
    	if(preFix == null) {
    		// A null prefix is normalised to "" before it is passed to the rule.
    		preFix = "";
    	}
    	
    	char ch1 = '(';
    	char ch2 = ')';
    
    	if(!checkRuleString(content, ch1, ch2)) {
    		Log.getInstance().stdError("-can not split error rule content:" + content);
    		throw new EsbException("E000A322","-can not split error rule content:" + content);
    	}
    
    	// Example: "Length(Value(CBOD))" gives front 6 and back 18, so rule becomes "Length" and
    	// the content passed on is "Value(CBOD)".
    	int front = content.indexOf(ch1);
    	int back = content.lastIndexOf(ch2);
    
    	//规则内容
    	String rule = "";
    	// checkRuleString has already guaranteed that back is the last index and that front
    	// precedes it, so front > 0 is the condition that decides here; front 0 leaves rule empty.
    	if(front > 0 && back == content.length() - 1 && front < back) {
    		rule = content.substring(0, front);
    		content = content.substring(front + 1, back);	
    	}

    	IFixRule iRule = null;
    	if (rule != null && rule.length() > 0) {
    		iRule = getFixRuleInstance(rule);
			if (iRule == null) {
				Log.getInstance().stdError("-" + rule);
				throw new EsbException("E000A321", "-" + rule);
			}
			// The rule receives the inner argument text unparsed and returns the replacement
			// content.
			content = iRule.excute(preFix, fieldMap, content);
    	}
    	
		return content;
	}
    
    /**
     * Accepts text with no parentheses at all. Otherwise the last ')' must be the final character,
     * and the parentheses must balance without ever closing more than are open. "A(b)" passes;
     * "A(b)c" fails the last-character check; "A)(b)" fails when the count drops to -1; "A((b)"
     * fails with a count of 1 at the end.
     */
    private static boolean checkRuleString(String content, char ch1, char ch2) {
    	if (content.indexOf(ch1) < 0 && content.indexOf(ch2) < 0) {
    		return true;
    	}
    	if (content.lastIndexOf(ch2) != content.length() - 1) {
    		return false;
    	}
    	
    	char[] ch = content.toCharArray();
    	int gap = 0;
    	for(int i = 0; i < ch.length; i++) {
    		if(ch[i]==ch1) {
    			gap ++;
    		}
    		if(ch[i]==ch2) {
    			gap --;
    		}
    		if(gap < 0) {
    			return false;
    		}
    	}
    	
    	if(gap == 0) {
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Splits rule argument text on commas that lie outside parentheses, keeping each nested
     * expression whole. For "Value(CBOD),2,4" the first comma (index 11) comes after a '(' (index
     * 5), so getFirstSplit returns 11, just past the matching ')'. "Value(CBOD)" is taken, and the
     * rest splits plainly into "2" and "4".
     */
    public static String [] splitFixRuleString(String content) throws EsbException {
    	char ch1 = '(';
    	char ch2 = ')';
    	char ch3 = ',';
    	
    	String proContent = content;
    	List<String> list = new ArrayList<String>();
    	// Empty pieces are kept (",,x" yields "", "" and "x"), but a trailing comma adds no empty
    	// last element, because the loop stops once the remaining text is empty.
    	while (proContent != null && proContent.length() > 0) {
    		int index1 = proContent.indexOf(ch3);
    		if (index1 < 0) {
    			list.add(proContent);
    			break;
    		}
    		
    		int index2 = proContent.indexOf(ch1);
    		if (index2 < 0) {
    			list.add(proContent.substring(0, index1));
    			proContent = proContent.substring(index1 + 1);
    		} else if (index1 < index2) {
    			list.add(proContent.substring(0, index1));
    			proContent = proContent.substring(index1 + 1);
    		} else if (index1 > index2) {
    			index1 = getFirstSplit(proContent, ch1, ch2);
    			if (index1 == -1) {
    				Log.getInstance().stdError("-can not split error rule content:" + proContent);
    	    		throw new EsbException("E000A322","-can not split error rule content:" + proContent);
    			}
    			list.add(proContent.substring(0, index1));
    			if(index1 == proContent.length()) {
    				break;
    			} else {
    				// A nested expression must be followed by a comma or end the text:
    				// "Cut(a,b)SD,c" is cut after "Cut(a,b)", the next character is 'S', and
    				// E000A322 is raised.
    				if(proContent.charAt(index1) != ch3) {
    					Log.getInstance().stdError("-can not split error rule content:" + proContent);
    		    		throw new EsbException("E000A322","-can not split error rule content:" + proContent);
    				}
    				proContent = proContent.substring(index1 + 1);
    			}
    		}
    	}
    	
    	// Copies the collected pieces into an array; null or empty input produces no pieces and
    	// returns null rather than an empty array.
    	if (list.size() > 0) {
    		int s = list.size();
    		String [] result = new String[s];
    		for (int i = 0; i < s; i++) {
    			result[i] = list.get(i);
    		}
    		
    		return result;
    	}
    	
    	return null;
    }
    
    /**
     * Returns the index just after the parenthesis that brings the count back to zero once at
     * least one '(' has been seen, or -1 if that never happens; for "f(a(b)),c" it returns 7.
     */
    private static int getFirstSplit(String content, char ch1, char ch2) {
    	boolean judge = false; //只有遇到ch1才检验匹配值
    	char[] ch = content.toCharArray();
    	int gap = 0;
    	for(int i = 0; i < ch.length; i++) {
    		if(ch[i]==ch1) {
    			gap ++;
    			judge = true;
    		}
    		
    		if(ch[i]==ch2) {
    			gap --;
    		}
    		
    		if(judge) {
	    		if(gap == 0) {//如果匹配,则即为分割位置
	    			return i + 1; //返回的i是包括i在内的
	    		}
    		}
    	}
    	
    	return -1;
    }
    
    /**
     * 计算长度域的值（B/BL/BH类型按16进制计算，N/_N/PBN类型按10进制计算）
     * 
     * @param moMsgObject
     * @param vField
     * @param fieldMap
     * @param endIndex
     * @throws EsbException
     */
    public static void processLength(MsgObject moMsgObject, List<FieldProperty> vField,
            HashMap<String, Object> fieldMap, int endIndex) throws EsbException {
    	// Declared outside the loop so the catch blocks can log the last length field that was
    	// being handled.
    	BaseVO baseVo = null;

        try {
        	String length = "";
            int s = vField.size();
            // Every length field (contType "L") in the list is recomputed, each counting from its
            // own index i up to endIndex; null entries are skipped.
            for (int i = 0; i < s; ++i) {
            	Object temp = vField.get(i);
                if (temp == null) continue;

                FieldProperty field = (FieldProperty) temp;
                //长度域
                if (field.contType.equalsIgnoreCase("L")) {
                	// The BaseVO must already be in fieldMap under req_field_name; if it is
                	// absent, the resulting exception is wrapped as E000A999.
                	baseVo = (BaseVO) fieldMap.get(field.req_field_name);
                	if (baseVo.getMd().type.equalsIgnoreCase("B")
	                	|| baseVo.getMd().type.equalsIgnoreCase("BL")
	                	|| baseVo.getMd().type.equalsIgnoreCase("BH")) {
	                    length = countLength(moMsgObject,baseVo, vField, fieldMap, i, endIndex, "16");
                	} else if (baseVo.getMd().type.equalsIgnoreCase("N")
                			|| baseVo.getMd().type.equalsIgnoreCase("_N")
                			|| baseVo.getMd().type.equalsIgnoreCase("PBN")) {
                		length = countLength(moMsgObject,baseVo, vField, fieldMap, i, endIndex, "10");
                	}
                	
                	// The computed string replaces the field's value and is stored back into
                	// fieldMap under the same name.
                	baseVo.setValue(length);   
                	Log.getInstance().bizDebug("计算获得的报文长度:"+baseVo.getValue(),moMsgObject);
                	
                	fieldMap.put(field.req_field_name, baseVo);
                }
            }
        } catch (EsbException esbEx) {
        	if (baseVo != null) {
        		Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), moMsgObject);
        	}
        	throw esbEx;
        } catch (Exception ex) {
        	if (baseVo != null) {
        		Log.getInstance().bizError("处理失败 field：" + baseVo.getField().toString() + "\n md：" + baseVo.getMd().toString(), moMsgObject);
        	}
        	throw new EsbException("E000A999", ex);
        }
    }

    /**
     * Lazily creates and caches one IDataType per key, from the class named at
     * "Formatter.DataType.<key>". Any failure is logged and turned into a null return, which
     * callers in this class report as E000A317. This includes an absent config entry
     * (Class.forName on null throws NullPointerException) and a class that does not implement
     * IDataType.
     */
    public static IDataType getDataTypeInstance(String key) throws EsbException {
        Object dataTypeObject = null;
        IDataType dataType = null;

        if (!dataTypeMapping.containsKey(key)) {
            String className = (String) ConfigManager.getInstance().get(
                "Formatter.DataType." + key);
            try {
                Object classObject = Class.forName(className);

                if (classObject != null) {
                    dataTypeObject = ((Class<?>) classObject).newInstance();
                } else {
                    return null;
                }

                if (dataTypeObject != null) {
                    dataType = (IDataType) dataTypeObject;
                    dataTypeMapping.put(key, dataTypeObject);
                } else {
                    return null;
                }
            } catch (Exception ex) {
            	Log.getInstance().stdError(LOG_PREFIX + "缺少DataType的定义: " + key + ":" + ex);
            	Log.getInstance().stdError(ex);
                return null;
            }
        } else {
            dataType = (IDataType) dataTypeMapping.get(key);
        }

        return dataType;
    }

    /**
     * Same lazy lookup under "Formatter.FillType.<key>"; a failure returns null, which fillValue
     * reports as E000A315.
     */
    private static IFillType getFillTypeInstance(String key) throws EsbException {
        Object fillTypeObject = null;
        IFillType fillType = null;

        if (!fillTypeMapping.containsKey(key)) {
            String className = (String) ConfigManager.getInstance().get(
                "Formatter.FillType." + key);
            try {
                Object classObject = Class.forName(className);

                if (classObject != null) {
                    fillTypeObject = ((Class<?>) classObject).newInstance();
                } else {
                    return null;
                }

                if (fillTypeObject != null) {
                    fillType = (IFillType) fillTypeObject;
                    fillTypeMapping.put(key, fillTypeObject);
                } else {
                    return null;
                }
            } catch (Exception ex) {
            	Log.getInstance().stdError(LOG_PREFIX + "缺少FillType的定义: " + key + ":" + ex);
            	Log.getInstance().stdError(ex);
            	return null;
            }
        } else {
            fillType = (IFillType) fillTypeMapping.get(key);
        }

        return fillType;
    }

    /**
     * Same lookup under "Formatter.LengthCount.<key>"; a null result leads to E000A311 in
     * countLength.
     */
    private static ILengthCount getLengthCountInstance(String key) throws EsbException {
        Object lengthCountObject = null;
        ILengthCount lengthCount = null;

        if (!lengthCountMapping.containsKey(key)) {
            String className = (String) ConfigManager.getInstance().get(
                "Formatter.LengthCount." + key);
             
            try {
                Object classObject = Class.forName(className);

                if (classObject != null) {
                    lengthCountObject = ((Class<?>) classObject).newInstance();
                } else {
                    return null;
                }

                if (lengthCountObject != null) {
                    lengthCount = (ILengthCount) lengthCountObject;
                    lengthCountMapping.put(key, lengthCountObject);
                } else {
                    return null;
                }
            } catch (Exception ex) {
            	Log.getInstance().stdError(LOG_PREFIX + "缺少LengthCount的定义: " + key + ":" + ex);
            	Log.getInstance().stdError(ex);
                return null;
            }
        } else {
            lengthCount = (ILengthCount) lengthCountMapping.get(key);
        }

        return lengthCount;
    }
    
    /**
     * Same lookup under "Formatter.ESBServiceOrg.<key>", serving orgEsbService and both
     * getReqServID overloads, which raise E000A319 on null.
     */
    private static IEsbServiceHeader getEsbServiceOrgInstance(String key)
    	throws EsbException {
    	Object esbServiceOrgObject = null;
        IEsbServiceHeader esbServiceHeader = null;

        if (!esbServiceOrgMapping.containsKey(key)) {
            String className = (String) ConfigManager.getInstance().get(
                "Formatter.ESBServiceOrg." + key);
            try {
                Object classObject = Class.forName(className);

                if (classObject != null) {
                    esbServiceOrgObject = ((Class<?>) classObject).newInstance();
                } else {
                    return null;
                }

                if (esbServiceOrgObject != null) {
                    esbServiceHeader = (IEsbServiceHeader) esbServiceOrgObject;
                    esbServiceOrgMapping.put(key, esbServiceOrgObject);
                } else {
                    return null;
                }
            } catch (Exception ex) {
            	Log.getInstance().stdError(LOG_PREFIX + "缺少EsbServiceOrg的定义: " + key + ":" + ex);
            	Log.getInstance().stdError(ex);
                return null;
            }
        } else {
        	esbServiceHeader = (IEsbServiceHeader) esbServiceOrgMapping.get(key);
        }

        return esbServiceHeader;
    }

    /**
     * Same lookup under "Formatter.BitMapCount.<key>"; processBitMap raises E000A313 on null.
     */
    private static IBitMapCount getBitMapCountInstance(String key) throws EsbException {
        Object bitMapCountObject = null;
        IBitMapCount bitMapCount = null;

        if (!bitMapCountMapping.containsKey(key)) {
            String className = (String) ConfigManager.getInstance().get(
                "Formatter.BitMapCount." + key);
             
            try {
                Object classObject = Class.forName(className);

                if (classObject != null) {
                    bitMapCountObject = ((Class<?>) classObject).newInstance();
                } else {
                    return null;
                }

                if (bitMapCountObject != null) {
                    bitMapCount = (IBitMapCount) bitMapCountObject;
                    bitMapCountMapping.put(key, bitMapCountObject);
                } else {
                    return null;
                }
            } catch (Exception ex) {
            	Log.getInstance().stdError(LOG_PREFIX + "缺少BitMapCount的定义: " + key + ":" + ex);
            	Log.getInstance().stdError(ex);
                return null;
            }
        } else {
            bitMapCount = (IBitMapCount) bitMapCountMapping.get(key);
        }

        return bitMapCount;
    }
    
    /**
     * Same lookup under "Formatter.FixRule.<rule name>"; ruleParser raises E000A321 on null, for
     * example for an unregistered name in "Foo(x)".
     */
    private static IFixRule getFixRuleInstance(String key)
	throws EsbException {
    	Object fixRuleObject = null;
        IFixRule fixRule = null;

        if (!fixRuleMapping.containsKey(key)) {
            String className = (String) ConfigManager.getInstance().get(
                "Formatter.FixRule." + key);
            try {
                Object classObject = Class.forName(className);

                if (classObject != null) {
                    fixRuleObject = ((Class<?>) classObject).newInstance();
                } else {
                    return null;
                }

                if (fixRuleObject != null) {
                    fixRule = (IFixRule) fixRuleObject;
                    fixRuleMapping.put(key, fixRuleObject);
                } else {
                    return null;
                }
            } catch (Exception ex) {
            	Log.getInstance().stdError(LOG_PREFIX + "缺少FixRule的定义: " + key + ":" + ex);
            	Log.getInstance().stdError(ex);
                return null;
            }
        } else {
        	fixRule = (IFixRule) fixRuleMapping.get(key);
        }

        return fixRule;
    }

    /**
     * Chooses the extension field list: messageType 0 returns req_ext and 1 returns res_ext. A
     * null ExtensionMsg, a null list or any other messageType raises E000A404.
     */
    public static List<FieldProperty> getFieldPropertyList(ExtensionMsg extMsg, int messageType) throws EsbException {
    	if (extMsg == null) {
    		Log.getInstance().stdError("Current messageType value is " + messageType);
    		throw new EsbException("E000A404-Current messageType value is " + messageType);
    	}
    	if (messageType == 0) {//请求报文
    		if (extMsg.req_ext == null) {
        		Log.getInstance().stdError("Current messageType value is " + messageType);
        		throw new EsbException("E000A404", "-Current messageType value is " + messageType);
        	}
    		return extMsg.req_ext;
    	} else if(messageType == 1) {//响应报文
    		if (extMsg.res_ext == null) {
        		Log.getInstance().stdError("Current messageType value is " + messageType);
        		throw new EsbException("E000A404", "-Current messageType value is " + messageType);
        	}
    		return extMsg.res_ext;
    	}
    	
    	Log.getInstance().stdError("Current messageType value is " + messageType);
    	throw new EsbException("E000A404", "-Current messageType value is " + messageType);
    }
    
    /**
     * Delegates to the IEsbServiceHeader registered for "S" + appSysID, passing the field map and
     * city code through; an unregistered system raises E000A319.
     */
    public static void orgEsbService(MsgObject moMsgObject, HashMap<String, Object> fieldMap,
        String appSysID, String cityCode) throws EsbException {
    	 String key = "S" + appSysID;
         IEsbServiceHeader esbServiceHeader = getEsbServiceOrgInstance(key);
         if (esbServiceHeader == null) {
             Log.getInstance().bizError("-" + key,moMsgObject);
             throw new EsbException("E000A319","-" + key);
         }

         esbServiceHeader.orgEsbService(moMsgObject, fieldMap, appSysID, cityCode);
    }

    /**
     * Returns what the per-system IEsbServiceHeader computes from the field map; the key is built
     * as in orgEsbService.
     */
    public static String getReqServID(
            MsgObject moMsgObject,
            HashMap<String, Object> fieldMap,
            String appSysID)
        throws EsbException {
    	String key = "S" + appSysID;
    	IEsbServiceHeader esbServiceHeader = getEsbServiceOrgInstance(key);
        if (esbServiceHeader == null) {
            Log.getInstance().bizError("-" + key,moMsgObject);
            throw new EsbException("E000A319","-" + key);
        }
        return esbServiceHeader.getReqServID(moMsgObject, fieldMap, appSysID);
    }
    
    /**
     * Overload without a field map; the implementation receives only the MsgObject.
     */
    public static String getReqServID(MsgObject moMsgObject,String appSysID)
    throws EsbException {
    	String key = "S" + appSysID;
    	IEsbServiceHeader esbServiceHeader = getEsbServiceOrgInstance(key);
    	if (esbServiceHeader == null) {
    		Log.getInstance().bizError("-" + key,moMsgObject);
    		throw new EsbException("E000A319","-" + key);
    	}    	
    	return esbServiceHeader.getReqServID(moMsgObject);
    }

    /**
     * 从MsgObject中获取value
     * @param msgObject 交易信息
     * @param key 属性
     * @param para 属性来源（EXT_ATTRIBUTES-报文扩展属性，BODY_REQ-请求体参数，BODY_RSP-响应体参数）
     * @param dataProcPara 服务和报文判断属性
     * @return 参数内容
     */
    public static String getValueFromMo(MsgObject msgObject, String key, String para,
			DataProcParameter dataProcPara) {
    	String value = null;
    	
    	if ((dataProcPara.getServiceType() == 0 
        		&& dataProcPara.getMessageType() == 0
        		&& dataProcPara.getMessageOpr() == 0)
				||
			(dataProcPara.getServiceType() == 1
			 && dataProcPara.getMessageType() == 0
			 && dataProcPara.getMessageOpr() == 0)) {
    		//输入：报文扩展属性：ExtAtt 之外的ESB内部共享值：BODY_REQ（request原始值）
    		if(para.equals("EXT_ATTRIBUTES")) {
	    		// The named source is tried first and the other request source is the fallback;
	    		// for example, a key absent from the request extension attributes is taken from
	    		// the request parameters.
	    		value = msgObject.getReqExtAttribute(key);
	        	if(value == null) {
	        		value = msgObject.getRequestParameter(key);
	        	}
	    	} else if(para.equals("BODY_REQ")) {
	    		value = msgObject.getRequestParameter(key);
	    		if(value == null) {
	    			value = msgObject.getReqExtAttribute(key);
	    		}
	    	}
    	} else if ((dataProcPara.getServiceType() == 0 
        		&& dataProcPara.getMessageType() == 1
        		&& dataProcPara.getMessageOpr() == 0)
				||
			(dataProcPara.getServiceType() == 1
			 && dataProcPara.getMessageType() == 1
			 && dataProcPara.getMessageOpr() == 0)) {
    		//输入：报文扩展属性：ExtAtt 之外的ESB内部共享值：ResponseBody(response原始值)、BODY_REQ（request原始值）

    		if(para.equals("EXT_ATTRIBUTES")) {
	    		// Sources are tried in the order current extension attribute, response parameter,
	    		// request parameter. BODY_RSP below starts at the response parameter and ends at
	    		// the current extension attribute instead.
	    		value = msgObject.getCurrentExtAttribute(key);
	        	if(value == null) {
	        		value = msgObject.getResponseParameter(key);
	        	}
	        	if(value == null) {
	        		value = msgObject.getRequestParameter(key);
	        	}
	    	} else if(para.equals("BODY_RSP")) {
	    		value = msgObject.getResponseParameter(key);
	        	if(value == null) {
	        		value = msgObject.getRequestParameter(key);
	        	}
	        	if(value == null) {
	        		value = msgObject.getCurrentExtAttribute(key);
	        	}
	    	}
    	}
    			
    	return value;
    }
    
    /**
     * 从FormMo中获取value
     * @param msgObject
     * @param key
     * @param para
     * @param dataProcPara
     * @return
     */
	public static String getFormValueFromMo(MsgObject msgObject, String key, String para,
			DataProcParameter dataProcPara) {
		String value = null;
			
		if(dataProcPara.getServiceType() == 0 
	       		&& dataProcPara.getMessageType() == 1
	       		&& dataProcPara.getMessageOpr() == 0) {
			if(para.equals("BODY_RSP")) {//响应体参数
				Properties attrs = new Properties();
				attrs.put("ID", key);
				
				value = msgObject.getResponseParameterByAttrs("FORM", attrs);
				//清除属性列表
				attrs.clear();
			}
		}
		
		return value;
	}
	
    /**
     * 将value写入到MsgObject中
     * @param msgObject
     * @param key
     * @param value
     * @param para 参数模式（EXT_ATTRIBUTES，BODY_REQ，BODY_RSP）
     */
    public static void writeValueToMo(MsgObject msgObject, String key, String value, String para){
    	if(para.equals("EXT_ATTRIBUTES")) {
    		msgObject.setCurrentExtAttribute(key, value);
    	} else if(para.equals("BODY_REQ")) {
    		msgObject.setRequestParameter(key, value);
    	} else if(para.equals("BODY_RSP")) {
    		msgObject.setResponseParameter(key, value);
    	}
    }
    
    /**
     * 获取报文字段结构列表信息
     * @param messageType 报文类型（0-MESSAGE_REQUEST，1-MESSAGE_RESPONSE）
     * @return
     * @throws EsbException
     */
    public static List<FieldProperty> getFieldPropertyList(MessageStructure messageStructure, int messageType) throws EsbException {
    	if (messageStructure == null) {
    		Log.getInstance().stdError("Current messageType value is " + messageType);
    		throw new EsbException("E000A405", "-Current messageType value is " + messageType);
    	}
    	if (messageType == 0) {//请求报文
    		if (messageStructure.reqTotalFields == null) {
        		Log.getInstance().stdError("Current messageType value is " + messageType);
        		throw new EsbException("E000A405", "-Current messageType value is " + messageType);
        	}
    		return messageStructure.reqTotalFields;
    	} else if(messageType == 1) {//响应报文
    		if (messageStructure.resTotalFields == null) {
        		Log.getInstance().stdError("Current messageType value is " + messageType);
        		throw new EsbException("E000A405", "-Current messageType value is " + messageType);
        	}
    		return messageStructure.resTotalFields;
    	}
    	
    	Log.getInstance().stdError("Current messageType value is " + messageType);
    	throw new EsbException("E000A405", "-Current messageType value is " + messageType);
    }
    
    /**
     * 获取报文字段结构ID
     * @param messageStructure
     * @param messageType 报文类型（0-MESSAGE_REQUEST，1-MESSAGE_RESPONSE）
     * @return
     * @throws EsbException
     */
    public static int getFieldPropertyListID(MessageStructure messageStructure, int messageType) throws EsbException {
    	if (messageStructure == null) {
    		Log.getInstance().stdError("Current messageType value is " + messageType);
    		throw new EsbException("E000A405", "-Current messageType value is " + messageType);
    	}
    	if (messageType == 0) {//请求报文
    		return messageStructure.reqMsgId;
    	} else if(messageType == 1) {//响应报文
    		return messageStructure.resMsgId;
    	}
    	
    	Log.getInstance().stdError("Current messageType value is " + messageType);
    	throw new EsbException("E000A405", "-Current messageType value is " + messageType);
    }
    
    /**
     * Evaluates three sample rule expressions over a map of three BaseVO objects created without
     * field or metadata, and prints each result. The rule classes come from ConfigManager, so the
     * "Formatter.FixRule" entries must be configured.
     */
    public static void main(String[] args) throws EsbException {
    	HashMap<String, Object> fieldMap = new HashMap<String, Object>();
    	fieldMap.put("CBOD", new BaseVO(null, null, "asdcdf"));
    	fieldMap.put("RCU", new BaseVO(null, null, "1234"));
    	fieldMap.put("SDCM", new BaseVO(null, null, "123456"));
    	
    	String preFix = "";
    	String result = "";
    	result = ruleParser(preFix, fieldMap, "Sum(Length(Value(CBOD)),Length(Value(RCU)),Length(Value(SDCM)))");
    	System.out.println("最终的结果:" + result);
    	// This expression passes checkRuleString because its parentheses balance and it ends in
    	// ')'; the text after "CatString(" is then handed to that rule unchanged.
    	result = ruleParser(preFix, fieldMap, "CatString(Cut(Value(CBOD),2,4)SD,,Value(RCU),CM)");
    	System.out.println("最终的结果:" + result);
    	result = ruleParser(preFix, fieldMap, "CatString(Cut(Value(CBOD),2,4),SD,Value(RCU),CM)");
    	System.out.println("最终的结果:" + result);
    }

}
