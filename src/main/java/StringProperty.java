/*
 * Property holding a string, typed PROP_STRING, streamed after the base type and name.
 */
import java.io.IOException;

import rvs.roi.archive;

public class StringProperty extends IProperty {
	private String m_value;
	public StringProperty() {
		super();
		setName("");
		m_value = "";
		setType(IProperty.PROP_STRING);
	}
	public void setValue(String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}
	
	public void stream(archive ar)
		throws
			IOException,
			InstantiationException,
			ClassNotFoundException,
			IllegalAccessException {
		// Calling the base first keeps store and load in the same order: type, name, then value.
		super.stream(ar);
		if (ar.isStoring()) { // speichern
			ar.writeString(getValue());
		} else { // lesen
			setValue(ar.readString());
		}
	}	
}
