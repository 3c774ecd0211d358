/*
 * Creates, deletes and looks up account groups for benchmark applications through the BranoBex
 * context. accountgroupCreate finds applications by prefix through ApplicationCreator.findApps and
 * saves groups named from the group prefix, an index and the application name. accountgroupQuery
 * and accountgroupRandomizer rebuild those same names to fetch groups by name, so they only find
 * groups that were made with the same prefixes. getStats copies the counter fields into a map.
 */
package branobex.performance;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import branobex.api.BranoBexContext;
import branobex.object.AccountGroup;
import branobex.object.Application;
import branobex.object.Filter;
import branobex.object.QueryOptions;
import branobex.tools.GeneralException;

public class AccountGroupBenchmark {
	private BranoBexContext ctx;
	private long creationstotal;
	private long creationsmean;
	private long creationsmax;
	private long deletionstotal;
	private long deletionsmean;
	private long deletionsmax;
	private long searchtotal;
	private long searchmean;
	private long searchmax;
	private long listtotal;

	public AccountGroupBenchmark(BranoBexContext ctx) {
		this.ctx = ctx;
	}

	public void accountgroupCreate(int groups, String apprefix, String actgrpprefix) throws GeneralException {
		ApplicationCreator appcreator = new ApplicationCreator(ctx);
		List<Application> applications = appcreator.findApps(apprefix);
		for (Application application : applications) {
			for (int i = 0; i < groups; i++) {
				AccountGroup group = new AccountGroup();
				group.setApplication(application);
				// Name, native identity and the "group" attribute all get one value: prefix "AG",
				// i 3 and application "Bench-1" give "AG3Bench-1". The lookup methods rebuild
				// exactly this pattern.
				group.setName(actgrpprefix + i + application.getName());
				group.setNativeIdentity(actgrpprefix + i + application.getName());
				group.setAttribute("group", actgrpprefix + i + application.getName());
				// "Groups" is the group-flagged, multi-valued attribute that ApplicationCreator
				// puts in each account schema.
				group.setMemberAttribute("Groups");
				group.setReferenceAttribute("Groups");
				ctx.saveObject(group);
			}
			// Commits once per application, after all of its groups are saved; with no matching
			// applications nothing is saved or committed.
			ctx.commitTransaction();
		}
	}

	public void accountgroupDelete(String actgrpprefix) throws GeneralException {
		QueryOptions qo = new QueryOptions();
		Filter[] filters = new Filter[1];
		// Matches by Filter.like on the name alone, so groups of every application are removed,
		// with one commit after all removals.
		filters[0] = Filter.like("name", actgrpprefix);
		qo.add(filters);
		List<AccountGroup> actgroups = ctx.getObjects(AccountGroup.class, qo);
		for (AccountGroup actgroup : actgroups) {
			ctx.removeObject(actgroup);
		}
		ctx.commitTransaction();
	}

	/**
	 * Looks up groups 0 to queries-1 of the application named appname, by the names that
	 * accountgroupCreate gives them.
	 */
	public void accountgroupQuery(int queries, String actgrpprefix, String appname) throws GeneralException {
		for (int i = 0; i < queries; i++) {
			ctx.getObjectByName(AccountGroup.class, actgrpprefix + i + appname);
		}
	}

	public void accountgroupRandomizer(int groups, int iterations, String apprefix, String actgrpprefix) throws GeneralException {
		Random generator = new Random();
		ApplicationCreator appcreator = new ApplicationCreator(ctx);
		List<Application> applications = appcreator.findApps(apprefix);
		int apps = applications.size();
		for (int i = 0; i < iterations; i++) {
			// nextInt(groups) gives 0 to groups-1, the same indexes accountgroupCreate used.
			// groups must be positive and findApps must return at least one application, since
			// Random.nextInt throws IllegalArgumentException for a bound of zero or less.
			int grp = generator.nextInt(groups);
			int app = generator.nextInt(apps);
			ctx.getObjectByName(AccountGroup.class,
				actgrpprefix + grp + applications.get(app).getName());
		}
	}

	public List<AccountGroup> acccountGroupList() throws GeneralException {
		return ctx.getObjects(AccountGroup.class);
	}

	/**
	 * Each key equals the name of the field it copies.
	 */
	public HashMap<String, Long> getStats() {
		HashMap<String, Long> results = new HashMap<String, Long>();
		results.put("creationstotal", creationstotal);
		results.put("creationsmean", creationsmean);
		results.put("creationsmax", creationsmax);
		results.put("deletionstotal", deletionstotal);
		results.put("deletionsmean", deletionsmean);
		results.put("deletionsmax", deletionsmax);
		results.put("searchtotal", searchtotal);
		results.put("searchmean", searchmean);
		results.put("searchmax", searchmax);
		results.put("listtotal", listtotal);
		return results;
	}
}
