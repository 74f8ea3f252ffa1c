// Stand-in for the remote object layer (package rvs.roi), which can't be had: see README.md.
package rvs.roi;

import java.io.IOException;

public class IntValue implements storeable {
	private int m_value;

	public IntValue() {
		m_value = 0;
	}

	public IntValue(int value) {
		m_value = value;
	}

	public int value() {
		return m_value;
	}

	public void stream(archive ar) throws IOException {
		if (ar.isStoring())
			ar.writeInt(m_value);
		else
			m_value = ar.readInt();
	}
}
