// Stand-in for the remote object layer (package rvs.roi), which can't be had: see README.md.
package rvs.roi;

import java.io.IOException;

/**
 * Names a remote object: the host and port that serve it, its id there and its interface's name.
 */
public class ObjectRef implements storeable {
	String m_host;
	int m_port;
	int m_id;
	String m_type;

	public ObjectRef() {
		this("", 0, 0, "");
	}

	public ObjectRef(String host, int port, int id, String type) {
		m_host = host;
		m_port = port;
		m_id = id;
		m_type = type;
	}

	public void stream(archive ar) throws IOException {
		if (ar.isStoring()) {
			ar.writeString(m_host);
			ar.writeInt(m_port);
			ar.writeInt(m_id);
			ar.writeString(m_type);
		} else {
			m_host = ar.readString();
			m_port = ar.readInt();
			m_id = ar.readInt();
			m_type = ar.readString();
		}
	}
}
