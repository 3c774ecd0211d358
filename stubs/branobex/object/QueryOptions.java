/*
 * Stand-in for the BranoBex server's API, which is not in this repository: the filters of a
 * query, all of which an object must match.
 */
package branobex.object;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryOptions {

	private final List<Filter> filters = new ArrayList<Filter>();

	public void add(Filter... filters) {
		this.filters.addAll(Arrays.asList(filters));
	}

	public List<Filter> getFilters() {
		return filters;
	}
}
