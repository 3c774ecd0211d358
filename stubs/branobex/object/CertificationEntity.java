/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * what one access review reviews, an identity say.
 */
package branobex.object;

import java.util.ArrayList;
import java.util.List;

public class CertificationEntity extends BranoBexObject {

	private String targetName;
	private String targetId;
	private String snapshotId;
	private String identity;
	private List<CertificationItem> items = new ArrayList<CertificationItem>();

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getSnapshotId() {
		return snapshotId;
	}

	public void setSnapshotId(String snapshotId) {
		this.snapshotId = snapshotId;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public List<CertificationItem> getItems() {
		return items;
	}

	public void setItems(List<CertificationItem> items) {
		this.items = items;
	}
}
