// Stand-in for the remote object layer (package rvs.roi), which can't be had: see README.md.
package rvs.roi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * Sends each Call over its own TCP connection: the object id, the method name and the parameter
 * values go out, one result value comes back. On the server side it answers such a connection by
 * calling the method of that name and parameter count on the exported object.
 */
public class NetworkHandler {
	private ServerSocket m_server;
	private String m_host;
	private Vector m_objects = new Vector();

	public NetworkHandler() {
	}

	/**
	 * A result that is an ObjectRef comes back as the client stub of its type, e.g. an ObjectRef
	 * of type "DirectoryServiceGate" as a DirectoryServiceGateClientStub.
	 */
	public ResultMessage send(Call c) throws IOException {
		Socket s = new Socket(c.m_target.m_host, c.m_target.m_port);
		try {
			OutputStream out = new BufferedOutputStream(s.getOutputStream());
			archive ar = new archive(out);
			ar.writeInt(c.m_target.m_id);
			ar.writeString(c.m_method);
			ar.writeInt(c.m_params.length);
			for (int i = 0; i < c.m_params.length; i++)
				ar.writeObject(c.m_params[i].m_value);
			out.flush();
			Object value =
				new archive(new BufferedInputStream(s.getInputStream())).readObject();
			if (value instanceof ObjectRef) {
				ObjectRef ref = (ObjectRef)value;
				value =
					Class.forName(ref.m_type + "ClientStub")
						.getConstructor(NetworkHandler.class, ObjectRef.class)
						.newInstance(this, ref);
			}
			ResultMessage msg = new ResultMessage();
			msg.m_returnValue = new Parameter(this, "", "", (short) 0, value);
			return msg;
		} catch (ReflectiveOperationException e) {
			throw new IOException(e);
		} finally {
			s.close();
		}
	}

	/**
	 * Binds the port on the host and answers connections on a thread of its own; the host name
	 * goes into the ObjectRefs of the exported objects.
	 */
	public void serve(String host, int port) throws IOException {
		m_host = host;
		m_server = new ServerSocket(port, 50, InetAddress.getByName(host));
		new Thread() {
			public void run() {
				while (true)
					answer();
			}
		}.start();
	}

	/**
	 * Returns the id of the object, the next one free.
	 */
	public int export(Object o) {
		m_objects.addElement(o);
		return m_objects.size() - 1;
	}

	// a failed call is printed and its connection closed, so that the caller's send throws
	private void answer() {
		try (Socket s = m_server.accept()) {
			archive in = new archive(new BufferedInputStream(s.getInputStream()));
			Object o = m_objects.elementAt(in.readInt());
			String name = in.readString();
			Object[] args = new Object[in.readInt()];
			for (int i = 0; i < args.length; i++)
				args[i] = unwrap(in.readObject());
			Method m = null;
			Method[] methods = o.getClass().getMethods();
			for (int i = 0; i < methods.length; i++)
				if (methods[i].getName().equals(name)
					&& methods[i].getParameterCount() == args.length)
					m = methods[i];
			if (m == null)
				throw new NoSuchMethodException(name);
			Object result = wrap(m.getReturnType(), m.invoke(o, args));
			OutputStream out = new BufferedOutputStream(s.getOutputStream());
			new archive(out).writeObject(result);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Object unwrap(Object v) {
		if (v instanceof StringValue)
			return ((StringValue)v).value();
		if (v instanceof IntValue)
			return Integer.valueOf(((IntValue)v).value());
		if (v instanceof BoolValue)
			return Boolean.valueOf(((BoolValue)v).value());
		if (v instanceof ArrayValue)
			return ((ArrayValue)v).value();
		return v;
	}

	private Object wrap(Class type, Object r) {
		if (r == null)
			return null;
		if (type == boolean.class)
			return new BoolValue(((Boolean)r).booleanValue());
		if (type == int.class)
			return new IntValue(((Integer)r).intValue());
		if (type == String.class)
			return new StringValue((String)r);
		if (type.isArray())
			return new ArrayValue((Object[])r);
		if (r instanceof storeable)
			return r;
		if (r instanceof Referenceable)
			return ((Referenceable)r).getObjectRef();
		int id = m_objects.indexOf(r);
		return new ObjectRef(
			m_host,
			m_server.getLocalPort(),
			id >= 0 ? id : export(r),
			type.getSimpleName());
	}
}
