/*
 * Base property with a name and a type code, streamed as a short and then a string. Subclasses
 * append their value after these fields. find runs a linear name search over a Vector of such
 * properties.
 */
import java.io.IOException;
import java.util.Vector;

import rvs.roi.archive;
import rvs.roi.storeable;

public class IProperty implements storeable {
	public static final short PROP_STRING = 0;
	public static final short PROP_BIN = 1;
	public static final short PROP_INT = 2;
	private short m_type;
	private String m_name;

	public short getType() {
		return m_type;
	}

	protected void setType(short type) {
		// Codes outside 0 to 2 are ignored, and the previous type stays.
		if (type >= PROP_STRING && type <= PROP_INT) {
			m_type = type;
		}
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	// methode zum streamen (speichern und lesen)
	public void stream(archive ar)
		throws
			IOException,
			InstantiationException,
			ClassNotFoundException,
			IllegalAccessException {
		if (ar.isStoring()) { // speichern
			ar.writeShort(m_type);
			ar.writeString(m_name);
		} else { // lesen
			// Read without the range check that setType applies.
			m_type = ar.readShort();
			m_name = ar.readString();
		}
	}

	public IProperty() {
		m_name = "";
	}

	public static IProperty find(Vector props, String name) {
		for (int i = 0; i < props.size(); i++) {
			// Throws if an element is not an IProperty or has a null name; returns the first
			// match.
			if (((IProperty)props.elementAt(i))
				.getName()
				.equals(name))
				return (IProperty)props.elementAt(i);
		}
		return null;
	}
}
