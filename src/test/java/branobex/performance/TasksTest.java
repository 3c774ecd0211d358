/*
 * Runs Benchmarker and FileCreator through the task runner, with key=value arguments, and checks
 * what they build. Benchmarker fills an in-memory context with applications, managed attributes,
 * account groups and linked identities. A follow-up benchmark call adds more identities.
 * FileCreator writes a pipe-separated account file whose rows and columns follow its size
 * arguments.
 */
package branobex.performance;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import branobex.api.BranoBexContext;
import branobex.object.AccountGroup;
import branobex.object.Application;
import branobex.object.Attributes;
import branobex.object.Identity;
import branobex.object.Link;
import branobex.object.ManagedAttribute;
import branobex.task.TaskRunner;

/**
 * Benchmarker and FileCreator, started as the task runner starts them.
 */
public class TasksTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void benchmarkerBuildsApplicationsEntitlementsGroupsAndIdentities() throws Exception {
		BranoBexContext ctx = new BranoBexContext();
		// Three applications: the first is "Bench-Auth" and authoritative, the rest are "Bench-1"
		// and "Bench-2".
		TaskRunner.run(ctx, "branobex.performance.Benchmarker", "applications=3", "accountgroupsperapp=2",
				"instances=2", "identities=4", "links=3", "entitlements=3", "entitlementgroups=2", "groupsperlink=2",
				"entitlementsperlink=2", "attributes=2", "apprefix=Bench", "entprefix=Ent", "entgrpprefix=EntGrp",
				"actgrpprefix=ActGrp", "idprefix=Id", "actprefix=Act");

		List<Application> applications = ctx.getObjects(Application.class);
		assertEquals(3, applications.size());
		for (int i = 0; i < 3; i++) {
			Application application = applications.get(i);
			assertEquals(i == 0 ? "Bench-Auth" : "Bench-" + i, application.getName());
			assertEquals(i == 0, application.isAuthoritative());
			assertEquals("account", application.getSchemas().get(0).getObjectType());
			assertEquals("group", application.getSchemas().get(1).getObjectType());
		}

		// 3 applications × (3 entitlements + 2 entitlement groups) gives 15 managed attributes.
		assertEquals(3 * (3 + 2), ctx.getObjects(ManagedAttribute.class).size());
		// Named prefix, index and application. The purview holds the application's id, and the
		// value is only prefix plus index.
		ManagedAttribute entitlement = ctx.getObjectByName(ManagedAttribute.class, "Ent2Bench-1");
		assertEquals(applications.get(1).getId(), entitlement.getPurview());
		assertEquals("Ent2", entitlement.getValue());
		// An entitlement group's value is expected to be the application name, "=", and the group
		// index.
		assertEquals("Bench-Auth=1", ctx.getObjectByName(ManagedAttribute.class, "EntGrp1Bench-Auth").getValue());

		// 3 applications × 2 groups each.
		assertEquals(3 * 2, ctx.getObjects(AccountGroup.class).size());
		assertEquals("Bench-2", ctx.getObjectByName(AccountGroup.class, "ActGrp1Bench-2").getApplication().getName());

		List<Identity> identities = ctx.getObjects(Identity.class);
		assertEquals(4, identities.size());
		Identity identity = identities.get(3);
		assertEquals("Id3", identity.getName());
		List<Link> links = identity.getLinks();
		// One authoritative link, plus (3 links − 1) non-authoritative applications × 2 instances,
		// gives 5.
		assertEquals(1 + (3 - 1) * 2, links.size());
		assertEquals("Bench-Auth", links.get(0).getApplicationName());
		assertEquals("Id3@benchmark.ooo", links.get(0).getAttributes().get("email"));
		// Index 4 is the last link: application "Bench-2", second instance.
		Link link = links.get(4);
		assertEquals("Bench-2", link.getApplicationName());
		Attributes<String, Object> attributes = link.getAttributes();
		// The account ID is the account prefix plus the identity's index, 3.
		assertEquals("Act3", attributes.get("ID"));
		assertEquals("Instance-1", attributes.get("Instance"));
		assertEquals("Bench-21", attributes.get("Attribute-1"));
		// With entitlementsperlink=2, only the first two of the three entitlements are expected.
		assertEquals(List.of("Ent0", "Ent1"), attributes.get("Entitlements"));
		assertEquals(List.of("ActGrp0Bench-2", "ActGrp1Bench-2"), attributes.get("Groups"));
	}

	@Test
	public void benchmarkAddsIdentitiesScaledByTheFractionizer() throws Exception {
		BranoBexContext ctx = new BranoBexContext();
		// execute takes its arguments as an Attributes map, so sizes are given as numbers here,
		// not as strings.
		Attributes<String, Object> args = new Attributes<String, Object>();
		args.put("applications", 2);
		args.put("identities", 3);
		args.put("links", 2);
		args.put("instances", 1);
		args.put("apprefix", "Bench");
		Benchmarker benchmarker = new Benchmarker();
		benchmarker.execute(ctx, null, null, args);

		// The call is expected to add the 3 configured identities times 2, giving 3 + 6.
		benchmarker.benchmark("thread-1", 1, 2);
		assertEquals(3 + 3 * 2, ctx.getObjects(Identity.class).size());
	}

	@Test
	public void fileCreatorWritesHeaderAndALineForEachAccount() throws Exception {
		File file = folder.newFile();
		TaskRunner.run(new BranoBexContext(), "branobex.performance.FileCreator", "file=" + file, "identities=2",
				"accounts=3", "instances=2", "attributes=1", "entitlements=2", "acctgroups=1");
		List<String> lines = Files.readAllLines(file.toPath());
		// A header plus 2 identities × 3 accounts × 2 instances gives 13 lines.
		assertEquals(1 + 2 * 3 * 2, lines.size());
		// The header has one attribute column per attribute, here only attribute-0.
		assertEquals("identity|account|instance|attribute-0|entitlements|acctgroups", lines.get(0));
		assertEquals("identity-1|identity-1account-2|instance-1|attribute-0|entitlement-0,entitlement-1|acctgroup-0",
				lines.get(12));

		// Running again on the same file is expected to replace its content rather than append to
		// it.
		TaskRunner.run(new BranoBexContext(), "branobex.performance.FileCreator", "file=" + file, "identities=1",
				"accounts=1", "instances=1", "attributes=0", "entitlements=0", "acctgroups=2");
		lines = Files.readAllLines(file.toPath());
		// With attributes=0 the attribute column is dropped, and zero entitlements leave an empty
		// field between two pipes.
		assertEquals(List.of("identity|account|instance|entitlements|acctgroups",
				"identity-0|identity-0account-0|instance-0||acctgroup-0,acctgroup-1"), lines);
	}
}
