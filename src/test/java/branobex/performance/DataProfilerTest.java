/*
 * Fills a context through the Benchmarker task, adds hand-built identities, certifications, roles
 * and group attributes, and runs the DataProfiler task into a temporary file. The tests expect the
 * export to be repeatable for a given seed and to contain no plain names. Each exported object is
 * split on its XML header and decoded with XMLDecoder, then compared with values scrambled by a
 * DataScrambler built from the same seed. Separate tests cover ApplicationProfiler's map of
 * schemas and the scrambler's XOR round trip.
 */
package branobex.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import branobex.api.BranoBexContext;
import branobex.object.AccountGroup;
import branobex.object.Attributes;
import branobex.object.BranoBexObject;
import branobex.object.Bundle;
import branobex.object.Certification;
import branobex.object.CertificationAction;
import branobex.object.CertificationEntity;
import branobex.object.CertificationItem;
import branobex.object.EntitlementSnapshot;
import branobex.object.Filter;
import branobex.object.Identity;
import branobex.object.Profile;
import branobex.task.TaskRunner;

/**
 * DataProfiler's export, read back, and the profilers and scrambler that it rests on.
 */
public class DataProfilerTest {

	/**
	 * The same string goes to the export task and to the DataScrambler that predicts the expected
	 * values. If the two differ, every scrambled comparison fails.
	 */
	private static final String SEED = "Seed-42";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Objects saved here become visible to getObjects only after commitTransaction, because
	 * lookups read only committed objects.
	 */
	private final BranoBexContext ctx = new BranoBexContext();

	/**
	 * Runs Benchmarker with fixed prefixes, 2 identities and 1 link each, and appends the caller's
	 * size arguments. The task runner takes the class name first and then key=value pairs.
	 */
	private void benchmark(String... sizes) throws Exception {
		List<String> args = new ArrayList<String>(List.of("branobex.performance.Benchmarker", "apprefix=Bench",
				"idprefix=Id", "actprefix=Act", "actgrpprefix=Grp", "entprefix=Ent", "identities=2", "links=1"));
		args.addAll(List.of(sizes));
		TaskRunner.run(ctx, args.toArray(new String[0]));
	}

	/**
	 * Writes to a new file in the temporary folder and reads the whole file back as one string.
	 */
	private String export() throws Exception {
		File file = folder.newFile();
		TaskRunner.run(ctx, "branobex.performance.DataProfiler", "file=" + file, "seed=" + SEED);
		return Files.readString(file.toPath());
	}

	@Test
	public void exportsEveryIdentityCertificationAccountGroupAndRoleScrambled() throws Exception {
		// Makes applications "Bench-Auth" and "Bench-1", each with one group, "Grp0Bench-Auth" and
		// "Grp0Bench-1", plus identities "Id0" and "Id1".
		benchmark("applications=2", "accountgroupsperapp=1");
		Identity plain = new Identity();
		plain.setName("Plain");
		plain.setDisplayName("Plain Person");
		plain.setLastname("Person");
		// A boolean attribute, which the export is expected to keep as false rather than scramble.
		plain.getAttributes().put("inactive", false);
		ctx.saveObject(plain);

		CertificationItem bundleItem = new CertificationItem();
		bundleItem.setBundle("Role");
		bundleItem.setBundleEntitlements(snapshot("BundleApp"));
		// A null display name on a snapshot, which the export must pass through without failing.
		bundleItem.getBundleEntitlements().get(0).setDisplayName(null);
		CertificationAction bundleAction = new CertificationAction();
		bundleAction.setActorName("Approver");
		bundleItem.setAction(bundleAction);
		CertificationItem actionItem = new CertificationItem();
		actionItem.setEntitlements(snapshot("ActionApp"));
		CertificationAction action = new CertificationAction();
		action.setActorName("Reviewer");
		actionItem.setAction(action);
		CertificationEntity entity = new CertificationEntity();
		entity.setTargetName("Id0");
		entity.getItems().addAll(List.of(bundleItem, actionItem));
		Certification certification = new Certification();
		certification.getEntities().add(entity);
		// Items, entity and certification are each saved, so every one gets its own id. The store
		// keeps them in save order, which later makes index 1 the action item.
		for (BranoBexObject object : List.of(bundleItem, actionItem, entity, certification))
			ctx.saveObject(object);

		Bundle role = new Bundle();
		role.setName("Role");
		role.getAttributes().put("owner", "RoleOwner");
		role.getAttributes().put("approvers", new ArrayList<String>(List.of("RoleApprover")));
		role.getAttributes().put("disabled", false);
		Profile profile = new Profile();
		profile.getConstraints().add(Filter.like("name", "Bench"));
		role.getProfiles().add(profile);
		ctx.saveObject(role);
		// getObjectByName hands out a copy, so the changed group takes effect only through
		// saveObject and the commit below.
		AccountGroup group = ctx.getObjectByName(AccountGroup.class, "Grp0Bench-1");
		group.getAttributes().put("owners", new ArrayList<String>(List.of("GroupOwner")));
		group.getAttributes().put("private", true);
		ctx.saveObject(group);
		// Without this commit, nothing saved above would be visible to the export.
		ctx.commitTransaction();

		String export = export();
		// A second export with the same seed must give identical text, so scrambling is
		// deterministic.
		assertEquals(export, export());
		// the export leaves the stored certifications as they were
		ctx.commitTransaction();
		// Committing again pushes any writes made during the export. The stored action item, which
		// is index 1 in save order, must still name "Reviewer" unscrambled.
		assertEquals("Reviewer", ctx.getObjects(CertificationItem.class).get(1).getAction().getActorName());
		// The check works on the raw text. "Grp0Bench" covers both group names at once.
		for (String name : List.of("Id0", "Id1", "Plain", "Grp0Bench", "BundleApp", "ActionApp", "Reviewer", "RoleOwner",
				"RoleApprover", "GroupOwner"))
			assertFalse(name, export.contains(name));

		List<Object> entries = new ArrayList<Object>();
		// The lookahead splits before each XML declaration, so every piece keeps its own header. A
		// blank piece from the split is skipped.
		for (String xml : export.split("(?=<\\?xml)"))
			if (!xml.isBlank())
				entries.add(new XMLDecoder(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8))).readObject());
		// 3 identities (Id0, Id1, Plain), 1 certification, 2 account groups and 1 role, decoded in
		// that order.
		assertEquals(3 + 1 + 2 + 1, entries.size());

		DataScrambler scrambler = new DataScrambler(SEED);
		for (int i = 0; i < 2; i++) {
			Identity identity = (Identity) entries.get(i);
			assertEquals(scrambler.scramble("Id" + i), identity.getName());
			// Each benchmark identity's first link is expected to carry the identity's own name as
			// its native identity, scrambled the same way.
			assertEquals(scrambler.scramble("Id" + i), identity.getLinks().get(0).getNativeIdentity());
		}
		Identity exported = (Identity) entries.get(2);
		assertEquals(scrambler.scramble("Plain"), exported.getName());
		assertEquals(scrambler.scramble("Plain Person"), exported.getDisplayName());
		// Plain was saved with no email, so the export is expected to leave it null rather than
		// scramble it.
		assertNull(exported.getEmail());
		assertEquals(false, exported.getAttributes().get("inactive"));

		CertificationEntity exportedEntity = ((Certification) entries.get(3)).getEntities().get(0);
		assertEquals(scrambler.scramble("Id0"), exportedEntity.getTargetName());
		EntitlementSnapshot bundleSnapshot = exportedEntity.getItems().get(0).getBundleEntitlements().get(0);
		assertEquals(scrambler.scramble("BundleApp"), bundleSnapshot.getApplication());
		// The groups value stays a Set, holding the one scrambled group name.
		assertEquals(Set.of(scrambler.scramble("BundleAppGroup")), bundleSnapshot.getAttributes().get("groups"));
		CertificationItem exportedAction = exportedEntity.getItems().get(1);
		assertEquals(scrambler.scramble("Reviewer"), exportedAction.getAction().getActorName());
		EntitlementSnapshot actionSnapshot = exportedAction.getEntitlements().get(0);
		assertEquals(scrambler.scramble("ActionApp"), actionSnapshot.getApplication());
		assertEquals(scrambler.scramble("ActionAppNative"), actionSnapshot.getNativeIdentity());
		assertEquals(Set.of(scrambler.scramble("ActionAppGroup")), actionSnapshot.getAttributes().get("groups"));
		assertEquals(scrambler.scramble("Title"), actionSnapshot.getAttributes().get("title"));

		// The groups follow their applications, so "Grp0Bench-Auth" comes before "Grp0Bench-1".
		assertEquals(scrambler.scramble("Grp0Bench-Auth"), ((AccountGroup) entries.get(4)).getName());
		AccountGroup exportedGroup = (AccountGroup) entries.get(5);
		assertEquals(scrambler.scramble("Grp0Bench-1"), exportedGroup.getName());
		assertEquals(List.of(scrambler.scramble("GroupOwner")), exportedGroup.getAttributes().get("owners"));
		Attributes<String, Object> roleAttributes = ((Bundle) entries.get(6)).getAttributes();
		assertEquals(scrambler.scramble("RoleOwner"), roleAttributes.get("owner"));
		assertEquals(List.of(scrambler.scramble("RoleApprover")), roleAttributes.get("approvers"));
		// The false flag survives unchanged beside the scrambled owner and approver names.
		assertEquals(false, roleAttributes.get("disabled"));
	}

	/**
	 * Builds one snapshot whose names all derive from the application, so "ActionApp" gives
	 * "ActionAppAccount", "ActionAppNative" and "ActionAppGroup", and each can be checked for
	 * scrambling. The list is an ArrayList so a caller can change element 0.
	 */
	private static List<EntitlementSnapshot> snapshot(String application) {
		EntitlementSnapshot snapshot = new EntitlementSnapshot();
		snapshot.setApplication(application);
		snapshot.setDisplayName(application + "Account");
		snapshot.setNativeIdentity(application + "Native");
		snapshot.getAttributes().put("groups", new HashSet<String>(Set.of(application + "Group")));
		snapshot.getAttributes().put("title", "Title");
		return new ArrayList<EntitlementSnapshot>(List.of(snapshot));
	}

	@Test
	public void applicationProfilerMapsEachScrambledApplicationNameToItsSchemas() throws Exception {
		// Two applications with one extra attribute each.
		benchmark("applications=2", "attributes=1");
		HashMap<String, Object> profile = new ApplicationProfiler(ctx).ApplicationProfiler();

		// ApplicationProfiler is given no seed here. The expected names come from a scrambler
		// built with this fixed string.
		DataScrambler scrambler = new DataScrambler("SCRAMBLER_SEED_PLACEHOLDER");
		// Keys are the scrambled application names, and nothing else is present.
		assertEquals(Set.of(scrambler.scramble("Bench-Auth"), scrambler.scramble("Bench-1")), profile.keySet());
		HashMap<?, ?> application = (HashMap<?, ?>) profile.get(scrambler.scramble("Bench-1"));
		assertEquals(scrambler.scramble("Bench-1"), application.get("Name"));
		List<?> account = (List<?>) application.get("schema-account");
		// With attributes=1 the account schema is expected to hold 4 + 1 attributes, the one at
		// index 3 being the group attribute "Groups".
		assertEquals(4 + 1, account.size());
		Attributes<?, ?> groups = (Attributes<?, ?>) account.get(3);
		assertEquals(scrambler.scramble("Groups"), groups.get("Name"));
		assertEquals(true, groups.get("isGroup"));
		Attributes<?, ?> group = (Attributes<?, ?>) ((List<?>) application.get("schema-group")).get(0);
		assertEquals(scrambler.scramble("group"), group.get("Name"));
		// The group schema attribute is expected to export no display name.
		assertNull(group.get("displayName"));
	}

	@Test
	public void scramblingTwiceGivesTheTextBack() {
		DataScrambler scrambler = new DataScrambler("Key");
		String scrambled = scrambler.scramble("Benchmark");
		assertNotEquals("Benchmark", scrambled);
		// "Benchmark" has 'c' at index 3, and it is expected to be XORed with 'K', the first key
		// character, so the three-letter key starts over at index 3.
		assertEquals((char) ('c' ^ 'K'), scrambled.charAt(3));
		// XOR applied twice with the same key returns the original characters.
		assertEquals("Benchmark", scrambler.scramble(scrambled));
		// scrambleList is expected to scramble each element and keep the order.
		assertEquals(List.of(scrambled, scrambler.scramble("Id")), scrambler.scrambleList(List.of("Benchmark", "Id")));
	}
}
