// Stand-in for the remote object layer (package rvs.roi), which can't be had: see README.md.
package rvs.roi;

public class ResultMessage {
	public Parameter m_returnValue;
}
