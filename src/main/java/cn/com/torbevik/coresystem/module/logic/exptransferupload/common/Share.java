/*
 * Splits a ';'-separated string of key=value parts and fills an ExpOrgDbInfoDto by each part's
 * position, wrapping it in an ExpOrgDbInfoResponse.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.common;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoDto;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Share {

	private static final Logger logger = LoggerFactory.getLogger(Share.class);
	/**
	 * 从XML中分解出，DBINFO信息。
	 * @param dbinfo
	 * @return ExpOrgDbInfoResponse
	 */
	public static ExpOrgDbInfoResponse getOrgDbinfoByXml(String dbinfo) {
		ExpOrgDbInfoResponse response = new ExpOrgDbInfoResponse();
		try {
			// Trailing empty parts are dropped by split, so "a=1;b=2;" gives two parts; parts past
			// index 10 hit default and are ignored.
			String[] strBuffer = dbinfo.split(";");
			ExpOrgDbInfoDto expOrgDbInfoDto = new ExpOrgDbInfoDto();
			for (int i = 0; i < strBuffer.length; i++) {
				String temp = strBuffer[i];
				// Only the first '=' separates the key from the value. A part with no '='
				// throws at tempBuf[1].
				String[] tempBuf = temp.split("=", 2);
				// The field is chosen by position, never by key name: for example, "x=7" as part 0
				// sets id to "7", whatever the key says.
				switch (i) {
				case 0:
					expOrgDbInfoDto.setId(tempBuf[1]);
					break;
				case 1:
					expOrgDbInfoDto.setDatasource(tempBuf[1]);
					break;
				case 2:
					expOrgDbInfoDto.setDriverClassName(tempBuf[1]);
					break;
				case 3:
					expOrgDbInfoDto.setDbusername(tempBuf[1]);
					break;
				case 4:
					expOrgDbInfoDto.setDbpssword(tempBuf[1]);
					break;
				case 5:
					expOrgDbInfoDto.setDbip(tempBuf[1]);
					break;
				case 6:
					expOrgDbInfoDto.setDbport(tempBuf[1]);
					break;
				case 7:
					expOrgDbInfoDto.setDbsid(tempBuf[1]);
					break;
				case 8:
					expOrgDbInfoDto.setMinconn(tempBuf[1]);
					break;
				case 9:
					expOrgDbInfoDto.setMaxconn(tempBuf[1]);
					break;
				case 10:
					expOrgDbInfoDto.setStatus(tempBuf[1]);
					break;
				default:
					break;
				}
			}
			response.setResult(true);
			response.setExpOrgDbInfoDto(expOrgDbInfoDto);
		} catch (Exception e) {
			// After any failure the response is returned without setResult(true) or
			// setExpOrgDbInfoDto being called here, and the error is logged only at debug level.
			logger.debug(e.getMessage());
		}
		return response;
	}
}
