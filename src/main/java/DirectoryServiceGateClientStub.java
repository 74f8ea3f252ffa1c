/*
 * Forwards DirectoryServiceGate operations as remote calls through the network handler, each Call
 * aimed at the stored object reference. login and getProperties cast the reply's value straight to
 * the interface or class, so they return whatever object the handler placed in the return value.
 * On IOException the stub prints the trace and returns null or a default wrapper's value.
 */
import java.io.IOException;

import rvs.roi.Call;
import rvs.roi.IntValue;
import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;
import rvs.roi.Parameter;
import rvs.roi.Referenceable;
import rvs.roi.ResultMessage;
import rvs.roi.StringValue;

public class DirectoryServiceGateClientStub
	implements Referenceable, DirectoryServiceGate {
	ObjectRef m_ref;
	NetworkHandler m_net;

	public DirectoryServiceGateClientStub(NetworkHandler n, ObjectRef or) {
		m_ref = or;
		m_net = n;
	}

	public DirectoryService login(String user, String pw) {
		// Two parameters, user at index 0 and password at index 1, labelled name and password; the
		// indices fix their order in the call.
		Call c = new Call(m_ref, 0, "login", 2);
		c.setParameter(
			0,
			new Parameter(
				m_net,
				"String",
				"name",
				(short) 0,
				new StringValue(user)));
		c.setParameter(
			1,
			new Parameter(
				m_net,
				"String",
				"password",
				(short) 0,
				new StringValue(pw)));
		try {
			ResultMessage msg = m_net.send(c);
			// A reply value of another type throws ClassCastException here; only IOException is
			// caught.
			return (DirectoryService)msg.m_returnValue.m_value;
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();
			return null;
		}
	}

	public CDSProperties getProperties() {
		Call c = new Call(m_ref, 0, "getProperties", 0);
		try {
			ResultMessage msg = m_net.send(c);
			return (CDSProperties)msg.m_returnValue.m_value;
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns a default StringValue's value if sending fails.
	 */
	public String getName() {
		Call c = new Call(m_ref, 0, "getName", 0);
		try {
			ResultMessage msg = m_net.send(c);
			StringValue sv = (StringValue)msg.m_returnValue.m_value;
			return sv.value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();
			return new StringValue().value();
		}
	}

	public int getErrorCode() {
		Call c = new Call(m_ref, 0, "getErrorCode", 0);
		try {
			ResultMessage msg = m_net.send(c);
			IntValue iv = (IntValue)msg.m_returnValue.m_value;
			return iv.value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();
			return new IntValue().value();
		}
	}

	public String getErrorDescr() {
		Call c = new Call(m_ref, 0, "getErrorDescr", 0);
		try {
			ResultMessage msg = m_net.send(c);
			StringValue sv = (StringValue)msg.m_returnValue.m_value;
			return sv.value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();
			return new StringValue().value();
		}
	}
	
	public ObjectRef getObjectRef() {
			return m_ref;
		}
}
