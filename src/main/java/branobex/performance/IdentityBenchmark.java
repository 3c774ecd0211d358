/*
 * Creates synthetic identities and times the work, then uses the same name prefix to query and
 * delete them. Each identity gets an authentication account on the "-Auth" application plus
 * accounts on numbered applications. Timings are stored in fields, and getStats copies them into a
 * map. identityCreate must run before identityList, identityQuery or identityDelete on the same
 * instance, because it sets idprefix.
 */
package branobex.performance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import branobex.api.BranoBexContext;
import branobex.object.Application;
import branobex.object.Attributes;
import branobex.object.Filter;
import branobex.object.Identity;
import branobex.object.Link;
import branobex.object.QueryOptions;
import branobex.tools.GeneralException;

public class IdentityBenchmark {

	private final BranoBexContext ctx;
	/**
	 * Start index for the identity loop in identityCreate.
	 */
	private int offset;

	private long creationstotal;
	private long creationsmean;
	private long creationsmax;
	private long creationsmin;

	private long deletionstotal;
	private long deletionsmean;
	private long deletionsmax;

	private long searchtotal;
	private long searchmean;
	private long searchmax;

	private long listtotal;
	
	/**
	 * When true, identities are decached after each application's accounts instead of saved and
	 * committed, and timings are labelled "App Only".
	 */
	public boolean benchmark;
	/**
	 * Set by identityCreate; it is the name prefix that the query, list and delete methods look
	 * up.
	 */
	public String idprefix;

	public IdentityBenchmark(BranoBexContext ctx, Boolean benchmark) {

		this.ctx = ctx;
		this.benchmark = benchmark;

	}

	private static final Log log = LogFactory.getLog(IdentityBenchmark.class);

	public void identityCreate(int ids, int instances, int links, int ents,
			int acctgroups, int attrs, String actgrpprefix, String entprefix,
			String apprefix, String idprefix, String actprefix)
					throws GeneralException {
		
		this.idprefix = idprefix;

		Long start = System.currentTimeMillis();

		// Names run from idprefix + offset to idprefix + (ids - 1).
		for (int i = offset; i < ids; i++) {

			// Create the identity

			Identity identity = new Identity();
			identity.setName(idprefix + i);

			// Get the auth application name, build list and assign

			Link authlink = new Link();
			// The authentication application is looked up by name once for each identity.
			Application authApp = ctx.getObjectByName(
					Application.class, apprefix + "-Auth");
			authlink.setApplication(authApp);

			// Build authentication attributes

			Attributes authattrs = new Attributes();
			authattrs.put("ID", idprefix + i);
			authattrs.put("firstname", idprefix + "firstname" + i);
			authattrs.put("lastname", idprefix + "lastname" + i);
			authattrs.put("email", idprefix + i + "@benchmark.ooo");

			authlink.setAttributes(authattrs);
			authlink.setNativeIdentity(idprefix+i);

			// Add authentication application to identity

			ctx.saveObject(authlink);
			identity.add(authlink);
			
	
			// The identity and its authentication account are committed before the other accounts,
			// whatever the benchmark flag is.
			ctx.saveObject(identity);
			ctx.commitTransaction();

			// y starts at 1, so applications apprefix-1 to apprefix-(links-1) are used. For
			// example, links=3 and instances=2 give 4 such accounts per identity.
			for (int y = 1; y < links; y++) {

				// Get the Application name and build list

				Application application = ctx
						.getObjectByName(Application.class, apprefix + "-" + y);

				// Add an account for each instance

				for (int x = 0; x < instances; x++) {

					Link link = new Link();

					link.setApplication(application);

					// Add some attributes to a link

					Attributes attributes = new Attributes();
					// Every instance account on an application shares the same ID and native
					// identity; only the Instance attribute differs.
					attributes.put("ID", actprefix + i);
					attributes.put("Instance", "Instance-" + x);

					List<String> entitlements = new ArrayList<String>();

					for (int e = 0; e < ents; e++)
						entitlements.add(entprefix + e);

					// Add some attributes to a link

					for (int a = 0; a < attrs; a++)
						attributes.put("Attribute-" + a,
								application.getName() + a);

					List<String> groups = new ArrayList<String>();

					// Create groups for applications

					for (int e = 0; e < acctgroups; e++) {

						// Group names combine the group prefix, the index and the application
						// name, so they differ between applications.
						groups.add(actgrpprefix + e + application.getName());

					}

					attributes.put("Entitlements", entitlements);
					attributes.put("Groups", groups);
					link.setAttributes(attributes);
					link.setNativeIdentity(actprefix + i);

					// Add application link to identity

					ctx.saveObject(link);

					identity.add(link);

				}

				// Saving happens once per application inside the y loop, not once per identity.
				if (!benchmark) {
				
				ctx.saveObject(identity);
				ctx.commitTransaction();
				}
				else
					ctx.decache(identity);
				
				
				

			}

			

		}

		System.out.println("Identities Created : " + ids);
		System.out.println("Accounts Created : " + (ids * links * instances));

		if (!benchmark) {

			Long stop = System.currentTimeMillis();

			creationstotal = (stop - start);
			// Mean is whole milliseconds per identity by long division; ids of 0 throws
			// ArithmeticException.
			creationsmean = (creationstotal / ids);

			System.out.println("(DB & App) Create All identities : "
					+ creationstotal);
			System.out.println("(DB & App) Average Identity Creation Time : "
					+ creationsmean);
		}
		
		else {
			
				Long stop = System.currentTimeMillis();

				creationstotal = (stop - start);
				creationsmean = (creationstotal / ids);

				System.out.println("(App Only) Create All identities : "
						+ creationstotal);
				System.out.println("(App Only) Average Identity Creation Time : "
						+ creationsmean);
			
			
		}

	}

	/**
	 * Each identity whose name matches the prefix is removed and committed in its own transaction.
	 */
	public void identityDelete() throws GeneralException {
		
		List<Identity> identities = identityList();
		
		for (Identity identity : identities) {

			ctx.removeObject(identity);
			ctx.commitTransaction();
			
		}

	
	}

	public List<Identity> identityList() throws GeneralException {
		
		QueryOptions qo = new QueryOptions();
		
		// A like filter on name using idprefix; its match semantics are Filter.like's.
		Filter[] filters = {Filter.like("name", idprefix)};

		qo.add(filters);
		
		return ctx.getObjects(Identity.class, qo);
		
		
	}

	/**
	 * Looks up the names idprefix0 to idprefix(operations-1) one by one and records the total and
	 * mean milliseconds; operations of 0 throws ArithmeticException.
	 */
	public HashMap<String, Long> identityQuery(int operations) throws GeneralException {

		Long start = System.currentTimeMillis();

		for (int i = 0; i < operations; i++)
			ctx.getObjectByName(Identity.class, idprefix + i);

		Long stop = System.currentTimeMillis();

		searchtotal = (stop - start);
		searchmean = (searchtotal / operations);

		return getStats();

	}

	/**
	 * Returns a new map on each call with the same ten keys; a field that was never set reports 0.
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
