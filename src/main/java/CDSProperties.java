/*
 * Keeps a list of properties, streams it as one IProperty array, and renders its string-valued
 * entries as text.
 */
import java.io.IOException;
import java.util.Vector;

import rvs.roi.archive;
import rvs.roi.storeable;

public class CDSProperties implements storeable {
	private Vector m_props;

	public CDSProperties() {
		m_props = new Vector();
	}

	public Vector getProperties() {
		return m_props;
	}

	/**
	 * Builds name=value; pairs for each StringProperty, so a property named host with value a
	 * gives host=a;. Any entry that fails the cast is skipped by the empty catch.
	 */
	public String toString() {
		String out = new String();
		for (int i = 0; i < m_props.size(); i++) {
			try {
				StringProperty p =
					(StringProperty)m_props.elementAt(i);
				out += p.getName() + "=" + p.getValue() + ";";
			} catch (Exception e) {
			}
		}
		return out;
	}

	// methode zum streamen (speichern und lesen)
	public void stream(archive ar)
		throws
			IOException,
			InstantiationException,
			ClassNotFoundException,
			IllegalAccessException {
		if (ar.isStoring()) { // speichern
			IProperty[] props = new IProperty[m_props.size()];
			m_props.copyInto(props);
			ar.writeObjectArray(props, "IProperty");
		} else { // lesen
			IProperty[] props = (IProperty[])ar.readObjectArray();
			for (int i = 0; i < props.length; i++)
				m_props.addElement(props[i]);
		}

	}

}
