/*
 * Stand-in for the BranoBex server's API, which is not in this repository:
 * a role detected on an identity.
 */
package branobex.object;

import java.util.ArrayList;
import java.util.List;

public class RoleDetection extends BranoBexObject {

	private List<IdentityItem> items = new ArrayList<IdentityItem>();

	public List<IdentityItem> getItems() {
		return items;
	}
}
