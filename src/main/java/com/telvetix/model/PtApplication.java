/*
 * Plain record of six string properties describing the running application and its host; each
 * stays null until its setter is called, and each getter returns the value last set, with no check
 * or conversion.
 */
package com.telvetix.model;

/**
 * Record of the application and the platform it runs on.
 */
public class PtApplication {

	/**
	 * Host and ip are set separately; nothing here checks that they match.
	 */
	private String host;

	private String ip;

	private String nodeName;

	private String applicationName;

	private String platform;

	private String libraryVersion;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getLibraryVersion() {
		return libraryVersion;
	}

	public void setLibraryVersion(String libraryVersion) {
		this.libraryVersion = libraryVersion;
	}

}
