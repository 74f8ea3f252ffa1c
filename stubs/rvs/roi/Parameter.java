// Stand-in for the remote object layer (package rvs.roi), which can't be had: see README.md.
package rvs.roi;

/**
 * One argument or result of a Call; only its value travels.
 */
public class Parameter {
	public Object m_value;

	public Parameter(NetworkHandler n, String type, String name, short mode, Object value) {
		m_value = value;
	}
}
