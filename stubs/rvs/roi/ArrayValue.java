// Stand-in for the remote object layer (package rvs.roi), which can't be had: see README.md.
package rvs.roi;

import java.io.IOException;

/**
 * An array that keeps its element type on the wire, e.g. CAddress[] comes back as CAddress[].
 */
public class ArrayValue implements storeable {
	private Object[] m_value;

	public ArrayValue() {
		m_value = new Object[0];
	}

	public ArrayValue(Object[] value) {
		m_value = value;
	}

	public Object[] value() {
		return m_value;
	}

	public void stream(archive ar)
		throws
			IOException,
			InstantiationException,
			ClassNotFoundException,
			IllegalAccessException {
		if (ar.isStoring())
			ar.writeObjectArray(m_value, m_value.getClass().getComponentType().getName());
		else
			m_value = ar.readObjectArray();
	}
}
