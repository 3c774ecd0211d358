/*
 * Runs as a scheduled task that seeds benchmark data. execute reads counts and name prefixes from
 * the task arguments into static fields. Using one context, it then creates applications,
 * entitlements, entitlement groups, account groups and identities, in that order. benchmark reuses
 * those statics and the context, so execute must run first; it keeps the identity statistics in
 * idresults.
 */
package branobex.performance;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import branobex.api.BranoBexContext;
import branobex.object.Attributes;
import branobex.object.TaskResult;
import branobex.object.TaskSchedule;
import branobex.task.AbstractTaskExecutor;
import branobex.task.TaskMonitor;
import branobex.tools.GeneralException;

public class Benchmarker extends AbstractTaskExecutor {

	private HashMap<String, Long> appresults;
	private HashMap<String, Long> idresults;
	private HashMap<String, Long> acctgroupresults;
	private HashMap<String, Long> managedattrresults;

	/**
	 * These are static, so the values set by one execute call are shared by every Benchmarker
	 * instance in the JVM.
	 */
	private static int APPLICATIONS;
	private static int ACCTGROUPSPERAPP;
	private static int INSTANCES;
	private static int IDENTITIES;
	private static int LINKS;
	private static int ENTITLEMENTS;
	private static int ENTITLEMENTGROUPS;
	private static int GROUPSPERLINK;
	private static int ENTITLEMENTSPERLINK;
	private static int ATTRIBUTES;
	private static String APPREFIX;
	private static String IDPREFIX;
	private static String ACTPREFIX;
	private static String ACTGRPPREFIX;
	private static String ENTPREFIX;
	private static String ENTGRPPREFIX;
	private BranoBexContext ctx;
	TaskResult _result;
	TaskMonitor _monitor;
	private long fractionizer;
	private int cpus;
	private String threadName;
	private int thread = 0;
	private static final Log log = LogFactory.getLog(Benchmarker.class);

	@Override
	public void execute(BranoBexContext context, TaskSchedule schedule, TaskResult result,
			Attributes<String, Object> args) throws Exception {
		this.cpus = countCPU();
		APPLICATIONS = args.getInt("applications");
		ACCTGROUPSPERAPP = args.getInt("accountgroupsperapp");
		INSTANCES = args.getInt("instances");
		IDENTITIES = args.getInt("identities");
		LINKS = args.getInt("links");
		ENTITLEMENTS = args.getInt("entitlements");
		ENTITLEMENTGROUPS = args.getInt("entitlementgroups");
		GROUPSPERLINK = args.getInt("groupsperlink");
		ENTITLEMENTSPERLINK = args.getInt("entitlementsperlink");
		ATTRIBUTES = args.getInt("attributes");
		APPREFIX = args.getString("apprefix");
		ENTPREFIX = args.getString("entprefix");
		ENTGRPPREFIX = args.getString("entgrpprefix");
		ACTGRPPREFIX = args.getString("actgrpprefix");
		IDPREFIX = args.getString("idprefix");
		ACTPREFIX = args.getString("actprefix");

		ctx = context;
		// Applications are made first because ManagedAttributeBenchmark gets the application
		// prefix and accountgroupCreate looks applications up by that prefix.
		ApplicationCreator appcreator = new ApplicationCreator(ctx);
		appcreator.createApp(APPLICATIONS, APPREFIX, ATTRIBUTES);

		ManagedAttributeBenchmark benchmarkManagedAttribute = new ManagedAttributeBenchmark(ctx, APPREFIX);
		benchmarkManagedAttribute.createEntitlements(ENTITLEMENTS, ENTPREFIX);
		benchmarkManagedAttribute.createEntGroups(ENTITLEMENTGROUPS, ENTGRPPREFIX);

		AccountGroupBenchmark benchmarkActGroup = new AccountGroupBenchmark(ctx);
		benchmarkActGroup.accountgroupCreate(ACCTGROUPSPERAPP, APPREFIX, ACTGRPPREFIX);

		// Identities come last and are given the account group, entitlement, application and
		// identity prefixes used above.
		IdentityBenchmark benchmarkIDpersist = new IdentityBenchmark(ctx, false);
		benchmarkIDpersist.identityCreate(IDENTITIES, INSTANCES, LINKS, ENTITLEMENTSPERLINK, GROUPSPERLINK, ATTRIBUTES,
				ACTGRPPREFIX, ENTPREFIX, APPREFIX, IDPREFIX, ACTPREFIX);

	}

	public int countCPU() {
		// Number of processors available to the JVM
		return Runtime.getRuntime().availableProcessors();
	}

	public void benchmark(String threadName, int thread, long fractionizer) throws GeneralException {
		log.warn("Starting Thread : " + threadName);
		// fractionizer is a long, so the product is computed as a long and then cast: IDENTITIES
		// 1000 with fractionizer 2 gives 2000. The parameters threadName, thread and fractionizer
		// hide the fields of the same names, which are not set here.
		int ids = (int) (IDENTITIES * fractionizer);
		// Runs the app-only identity benchmark and keeps its statistics.
		IdentityBenchmark benchmarkID = new IdentityBenchmark(ctx, true);
		benchmarkID.identityCreate(ids, INSTANCES, LINKS, ENTITLEMENTSPERLINK, GROUPSPERLINK, ATTRIBUTES,
				ACTGRPPREFIX, ENTPREFIX, APPREFIX, IDPREFIX, ACTPREFIX);
		idresults = benchmarkID.getStats();
	}

	@Override
	public boolean terminate() {
		return false;
	}

}
