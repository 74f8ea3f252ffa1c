// Stand-in for the remote object layer (package rvs.roi), which can't be had: see README.md.
package rvs.roi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

/**
 * Stores to an OutputStream or reads from an InputStream, without a buffer of its own. An object
 * travels as its class name followed by its own stream, null as an empty name.
 */
public class archive {
	private DataOutputStream m_out;
	private DataInputStream m_in;

	public archive(OutputStream out) {
		m_out = new DataOutputStream(out);
	}

	public archive(InputStream in) {
		m_in = new DataInputStream(in);
	}

	public boolean isStoring() {
		return m_out != null;
	}

	public void writeString(String s) throws IOException {
		m_out.writeUTF(s);
	}

	public String readString() throws IOException {
		return m_in.readUTF();
	}

	public void writeShort(short s) throws IOException {
		m_out.writeShort(s);
	}

	public short readShort() throws IOException {
		return m_in.readShort();
	}

	public void writeInt(int i) throws IOException {
		m_out.writeInt(i);
	}

	public int readInt() throws IOException {
		return m_in.readInt();
	}

	public void writeObject(Object o)
		throws
			IOException,
			InstantiationException,
			ClassNotFoundException,
			IllegalAccessException {
		if (o == null) {
			writeString("");
			return;
		}
		writeString(o.getClass().getName());
		((storeable)o).stream(this);
	}

	@SuppressWarnings("deprecation")
	public Object readObject()
		throws
			IOException,
			InstantiationException,
			ClassNotFoundException,
			IllegalAccessException {
		String name = readString();
		if (name.length() == 0)
			return null;
		storeable o = (storeable)Class.forName(name).newInstance();
		o.stream(this);
		return o;
	}

	public void writeObjectArray(Object[] a, String elementType)
		throws
			IOException,
			InstantiationException,
			ClassNotFoundException,
			IllegalAccessException {
		writeString(elementType);
		writeInt(a.length);
		for (int i = 0; i < a.length; i++)
			writeObject(a[i]);
	}

	/**
	 * Builds an array of the stored element type, so that the reader may cast it to that type.
	 */
	public Object[] readObjectArray()
		throws
			IOException,
			InstantiationException,
			ClassNotFoundException,
			IllegalAccessException {
		Class type = Class.forName(readString());
		Object[] a = (Object[])Array.newInstance(type, readInt());
		for (int i = 0; i < a.length; i++)
			a[i] = readObject();
		return a;
	}
}
