/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * the constraints that a role puts on accounts.
 */
package branobex.object;

import java.util.ArrayList;
import java.util.List;

public class Profile extends BranoBexObject {

	private List<Filter> constraints = new ArrayList<Filter>();

	public List<Filter> getConstraints() {
		return constraints;
	}

	public void setConstraints(List<Filter> constraints) {
		this.constraints = constraints;
	}
}
