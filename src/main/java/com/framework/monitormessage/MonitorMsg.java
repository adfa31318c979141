/*
 * Pairs one monitor request with one response and renders both as indented text. toString first
 * walks the request's components, then the response's, printing eight labelled lines per component
 * through getComponentAt. Either part may be absent, and the output then covers only the part that
 * is set.
 */
package com.framework.monitormessage;

import java.util.ArrayList;

public class MonitorMsg
{

	/**
	 * Monitor request
	 */
	private MonitorRequest request = null;

	/**
	 * Monitor response
	 */
	private MonitorResponse response = null;

	public MonitorRequest getRequest()
	{
		return request;
	}

	public MonitorResponse getResponse()
	{
		return this.response;
	}

	// Set methods
	public void setRequest(MonitorRequest request)
	{
		this.request = request;
	}

	public void setResponse(MonitorResponse response)
	{
		this.response = response;
	}

	public String toString()
	{

		// With neither part set, toString returns null rather than an empty string, so a caller
		// concatenating it gets the text null.
		if(request == null && response == null)
		{
			return null;
		}

		StringBuffer sb = new StringBuffer();

		if(request != null)
		{ // print the request

			sb.append("Monitor Request Type : " + request.getMsgType() + "\n");
			// A null component list prints only the type line; an empty one prints a size of 0 and
			// no entries.
			ArrayList<MonitorComponent> components = request.getComponents();
			if(components != null)
			{
				int size = components.size();
				sb.append("	:Request component list size : " + size + "\n");

				// Each list element must be non-null, because getComponentAt returns the element
				// itself and its getters are called on it directly. For a request of type ADCK
				// with one component named db, this prints the type line, size 1, then [0],
				// followed by "Name : 0 = db" and seven more lines.
				for(int i = 0; i < size; ++i)
				{
					sb.append("	:Request NO. : [" + i + "]\n");
					sb.append("		:Request Name : " + i + " = "
						+ request.getComponentAt(i).getName() + "\n");
					sb.append("		:Request Type : " + i + " = "
						+ request.getComponentAt(i).getType() + "\n");
					sb.append("		:Request Result: " + i + " = "
						+ request.getComponentAt(i).getResult() + "\n");
					sb.append("		:Request Detail: " + i + " = "
						+ request.getComponentAt(i).getDetail() + "\n");
					sb.append("		:Request ErrorCode: " + i + " = "
						+ request.getComponentAt(i).getErrorCode() + "\n");
					sb.append("		:Request ErrorDes: " + i + " = "
						+ request.getComponentAt(i).getErrorDes() + "\n");
					sb.append("		:Request Key: " + i + " = "
						+ request.getComponentAt(i).getKey() + "\n");
					sb.append("		:Request Value: " + i + " = "
						+ request.getComponentAt(i).getValue() + "\n");
				}
			}
		}

		// A request without a response ends here, with no response header.
		if(response == null)
		{
			return sb.toString();
		}

		sb.append("Monitor Response SrcName : " + response.getSrcName() + "\n");
		sb.append("	:Monitor Response Result : " + response.getResult() + "\n");
		sb.append("	:Monitor Response ErrorCode : " + response.getErrorCode() + "\n");
		sb.append("	:Monitor Response ErrorDes : " + response.getErrorDes() + "\n");

		// As with the request, a null component list stops output after the four header lines.
		ArrayList<MonitorComponent> components = response.getComponents();
		if(components == null)
		{
			return sb.toString();
		}

		int size = components.size();
		sb.append("	:Response list size : " + size + "\n");

		for(int i = 0; i < size; ++i)
		{
			sb.append("	:Response NO. : [" + i + "]\n");
			sb.append("		:Response Name : " + i + " = "
				+ response.getComponentAt(i).getName() + "\n");
			sb.append("		:Response Type : " + i + " = "
				+ response.getComponentAt(i).getType() + "\n");
			sb.append("		:Response Result: " + i + " = "
				+ response.getComponentAt(i).getResult() + "\n");
			sb.append("		:Response Detail: " + i + " = "
				+ response.getComponentAt(i).getDetail() + "\n");
			sb.append("		:Response ErrorCode: " + i + " = "
				+ response.getComponentAt(i).getErrorCode() + "\n");
			sb.append("		:Response ErrorDes: " + i + " = "
				+ response.getComponentAt(i).getErrorDes() + "\n");
			sb.append("		:Response Key: " + i + " = "
				+ response.getComponentAt(i).getKey() + "\n");
			sb.append("		:Response Value: " + i + " = "
				+ response.getComponentAt(i).getValue() + "\n");
		}
		return sb.toString();
	}
}
