/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * one decision of an access review.
 */
package branobex.object;

import java.util.List;

public class CertificationItem extends BranoBexObject {

	private String bundle;
	private String targetName;
	private List<EntitlementSnapshot> bundleEntitlements;
	private List<EntitlementSnapshot> entitlements;
	private String exceptionApplication;
	private String exceptionAttributeValue;
	private CertificationAction action;

	public String getBundle() {
		return bundle;
	}

	public void setBundle(String bundle) {
		this.bundle = bundle;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public List<EntitlementSnapshot> getBundleEntitlements() {
		return bundleEntitlements;
	}

	public void setBundleEntitlements(List<EntitlementSnapshot> bundleEntitlements) {
		this.bundleEntitlements = bundleEntitlements;
	}

	public List<EntitlementSnapshot> getEntitlements() {
		return entitlements;
	}

	public void setEntitlements(List<EntitlementSnapshot> entitlements) {
		this.entitlements = entitlements;
	}

	public String getExceptionApplication() {
		return exceptionApplication;
	}

	public void setExceptionApplication(String exceptionApplication) {
		this.exceptionApplication = exceptionApplication;
	}

	public String getExceptionAttributeValue() {
		return exceptionAttributeValue;
	}

	public void setExceptionAttributeValue(String exceptionAttributeValue) {
		this.exceptionAttributeValue = exceptionAttributeValue;
	}

	public CertificationAction getAction() {
		return action;
	}

	public void setAction(CertificationAction action) {
		this.action = action;
	}
}
