package tet.choibai.vuikhoe.components;

/**
 * Game server host from the info reply; foreign marks a host outside Vietnam.
 */
public class HostInfo {
	public String host;
	/**
	 * False unless the reply sets it, so a host counts as local by default.
	 */
	public boolean foreign;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public boolean isForeign() {
		return foreign;
	}

	public void setForeign(boolean foreign) {
		this.foreign = foreign;
	}
}
