/*
 * Forwards DirectoryServiceList operations as remote calls. Each method builds a Call on the
 * stored object reference, attaches its arguments as Parameter objects, sends it with the network
 * handler and unwraps the result. Strings travel wrapped in StringValue and service descriptions
 * as CDSProperties. An IOException is printed and mapped to null or a default wrapper's value.
 * Other exceptions, such as a failed cast of the reply, reach the caller.
 */
import java.io.IOException;

import rvs.roi.ArrayValue;
import rvs.roi.BoolValue;
import rvs.roi.Call;
import rvs.roi.IntValue;
import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;
import rvs.roi.Parameter;
import rvs.roi.Referenceable;
import rvs.roi.ResultMessage;
import rvs.roi.StringValue;

public class DirectoryServiceListClientStub
	implements Referenceable, DirectoryServiceList {
	ObjectRef m_ref;
	NetworkHandler m_net;

	public DirectoryServiceListClientStub(NetworkHandler n, ObjectRef or) {
		m_ref = or;
		m_net = n;
	}

	public CDSProperties[] enumerateServices() {
		Call c = new Call(m_ref, 0, "enumerateServices", 0);
		try {
			ResultMessage msg = m_net.send(c);
			ArrayValue ar = (ArrayValue)msg.m_returnValue.m_value;
			// Needs the reply array to be a CDSProperties array, otherwise the cast fails.
			return (CDSProperties[])(ar.value());
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();
			return null;
		}
	}

	public boolean registerService(CDSProperties p) {
		Call c = new Call(m_ref, 0, "registerService", 1);
		c.setParameter(
			0,
			new Parameter(
				m_net,
				"CDSProperties",
				"p",
				(short) 0,
				p));
		try {
			ResultMessage msg = m_net.send(c);
			BoolValue bv = (BoolValue)msg.m_returnValue.m_value;
			return bv.value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();
			return new BoolValue().value();
		}
	}

	/**
	 * The reply is discarded, so the caller learns of neither success nor a send failure except
	 * through printed output.
	 */
	public void unregisterService(String name) {
		Call c = new Call(m_ref, 0, "unregisterService", 1);
		c.setParameter(
			0,
			new Parameter(
				m_net,
				"String",
				"name",
				(short) 0,
				new StringValue(name)));
		try {
			m_net.send(c);
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();
		}
	}

	public DirectoryServiceGate getService(String name) {
		Call c = new Call(m_ref, 0, "getService", 1);
		// The name is sent under the parameter label n, while unregisterService uses the label
		// name.
		c.setParameter(
			0,
			new Parameter(
				m_net,
				"String",
				"n",
				(short) 0,
				new StringValue(name)));
		try {
			ResultMessage msg = m_net.send(c);
			// Cast directly; a value of another type throws ClassCastException.
			return (DirectoryServiceGate)msg.m_returnValue.m_value;
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();
			return null;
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
