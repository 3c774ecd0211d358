/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * an access review.
 */
package branobex.object;

import java.util.ArrayList;
import java.util.List;

public class Certification extends BranoBexObject {

	private String applicationId;
	private List<CertificationEntity> entities = new ArrayList<CertificationEntity>();

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public List<CertificationEntity> getEntities() {
		return entities;
	}

	public void setEntities(List<CertificationEntity> entities) {
		this.entities = entities;
	}
}
