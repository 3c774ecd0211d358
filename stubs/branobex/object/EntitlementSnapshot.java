/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * the entitlements of an account at review time.
 */
package branobex.object;

public class EntitlementSnapshot extends BranoBexObject {

	private String application;
	private String displayName;
	private String nativeIdentity;
	private Attributes<String, Object> attributes = new Attributes<String, Object>();

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getNativeIdentity() {
		return nativeIdentity;
	}

	public void setNativeIdentity(String nativeIdentity) {
		this.nativeIdentity = nativeIdentity;
	}

	public Attributes<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes<String, Object> attributes) {
		this.attributes = attributes;
	}

	/**
	 * The stand-in holds every snapshot in memory: there is nothing more to load.
	 */
	public void load() {
	}
}
