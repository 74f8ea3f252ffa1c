// Stand-in for the remote object layer (package rvs.roi), which can't be had: see README.md.
package rvs.roi;

import java.io.IOException;

public class StringValue implements storeable {
	private String m_value;

	public StringValue() {
		m_value = "";
	}

	public StringValue(String value) {
		m_value = value;
	}

	public String value() {
		return m_value;
	}

	public void stream(archive ar) throws IOException {
		if (ar.isStoring())
			ar.writeString(m_value);
		else
			m_value = ar.readString();
	}
}
