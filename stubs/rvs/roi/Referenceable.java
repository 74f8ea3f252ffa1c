// Stand-in for the remote object layer (package rvs.roi), which can't be had: see README.md.
package rvs.roi;

/**
 * A remote object that is passed on as its ObjectRef.
 */
public interface Referenceable {
	public ObjectRef getObjectRef();
}
