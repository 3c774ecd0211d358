/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * an application's schema of accounts or groups.
 */
package branobex.object;

import java.util.ArrayList;
import java.util.List;

public class Schema extends BranoBexObject {

	private List<AttributeDefinition> attributes = new ArrayList<AttributeDefinition>();
	private String identityAttribute;
	private String objectType;
	private String nativeObjectType;
	private String displayAttribute;
	private String instanceAttribute;

	public List<AttributeDefinition> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<AttributeDefinition> attributes) {
		this.attributes = attributes;
	}

	public String getIdentityAttribute() {
		return identityAttribute;
	}

	public void setIdentityAttribute(String identityAttribute) {
		this.identityAttribute = identityAttribute;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getNativeObjectType() {
		return nativeObjectType;
	}

	public void setNativeObjectType(String nativeObjectType) {
		this.nativeObjectType = nativeObjectType;
	}

	public String getDisplayAttribute() {
		return displayAttribute;
	}

	public void setDisplayAttribute(String displayAttribute) {
		this.displayAttribute = displayAttribute;
	}

	public String getInstanceAttribute() {
		return instanceAttribute;
	}

	public void setInstanceAttribute(String instanceAttribute) {
		this.instanceAttribute = instanceAttribute;
	}

	public void addAttributeDefinition(AttributeDefinition definition) {
		attributes.add(definition);
	}
}
