/*
 * Holds a named address with a list of property objects, and writes or reads both through an
 * archive. On store the name goes first, then the properties as one IProperty array. Reading takes
 * them back in that same order, so the two branches of stream must stay in step.
 */
import java.io.IOException;
import java.util.Vector;

import rvs.roi.archive;
import rvs.roi.storeable;

public class CAddress implements storeable {
	private String m_name;
	private Vector m_properties;

	public Vector getProperties() {
		return m_properties;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Compares names only; the property lists play no part in the result.
	 */
	public boolean equals(CAddress a) {
		return m_name.equals(a.m_name);
	}

	// methode zum streamen (speichern und lesen)
	public void stream(archive ar)
		throws
			IOException,
			InstantiationException,
			ClassNotFoundException,
			IllegalAccessException {
		if (ar.isStoring()) { // speichern
			ar.writeString(m_name);
			IProperty[] props = new IProperty[m_properties.size()];
			m_properties.copyInto(props);
			ar.writeObjectArray(props, "IProperty");
		} else { // lesen
			m_name = ar.readString();
			// vektor mit den eintraegen, gemaess der archivierten anzahl an eintraegen
			IProperty[] props = (IProperty[])ar.readObjectArray();
			// Read entries are appended to whatever the list already holds.
			for (int i = 0; i < props.length; i++)
				m_properties.addElement(props[i]);
		}
	}

	public CAddress() {
		m_name = "";
		m_properties = new Vector();
	}

}
