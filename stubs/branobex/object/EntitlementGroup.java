/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * an identity's entitlements on an application.
 */
package branobex.object;

public class EntitlementGroup extends BranoBexObject {

	private Application application;
	private String instance;
	private String displayName;
	private String nativeIdentity;
	private Attributes<String, Object> attributes = new Attributes<String, Object>();

	public void setApplication(Application application) {
		this.application = application;
	}

	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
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

	public String getApplicationName() {
		return application.getName();
	}
}
