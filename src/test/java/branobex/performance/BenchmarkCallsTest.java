/*
 * Drives the benchmark helpers directly against one in-memory context. ApplicationCreator,
 * AccountGroupBenchmark and IdentityBenchmark each create objects, and the tests then check which
 * objects the delete, query and list calls leave behind or return. Two instances of each helper
 * share the same context, and each instance's delete is expected to remove only what that same
 * instance created. names() turns the returned objects into their names in the order given, so
 * whole lists can be compared.
 */
package branobex.performance;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import branobex.api.BranoBexContext;
import branobex.object.AccountGroup;
import branobex.object.Application;
import branobex.object.BranoBexObject;
import branobex.object.Identity;

/**
 * The public benchmark calls that callers use beside Benchmarker.execute.
 */
public class BenchmarkCallsTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test starts with an empty
	 * context.
	 */
	private final BranoBexContext ctx = new BranoBexContext();

	@Test
	public void deletionsRemoveWhatTheirCreateMadeAndNothingElse() throws Exception {
		ApplicationCreator applications = new ApplicationCreator(ctx);
		applications.createApp(2, "A", 0);
		// This is a second, separate creator, and its "B" application must survive the first
		// creator's deleteApp.
		new ApplicationCreator(ctx).createApp(1, "B", 0);
		AccountGroupBenchmark groups = new AccountGroupBenchmark(ctx);
		groups.accountgroupCreate(2, "A", "g");
		groups.accountgroupCreate(1, "B", "h");
		IdentityBenchmark identities = new IdentityBenchmark(ctx, false);
		identities.identityCreate(2, 1, 2, 0, 0, 0, "g", "e", "A", "x", "acc");
		// The "y" identity comes from another IdentityBenchmark instance, so
		// identities.identityDelete must leave it in place.
		new IdentityBenchmark(ctx, false).identityCreate(1, 1, 1, 0, 0, 0, "h", "e", "B", "y", "acc");

		identities.identityDelete();
		groups.accountgroupDelete("g");
		applications.deleteApp();

		// Only the second instance's objects remain. Identity names are the prefix plus the index,
		// "y" + 0. Group names are the group prefix, the index and the application name, "h" + 0 +
		// "B-Auth". With a count of 1 and prefix "B", the only application is named "B-Auth".
		assertEquals(List.of("y0"), names(ctx.getObjects(Identity.class)));
		assertEquals(List.of("h0B-Auth"), names(ctx.getObjects(AccountGroup.class)));
		assertEquals(List.of("B-Auth"), names(ctx.getObjects(Application.class)));
	}

	@Test
	public void lookupsAndLists() throws Exception {
		new ApplicationCreator(ctx).createApp(2, "A", 0);
		AccountGroupBenchmark groups = new AccountGroupBenchmark(ctx);
		groups.accountgroupCreate(1, "A", "g");
		IdentityBenchmark identities = new IdentityBenchmark(ctx, false);
		identities.identityCreate(3, 1, 2, 0, 0, 0, "g", "e", "A", "x", "acc");

		HashMap<String, Long> stats = identities.identityQuery(3);
		// The mean is expected to be the total divided by the 3 identities queried, using long
		// integer division.
		assertEquals(stats.get("searchtotal") / 3, (long) stats.get("searchmean"));
		assertEquals(List.of("x0", "x1", "x2"), names(identities.identityList()));

		// looks the groups up and leaves them
		groups.accountgroupQuery(1, "g", "A-Auth");
		// There is one group per application for the two "A" applications, named "A-Auth" and
		// "A-1". They are listed in creation order, which shows the query before it removed
		// nothing.
		assertEquals(List.of("g0A-Auth", "g0A-1"), names(groups.acccountGroupList()));
	}

	/**
	 * Keeps the input order, so an assertion also checks the order the context returns.
	 */
	private static List<String> names(List<? extends BranoBexObject> objects) {
		List<String> names = new ArrayList<String>();
		for (BranoBexObject object : objects)
			names.add(object.getName());
		return names;
	}
}
