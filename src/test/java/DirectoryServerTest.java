/*
 * Starts two directory servers before each test, each on a free local port with its own data file
 * in a fresh temporary folder, and reaches them only through client-stub proxies, so every check
 * goes over the network. m_list talks to the phonebook server, whose list holds only its own entry
 * until a test registers staff there. Both servers take the same user and password, and
 * phonebookWithAdaAndBob fills the directory that most address tests start from.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;

/**
 * Every remote method through the client stubs, against servers "phonebook" (port A) and "staff"
 * (port B).
 */
public class DirectoryServerTest {
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();
	int m_portA;
	int m_portB;
	DirectoryServiceList m_list;

	/**
	 * Binding port 0 lets the system pick a free port, which is released again for the server to
	 * bind. main gets host, port, service name, user, password and data file, and it must return
	 * only once the server answers, since tests connect right away.
	 */
	static int start(String name, File file) throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		DirectoryServer.main(new String[] {"localhost", "" + port, name, "admin", "secret", file.getPath()});
		return port;
	}

	static DirectoryServiceList list(int port) {
		return new DirectoryServiceListClientStub(
			new NetworkHandler(), new ObjectRef("localhost", port, 0, "DirectoryServiceList"));
	}

	static CDSProperties service(String name, int port) {
		return DirectoryServer.entry(name, "localhost", "" + port);
	}

	static CAddress address(String name, IProperty... props) {
		CAddress a = new CAddress();
		a.setName(name);
		for (int i = 0; i < props.length; i++)
			a.getProperties().addElement(props[i]);
		return a;
	}

	@Before
	public void startServers() throws Exception {
		m_portA = start("phonebook", new File(m_folder.getRoot(), "a.dat"));
		m_portB = start("staff", new File(m_folder.getRoot(), "b.dat"));
		m_list = list(m_portA);
	}

	/**
	 * The data file is new for each test, so both registrations must succeed. Ada and Bob share
	 * email, which gives three distinct attribute names in all.
	 */
	DirectoryService phonebookWithAdaAndBob() {
		DirectoryService ds = m_list.getService("phonebook").login("admin", "secret");
		assertTrue(ds.registerAddress(address("Ada",
			DirectoryServer.property("email", "ada@example.org"), ArchiveTest.integer("age", 36))));
		assertTrue(ds.registerAddress(address("Bob",
			DirectoryServer.property("email", "bob@example.org"), DirectoryServer.property("room", "B12"))));
		return ds;
	}

	@Test
	public void enumerateServicesGivesOwnEntry() {
		CDSProperties[] services = m_list.enumerateServices();
		assertEquals(1, services.length);
		assertEquals("name=phonebook;host=localhost;port=" + m_portA + ";", services[0].toString());
	}

	@Test
	public void registerServiceRefusesADuplicateName() {
		assertTrue(m_list.registerService(service("staff", m_portB)));
		// Port 1 is never contacted because the tmp entry is only listed. With phonebook and staff
		// the count below is 3, and the refused duplicate adds nothing.
		assertTrue(m_list.registerService(service("tmp", 1)));
		assertFalse(m_list.registerService(service("staff", m_portB)));
		assertNotEquals(0, m_list.getErrorCode());
		assertTrue(m_list.getErrorDescr().contains("staff"));
		assertEquals(3, m_list.enumerateServices().length);
	}

	@Test
	public void unregisterServiceRemovesIt() {
		m_list.registerService(service("tmp", 1));
		m_list.unregisterService("tmp");
		assertEquals(1, m_list.enumerateServices().length);
	}

	@Test
	public void getServiceOpensTheGateWhereTheServiceRuns() {
		m_list.registerService(service("staff", m_portB));
		DirectoryServiceGate gate = m_list.getService("phonebook");
		assertEquals("phonebook", gate.getName());
		// The gate's properties equal the list's first entry, phonebook, compared by their text.
		assertEquals(m_list.enumerateServices()[0].toString(), gate.getProperties().toString());
		// The staff gate comes from the server on port B, whose entry was registered above.
		assertEquals("staff", m_list.getService("staff").getName());
		assertNull(m_list.getService("nosuch"));
		assertNotEquals(0, m_list.getErrorCode());
	}

	@Test
	public void loginNeedsTheRightPassword() {
		DirectoryServiceGate gate = m_list.getService("phonebook");
		assertNull(gate.login("admin", "wrong"));
		assertNotEquals(0, gate.getErrorCode());
		assertNotEquals("", gate.getErrorDescr());
		// After a refused login the gate still accepts the right password.
		assertNotNull(gate.login("admin", "secret"));
	}

	@Test
	public void registerAddressRefusesADuplicateName() {
		DirectoryService ds = phonebookWithAdaAndBob();
		// A query with the name alone counts as a duplicate, so addresses match by name, not by
		// their properties.
		assertFalse(ds.registerAddress(address("Ada")));
		assertNotEquals(0, ds.getErrorCode());
		assertTrue(ds.getErrorDescr().contains("Ada"));
	}

	@Test
	public void lookupAddressGivesTheEntryWithItsProperties() {
		CAddress[] found = phonebookWithAdaAndBob().lookupAddress(address("Ada"));
		assertEquals(1, found.length);
		assertEquals(2, found[0].getProperties().size());
		assertEquals("ada@example.org", ((StringProperty)IProperty.find(found[0].getProperties(), "email")).getValue());
		assertEquals(36, ((IntProperty)IProperty.find(found[0].getProperties(), "age")).getValue());
		// A name that is not registered gives an empty array rather than null.
		assertEquals(0, m_list.getService("phonebook").login("admin", "secret").lookupAddress(address("Nobody")).length);
	}

	@Test
	public void deleteAddressRemovesItOnce() {
		DirectoryService ds = phonebookWithAdaAndBob();
		assertTrue(ds.deleteAddress(address("Bob")));
		assertEquals(0, ds.lookupAddress(address("Bob")).length);
		// Deleting again fails and sets an error code, so a delete takes effect only once.
		assertFalse(ds.deleteAddress(address("Bob")));
		assertNotEquals(0, ds.getErrorCode());
	}

	@Test
	public void enumerateAttributesGivesEachNameOnce() {
		IProperty[] attributes = phonebookWithAdaAndBob().enumerateAttributes();
		// Ada's email and age come first, then Bob's room. Bob's email is skipped as a repeat, and
		// the IntProperty keeps its class.
		assertEquals(3, attributes.length);
		assertTrue(attributes[0] instanceof StringProperty);
		assertEquals("email", attributes[0].getName());
		assertTrue(attributes[1] instanceof IntProperty);
		assertEquals("age", attributes[1].getName());
		assertEquals("room", attributes[2].getName());
	}

	@Test
	public void saveKeepsTheEntriesForTheNextStart() throws Exception {
		assertTrue(phonebookWithAdaAndBob().save());
		// A second phonebook server on a new port reads the same a.dat while the first one still
		// runs, so finding Ada there shows that save wrote the entries.
		int port = start("phonebook", new File(m_folder.getRoot(), "a.dat"));
		CAddress[] found = list(port).getService("phonebook").login("admin", "secret").lookupAddress(address("Ada"));
		assertEquals(1, found.length);
		assertEquals(36, ((IntProperty)IProperty.find(found[0].getProperties(), "age")).getValue());
	}

	@Test
	public void eachServiceHasItsOwnDirectory() {
		phonebookWithAdaAndBob();
		m_list.registerService(service("staff", m_portB));
		DirectoryService staff = m_list.getService("staff").login("admin", "secret");
		// The phonebook list points at server B for staff, and that server's directory never got
		// Ada.
		assertEquals(0, staff.lookupAddress(address("Ada")).length);
	}
}
