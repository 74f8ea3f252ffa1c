// Stand-in for the remote object layer (package rvs.roi), which can't be had: see README.md.
package rvs.roi;

import java.io.IOException;

public class BoolValue implements storeable {
	private boolean m_value;

	public BoolValue() {
		m_value = false;
	}

	public BoolValue(boolean value) {
		m_value = value;
	}

	public boolean value() {
		return m_value;
	}

	public void stream(archive ar) throws IOException {
		if (ar.isStoring())
			ar.writeShort((short) (m_value ? 1 : 0));
		else
			m_value = ar.readShort() != 0;
	}
}
