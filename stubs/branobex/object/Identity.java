/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * a person, with the accounts (links) that are theirs.
 */
package branobex.object;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Identity extends BranoBexObject implements Cloneable {

	private List<Link> links = new ArrayList<Link>();
	private Attributes<String, Object> attributes = new Attributes<String, Object>();
	private String displayName;
	private String firstname;
	private String lastname;
	private String email;
	private Identity manager;
	private Date lastRefresh;
	private String bundleSummary;
	private String assignedScopePath;
	private List<Scope> controlledScopes;
	private Scope assignedScope;
	private List<String> capabilities;
	private List<Bundle> bundles;
	private List<EntitlementGroup> exceptions;
	private Map<String, Object> preferences;
	private String[] extended = new String[21];

	public void add(Link link) {
		links.add(link);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public List<Link> getLinks() {
		return links;
	}

	public void setLinks(List<Link> links) {
		this.links = links;
	}

	public Attributes<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes<String, Object> attributes) {
		this.attributes = attributes;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getFullName() {
		return firstname == null ? lastname : lastname == null ? firstname : firstname + " " + lastname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Identity getManager() {
		return manager;
	}

	public void setManager(Identity manager) {
		this.manager = manager;
	}

	public Date getLastRefresh() {
		return lastRefresh;
	}

	public void setLastRefresh(Date lastRefresh) {
		this.lastRefresh = lastRefresh;
	}

	public String getBundleSummary() {
		return bundleSummary;
	}

	public void setBundleSummary(String bundleSummary) {
		this.bundleSummary = bundleSummary;
	}

	public String getAssignedScopePath() {
		return assignedScopePath;
	}

	public void setAssignedScopePath(String assignedScopePath) {
		this.assignedScopePath = assignedScopePath;
	}

	public List<Scope> getControlledScopes() {
		return controlledScopes;
	}

	public void setControlledScopes(List<Scope> controlledScopes) {
		this.controlledScopes = controlledScopes;
	}

	public Scope getAssignedScope() {
		return assignedScope;
	}

	public List<String> getCapabilities() {
		return capabilities;
	}

	/**
	 * The stand-in keeps no capability manager.
	 */
	public Object getCapabilityManager() {
		return null;
	}

	public List<Bundle> getBundles() {
		return bundles;
	}

	public List<EntitlementGroup> getExceptions() {
		return exceptions;
	}

	public Map<String, Object> getPreferences() {
		return preferences;
	}

	public String getExtended(int index) {
		return extended[index];
	}

	public void setExtended(int index, String value) {
		extended[index] = value;
	}
}
