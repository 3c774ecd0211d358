/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * an attribute of a schema.
 */
package branobex.object;

public class AttributeDefinition extends BranoBexObject {

	private String displayName;
	private String remediationModificationType;
	private String type;
	private boolean entitlement;
	private boolean multiValued;
	private boolean group;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getRemediationModificationType() {
		return remediationModificationType;
	}

	public void setRemediationModificationType(String remediationModificationType) {
		this.remediationModificationType = remediationModificationType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isEntitlement() {
		return entitlement;
	}

	public void setEntitlement(boolean entitlement) {
		this.entitlement = entitlement;
	}

	public boolean isMultiValued() {
		return multiValued;
	}

	public void setMultiValued(boolean multiValued) {
		this.multiValued = multiValued;
	}

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}
}
