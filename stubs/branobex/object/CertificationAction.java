/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * what a reviewer decided on an item.
 */
package branobex.object;

public class CertificationAction extends BranoBexObject {

	private String actorName;
	private String workItem;

	public String getActorName() {
		return actorName;
	}

	public void setActorName(String actorName) {
		this.actorName = actorName;
	}

	public String getWorkItem() {
		return workItem;
	}

	public void setWorkItem(String workItem) {
		this.workItem = workItem;
	}
}
