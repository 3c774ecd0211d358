/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * an entitlement or group value of an application's attribute.
 */
package branobex.object;

import java.util.HashMap;
import java.util.Map;

public class ManagedAttribute extends BranoBexObject {

	private String purview;
	private String attribute;
	private String value;
	private Attributes<String, Object> attributes;
	private Type type;
	private Map<String, String> explanations = new HashMap<String, String>();

	public String getPurview() {
		return purview;
	}

	public void setPurview(String purview) {
		this.purview = purview;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Attributes<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes<String, Object> attributes) {
		this.attributes = attributes;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public void setExplanation(String locale, String explanation) {
		explanations.put(locale, explanation);
	}

	public enum Type {
		Entitlement
	}
}
