// Stand-in for the directory server, which can't be had: see README.md.
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;
import rvs.roi.archive;

/**
 * Serves one directory service: object 0 is its DirectoryServiceList, object 1 its
 * DirectoryServiceGate, and login hands out its DirectoryService.
 * Start: java DirectoryServer host port name user password file
 */
public class DirectoryServer {

	/**
	 * Keeps the error of the last call that failed.
	 */
	public static class ServerObject {
		private int m_errorCode;
		private String m_errorDescr = "";

		public int getErrorCode() {
			return m_errorCode;
		}

		public String getErrorDescr() {
			return m_errorDescr;
		}

		boolean fail(int code, String descr) {
			m_errorCode = code;
			m_errorDescr = descr;
			return false;
		}
	}

	public static class ServiceList
		extends ServerObject
		implements DirectoryServiceList {
		private Vector m_services = new Vector();

		private CDSProperties find(String name) {
			for (int i = 0; i < m_services.size(); i++) {
				CDSProperties p = (CDSProperties)m_services.elementAt(i);
				if (name.equals(value(p, "name")))
					return p;
			}
			return null;
		}

		public CDSProperties[] enumerateServices() {
			CDSProperties[] a = new CDSProperties[m_services.size()];
			m_services.copyInto(a);
			return a;
		}

		public boolean registerService(CDSProperties p) {
			String name = value(p, "name");
			if (name == null)
				return fail(1, "a service needs a StringProperty name");
			if (find(name) != null)
				return fail(2, "service " + name + " is registered already");
			m_services.addElement(p);
			return true;
		}

		public void unregisterService(String name) {
			CDSProperties p = find(name);
			if (p == null)
				fail(3, "no service " + name);
			else
				m_services.removeElement(p);
		}

		/**
		 * Answers the gate, object 1, on the host and port of the entry.
		 */
		public DirectoryServiceGate getService(String name) {
			CDSProperties p = find(name);
			if (p == null) {
				fail(3, "no service " + name);
				return null;
			}
			return new DirectoryServiceGateClientStub(
				new NetworkHandler(),
				new ObjectRef(
					value(p, "host"),
					Integer.parseInt(value(p, "port")),
					1,
					"DirectoryServiceGate"));
		}
	}

	public static class Gate extends ServerObject implements DirectoryServiceGate {
		private CDSProperties m_props;
		private String m_user;
		private String m_password;
		private DirectoryService m_service;

		public Gate(CDSProperties props, String user, String password, DirectoryService service) {
			m_props = props;
			m_user = user;
			m_password = password;
			m_service = service;
		}

		public DirectoryService login(String user, String pw) {
			if (m_user.equals(user) && m_password.equals(pw))
				return m_service;
			fail(4, "wrong user or password");
			return null;
		}

		public CDSProperties getProperties() {
			return m_props;
		}

		public String getName() {
			return value(m_props, "name");
		}
	}

	/**
	 * Addresses in memory, matched by name; save writes them to the file, from which the next
	 * start reads them back.
	 */
	public static class Directory extends ServerObject implements DirectoryService {
		private Vector m_addresses = new Vector();
		private File m_file;

		public Directory(File file) throws Exception {
			m_file = file;
			if (file.exists()) {
				try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
					CAddress[] a = (CAddress[])new archive(in).readObjectArray();
					for (int i = 0; i < a.length; i++)
						m_addresses.addElement(a[i]);
				}
			}
		}

		private int indexOf(CAddress a) {
			for (int i = 0; i < m_addresses.size(); i++)
				if (((CAddress)m_addresses.elementAt(i)).equals(a))
					return i;
			return -1;
		}

		public CAddress[] lookupAddress(CAddress name) {
			int i = indexOf(name);
			if (i < 0)
				return new CAddress[0];
			return new CAddress[] {(CAddress)m_addresses.elementAt(i)};
		}

		public boolean registerAddress(CAddress name) {
			if (indexOf(name) >= 0)
				return fail(2, "address " + name.getName() + " is registered already");
			m_addresses.addElement(name);
			return true;
		}

		public boolean deleteAddress(CAddress name) {
			int i = indexOf(name);
			if (i < 0)
				return fail(3, "no address " + name.getName());
			m_addresses.removeElementAt(i);
			return true;
		}

		/**
		 * One property of each name that the addresses carry.
		 */
		public IProperty[] enumerateAttributes() {
			Vector attributes = new Vector();
			for (int i = 0; i < m_addresses.size(); i++) {
				Vector props = ((CAddress)m_addresses.elementAt(i)).getProperties();
				for (int j = 0; j < props.size(); j++) {
					IProperty p = (IProperty)props.elementAt(j);
					if (IProperty.find(attributes, p.getName()) == null)
						attributes.addElement(p);
				}
			}
			IProperty[] a = new IProperty[attributes.size()];
			attributes.copyInto(a);
			return a;
		}

		public boolean save() {
			try (OutputStream out = new BufferedOutputStream(new FileOutputStream(m_file))) {
				CAddress[] a = new CAddress[m_addresses.size()];
				m_addresses.copyInto(a);
				new archive(out).writeObjectArray(a, "CAddress");
				return true;
			} catch (Exception e) {
				return fail(5, "can't save to " + m_file + ": " + e);
			}
		}
	}

	// the value of a StringProperty, or null
	static String value(CDSProperties p, String name) {
		IProperty q = IProperty.find(p.getProperties(), name);
		return q instanceof StringProperty ? ((StringProperty)q).getValue() : null;
	}

	static StringProperty property(String name, String value) {
		StringProperty p = new StringProperty();
		p.setName(name);
		p.setValue(value);
		return p;
	}

	// the entry of a service as the list keeps it
	static CDSProperties entry(String name, String host, String port) {
		CDSProperties p = new CDSProperties();
		p.getProperties().addElement(property("name", name));
		p.getProperties().addElement(property("host", host));
		p.getProperties().addElement(property("port", port));
		return p;
	}

	public static void main(String[] args) throws Exception {
		CDSProperties own = entry(args[2], args[0], args[1]);
		ServiceList list = new ServiceList();
		list.registerService(own);
		NetworkHandler net = new NetworkHandler();
		net.export(list);
		net.export(new Gate(own, args[3], args[4], new Directory(new File(args[5]))));
		net.serve(args[0], Integer.parseInt(args[1]));
		System.out.println("DirectoryServer " + args[2] + " on " + args[0] + ":" + args[1]);
	}
}
