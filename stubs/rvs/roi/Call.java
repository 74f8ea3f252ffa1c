// Stand-in for the remote object layer (package rvs.roi), which can't be had: see README.md.
package rvs.roi;

/**
 * A method call on the remote object that the target names.
 */
public class Call {
	ObjectRef m_target;
	String m_method;
	Parameter[] m_params;

	public Call(ObjectRef target, int id, String method, int count) {
		m_target = target;
		m_method = method;
		m_params = new Parameter[count];
	}

	public void setParameter(int i, Parameter p) {
		m_params[i] = p;
	}
}
