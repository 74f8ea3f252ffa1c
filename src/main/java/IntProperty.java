/*
 * Property holding an int, typed PROP_INT, streamed as type, name, then the value.
 */
import java.io.IOException;

import rvs.roi.archive;

public class IntProperty extends IProperty {
	private int m_value;
	public IntProperty() {
		super();
		setName("");
		m_value = 0;
		setType(IProperty.PROP_INT);
	}
	public void setValue(int value) {
		m_value = value;
	}

	public int getValue() {
		return m_value;
	}


	public void stream(archive ar)
		throws
			IOException,
			InstantiationException,
			ClassNotFoundException,
			IllegalAccessException {
		// The base fields come first on both store and load, so the int always follows the name in
		// the stream.
		super.stream(ar);
		if (ar.isStoring()) { // speichern
			ar.writeInt(getValue());
		} else { // lesen
			setValue(ar.readInt());
		}
	}
}
