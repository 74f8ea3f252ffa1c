/*
 * Forwards each DirectoryService operation over the network. Every method packs its arguments into
 * a Call addressed by the stored object reference, sends it through the network handler, and casts
 * the reply's return value to the expected wrapper. An IOException during send is printed and
 * turned into null for arrays, or into the value of a freshly constructed wrapper for scalars.
 * Callers cannot tell such a failure from a real reply carrying that same value. Even the error
 * queries are remote calls.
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

public class DirectoryServiceClientStub
	implements Referenceable, DirectoryService {
	/**
	 * Identifies the remote object; getObjectRef returns it unchanged.
	 */
	ObjectRef m_ref;
	NetworkHandler m_net;
	public DirectoryServiceClientStub(NetworkHandler n, ObjectRef or) {
		m_ref = or;
		m_net = n;
	}

	public CAddress[] lookupAddress(CAddress a) {
		// The last argument is the parameter count and must match the setParameter calls that
		// follow; every call in this class passes 0 as the second argument.
		Call c = new Call(m_ref, 0, "lookupAddress", 1);
		c.setParameter(
			0,
			new Parameter(
				m_net,
				"CAddress",
				"a",
				(short) 0,
				a));
		try {
			ResultMessage msg = m_net.send(c);
			ArrayValue ar = (ArrayValue)msg.m_returnValue.m_value;
			// A reply whose value is not an ArrayValue, or whose array is not a CAddress array,
			// throws ClassCastException, which is not caught here.
			return (CAddress[])(ar.value());
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();
			return null;
		}

	}

	public boolean registerAddress(CAddress a) {
		Call c = new Call(m_ref, 0, "registerAddress", 1);
		c.setParameter(
			0,
			new Parameter(
				m_net,
				"CAddress",
				"a",
				(short) 0,
				a));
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

	public boolean deleteAddress(CAddress a) {
		Call c = new Call(m_ref, 0, "deleteAddress", 1);
		c.setParameter(
			0,
			new Parameter(
				m_net,
				"CAddress",
				"a",
				(short) 0,
				a));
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

	public IProperty[] enumerateAttributes() {
		Call c = new Call(m_ref, 0, "enumerateAttributes", 0);
		try {
			ResultMessage msg = m_net.send(c);
			ArrayValue ar = (ArrayValue)msg.m_returnValue.m_value;
			return (IProperty[])(ar.value());
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();
			return null;
		}
	}

	public boolean save() {
		Call c = new Call(m_ref, 0, "save", 0);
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
	 * Also answered remotely; if sending fails, the result is a default IntValue's value.
	 */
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
