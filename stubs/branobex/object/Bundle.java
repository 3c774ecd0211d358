/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * a role.
 */
package branobex.object;

import java.util.ArrayList;
import java.util.List;

public class Bundle extends BranoBexObject {

	private List<Bundle> inheritance = new ArrayList<Bundle>();
	private List<Bundle> permits;
	private List<Bundle> requirements;
	private List<Bundle> assignedRoles;
	private List<Profile> profiles = new ArrayList<Profile>();
	private Attributes<String, Object> attributes = new Attributes<String, Object>();

	public List<Bundle> getInheritance() {
		return inheritance;
	}

	public void setInheritance(List<Bundle> inheritance) {
		this.inheritance = inheritance;
	}

	public List<Bundle> getPermits() {
		return permits;
	}

	public List<Bundle> getRequirements() {
		return requirements;
	}

	public List<Bundle> getAssignedRoles() {
		return assignedRoles;
	}

	public List<Profile> getProfiles() {
		return profiles;
	}

	public void setProfiles(List<Profile> profiles) {
		this.profiles = profiles;
	}

	public Attributes<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes<String, Object> attributes) {
		this.attributes = attributes;
	}
}
