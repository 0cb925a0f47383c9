/*
 * Holds an HTTP request's URL, method, headers and body as plain data; every setter returns the
 * same instance so calls chain, and nothing here sends the request.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class HttpRequest {
	/**
	 * addHeader with an existing key replaces its value; getHeaders returns this same map, not a
	 * copy.
	 */
	private Map<String, String> headers = new HashMap<>();
	private String              body;
	private String              method;
	private String              url;

	public HttpRequest(String pUrl) {
		setUrl(pUrl);
	}

	public HttpRequest post() {
		setMethod("POST");
		return this;
	}

	public HttpRequest addHeader(String pKey, String pValue) {
		headers.put(pKey, pValue);
		return this;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getBody() {
		return body;
	}

	public HttpRequest setBody(String pBody) {
		body = pBody;
		return this;
	}

	public String getMethod() {
		return method;
	}

	public HttpRequest setMethod(String pMethod) {
		method = pMethod;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public HttpRequest setUrl(String pUrl) {
		url = pUrl;
		return this;
	}
}
