/*
 * Starts an in-memory directory server with a base entry loaded from base.ldif and runs the
 * LDAPCreator task against it through the task runner. One test counts and inspects the entries
 * created for identity, account and instance combinations. The other shows that a failed bind
 * leaves only the base entry.
 */
package branobex.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.InetAddress;
import java.util.Set;

import javax.naming.NamingException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Entry;

import branobex.api.BranoBexContext;
import branobex.task.TaskRunner;

/**
 * LDAPCreator against a real in-memory directory server on a free loopback port, with no schema
 * checks, as the README starts it.
 */
public class LDAPCreatorTest {

	/**
	 * A new server is started before each test and shut down after it, so entry counts never carry
	 * over.
	 */
	private InMemoryDirectoryServer server;

	@Before
	public void startServer() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		config.addAdditionalBindCredentials("cn=admin", "secret");
		// A null schema turns off schema checking, so the sp* attributes and multi-valued names
		// are accepted without definitions.
		config.setSchema(null);
		config.setListenerConfigs(
				InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("localhost"), 0, null));
		server = new InMemoryDirectoryServer(config);
		// true clears the server before the import, so each test starts with just the entries of
		// base.ldif. The tests expect exactly one.
		server.importFromLDIF(true, "src/main/resources/base.ldif");
		server.startListening();
	}

	@After
	public void stopServer() {
		// true closes any open client connections as well.
		server.shutDown(true);
	}

	private void createAccounts(String secret) throws Exception {
		TaskRunner.run(new BranoBexContext(), "branobex.performance.LDAPCreator",
				"url=ldap://localhost:" + server.getListenPort(), "principal=cn=admin", "secret=" + secret,
				"baseDN=dc=example,dc=com", "identities=2", "accounts=3", "instances=2", "attributes=2",
				"entitlements=3", "acctgroups=1");
	}

	@Test
	public void createsAnEntryForEachIdentityAccountAndInstance() throws Exception {
		createAccounts("secret");
		// 1 base entry plus 2 identities × 3 accounts × 2 instances gives 13.
		assertEquals(1 + 2 * 3 * 2, server.countEntries());
		// The last combination: identity 1, account 2, instance 1, named by a two-part RDN of
		// account and instance.
		Entry entry = server.getEntry("spaccount=identity-1-account-2+spinstance=instance-1,dc=example,dc=com");
		assertEquals("identity-1", entry.getAttributeValue("uid"));
		assertEquals(Set.of("attribute-0", "attribute-1"), Set.of(entry.getAttributeValues("spattribute")));
		assertEquals(Set.of("entitlement-0", "entitlement-1", "entitlement-2"),
				Set.of(entry.getAttributeValues("spentitlement")));
		assertEquals(Set.of("actgroup-0"), Set.of(entry.getAttributeValues("spactgroup")));
	}

	@Test
	public void wrongSecretCreatesNothing() throws Exception {
		// The bind with the wrong secret fails, so the task throws before adding anything.
		assertThrows(NamingException.class, () -> createAccounts("wrong"));
		assertEquals(1, server.countEntries());
	}
}
