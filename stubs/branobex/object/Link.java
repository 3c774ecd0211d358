/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * an identity's account on an application.
 */
package branobex.object;

public class Link extends BranoBexObject {

	private Application application;
	private Identity identity;
	private Attributes<String, Object> attributes = new Attributes<String, Object>();
	private String nativeIdentity;
	private String displayName;
	private String instance;

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public Identity getIdentity() {
		return identity;
	}

	public void setIdentity(Identity identity) {
		this.identity = identity;
	}

	public Attributes<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes<String, Object> attributes) {
		this.attributes = attributes;
	}

	public String getNativeIdentity() {
		return nativeIdentity;
	}

	public void setNativeIdentity(String nativeIdentity) {
		this.nativeIdentity = nativeIdentity;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public String getApplicationName() {
		return application.getName();
	}
}
