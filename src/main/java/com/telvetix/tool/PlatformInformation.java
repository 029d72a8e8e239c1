/*
 * Collects host and application-server details into a PtApplication when init is called. These are
 * the local host name and address, a node name read from vendor system properties, a platform
 * label, the application name and the package implementation version. The result is kept in
 * ptPlatform, and the job list is held for other code to set and read. setApplicationName must run
 * before init, otherwise the default label is recorded.
 */
package com.telvetix.tool;

import com.telvetix.container.ContainerElement;
import com.telvetix.executor.base.ExecutorBase;
import com.telvetix.model.PtApplication;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Holds platform and application info.
 * 
 */
public class PlatformInformation implements ContainerElement{
	
	private String applicationName = "not specified";

	private List<ExecutorBase<?>> allJobs;

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void init(){
		try {
			// If the local host cannot be resolved, the exception is swallowed and ptPlatform
			// keeps its previous value, which is null on first use.
			InetAddress adr = InetAddress.getLocalHost();
			PtApplication pp = new PtApplication();
			pp.setHost(adr.getHostName());
			pp.setIp(adr.getHostAddress());
			String platform = null;
			boolean platformfound = false;
			// System properties are probed in a fixed order. Only the JBoss property is labelled
			// in the same block that reads it. For each later property, the next block assigns the
			// label of the property read in the block before.
			String server_node = System.getProperties().getProperty("jboss.node.name");
			if (server_node == null || (server_node != null && platformfound)) {
				server_node = System.getProperties().getProperty("weblogic.Name");
			} else {
				platform = "Red Hat Jboss/WildFly";
				platformfound = true;
			}
			// For example, with only weblogic.Name set, the first block reads it, and this block
			// labels the platform Oracle Weblogic and stops further probing.
			if (!platformfound) {
				if (server_node == null || (server_node != null && platformfound)) {
					server_node = System.getProperties().getProperty("was.node");
				} else {
					platform = "Oracle Weblogic";
					platformfound = true;
				}
			}
			if (!platformfound) {
				if (server_node == null || (server_node != null && platformfound)) {
					server_node = System.getProperties().getProperty("com.sun.aas.hostName");
				} else {
					platform = "IBM WebSphere";
					platformfound = true;
				}
			}
			if (!platformfound) {
				if (server_node != null && !platformfound) {
					platform = "Oracle GlassFish";
					platformfound = true;
				}
			}
			if (server_node != null && !platformfound) {
				platform = "Unresolved";
			}
			// When none of the probed properties is set, both nodeName and platform stay null.
			pp.setNodeName(server_node);
			pp.setApplicationName(getApplicationName());
			pp.setPlatform(platform);
			// getImplementationVersion returns null when no manifest entry supplies a version for
			// this package.
			pp.setLibraryVersion(PlatformInformation.class.getPackage().getImplementationVersion());
			setPtPlatform(pp);
			// This call has no effect unless a subclass overrides markPlatformAsAlived.
			markPlatformAsAlived();
		} catch (UnknownHostException e) {
		}
	}
	
	private PtApplication ptPlatform;
	
	public PtApplication getPtPlatform() {
		return ptPlatform;
	}

	public void setPtPlatform(PtApplication ptPlatform) {
		this.ptPlatform = ptPlatform;
	}

	public void markPlatformAsAlived() {
	};

	public List<ExecutorBase<?>> getAllJobs() {
		return allJobs;
	}

	public void setAllJobs(List<ExecutorBase<?>> allJobs) {
		this.allJobs = allJobs;
	}

}
