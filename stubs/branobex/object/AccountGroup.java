/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * a group of accounts on an application.
 */
package branobex.object;

public class AccountGroup extends BranoBexObject {

	private Application application;
	private String nativeIdentity;
	private String memberAttribute;
	private String referenceAttribute;
	private Attributes<String, Object> attributes = new Attributes<String, Object>();

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public String getNativeIdentity() {
		return nativeIdentity;
	}

	public void setNativeIdentity(String nativeIdentity) {
		this.nativeIdentity = nativeIdentity;
	}

	public String getMemberAttribute() {
		return memberAttribute;
	}

	public void setMemberAttribute(String memberAttribute) {
		this.memberAttribute = memberAttribute;
	}

	public String getReferenceAttribute() {
		return referenceAttribute;
	}

	public void setReferenceAttribute(String referenceAttribute) {
		this.referenceAttribute = referenceAttribute;
	}

	public Attributes<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes<String, Object> attributes) {
		this.attributes = attributes;
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}
}
