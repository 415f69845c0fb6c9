package com.app.connection.json.connection;

import com.app.connection.json.exceptions.BajajException;
import com.app.connection.json.exceptions.BajajJSONException;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * One request for JSONConnection: the URL, the method ("1" GET, "2" POST, as JSONConnection.GET
 * and POST), the body fields for a POST, and the callback that gets the parsed reply.
 */
public class JSONParameters {

	public interface IOnCallBack {
		void onCallBack(JSONObject response) throws BajajException, BajajJSONException;
	}

	private String url;
	private String method;
	private HashMap<String, String> params;
	private IOnCallBack callBack;
	/**
	 * JSONConnection never waits less than its own TIME_OUT, so that is the default here.
	 */
	private int connectionTimeout = JSONConnection.TIME_OUT;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	public IOnCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(IOnCallBack callBack) {
		this.callBack = callBack;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}
}
