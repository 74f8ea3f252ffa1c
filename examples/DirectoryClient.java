/*
 * Drives a directory server only through client-stub proxies: the list built from the command line
 * yields a gate, and the gate's login yields the DirectoryService. A null from getService or login
 * ends the run, and the error is then read from the object that refused.
 */
import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;

/**
 * Lists the services of a directory server, opens one, logs in, registers the address "Ada" and
 * prints what a lookup of it answers.
 * Run: java -cp target/classes examples/DirectoryClient.java host port service user password
 */
public class DirectoryClient {
	public static void main(String[] args) {
		// A port argument that is not a number throws NumberFormatException before anything is
		// sent.
		DirectoryServiceList list =
			new DirectoryServiceListClientStub(
				new NetworkHandler(),
				new ObjectRef(args[0], Integer.parseInt(args[1]), 0, "DirectoryServiceList"));
		CDSProperties[] services = list.enumerateServices();
		for (int i = 0; i < services.length; i++)
			System.out.println("service: " + services[i]);

		DirectoryServiceGate gate = list.getService(args[2]);
		if (gate == null) {
			System.out.println("no service: " + list.getErrorDescr());
			return;
		}
		DirectoryService ds = gate.login(args[3], args[4]);
		if (ds == null) {
			System.out.println(
				"login refused: " + gate.getErrorCode() + " " + gate.getErrorDescr());
			return;
		}

		CAddress a = new CAddress();
		a.setName("Ada");
		StringProperty email = new StringProperty();
		email.setName("email");
		email.setValue("ada@example.org");
		a.getProperties().addElement(email);
		IntProperty age = new IntProperty();
		age.setName("age");
		age.setValue(36);
		a.getProperties().addElement(age);
		// A refused registration only prints its error; the lookup below still runs, with the same
		// address as its query.
		if (!ds.registerAddress(a))
			System.out.println("not registered: " + ds.getErrorDescr());

		CAddress[] found = ds.lookupAddress(a);
		for (int i = 0; i < found.length; i++) {
			System.out.print(found[i].getName() + ":");
			for (int j = 0; j < found[i].getProperties().size(); j++) {
				IProperty p = (IProperty)found[i].getProperties().elementAt(j);
				// Anything that is not an IntProperty is cast to StringProperty, so any other
				// property class would throw ClassCastException here.
				Object value =
					p instanceof IntProperty
						? (Object)((IntProperty)p).getValue()
						: ((StringProperty)p).getValue();
				System.out.print(" " + p.getName() + "=" + value);
			}
			System.out.println();
		}
	}
}
