/*
 * Checks that CAddress and CDSProperties survive a trip through an in-memory archive into fresh
 * objects, with names, property order and property classes intact.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import rvs.roi.archive;
import rvs.roi.storeable;

public class ArchiveTest {
	static IntProperty integer(String name, int value) {
		IntProperty p = new IntProperty();
		p.setName(name);
		p.setValue(value);
		return p;
	}

	/**
	 * The same stream method serves both ways: first it writes from into the byte buffer, then it
	 * fills to from those bytes.
	 */
	static void roundTrip(storeable from, storeable to) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		from.stream(new archive(out));
		to.stream(new archive(new ByteArrayInputStream(out.toByteArray())));
	}

	@Test
	public void dataClassesComeBackFromAnArchive() throws Exception {
		CAddress ada = new CAddress();
		ada.setName("Ada");
		ada.getProperties().addElement(DirectoryServer.property("email", "ada@example.org"));
		ada.getProperties().addElement(integer("age", 36));
		CAddress read = new CAddress();
		roundTrip(ada, read);
		assertEquals("Ada", read.getName());
		assertEquals(2, read.getProperties().size());
		assertEquals("ada@example.org", ((StringProperty)IProperty.find(read.getProperties(), "email")).getValue());
		assertEquals(36, ((IntProperty)IProperty.find(read.getProperties(), "age")).getValue());
		// Index 1 is the age entry because the order of addition is kept, and its type code shows
		// that the int class came back.
		assertEquals(IProperty.PROP_INT, ((IProperty)read.getProperties().elementAt(1)).getType());

		CDSProperties service = new CDSProperties();
		service.getProperties().addElement(DirectoryServer.property("name", "x"));
		service.getProperties().addElement(integer("n", 3));
		service.getProperties().addElement(DirectoryServer.property("host", "h"));
		CDSProperties readService = new CDSProperties();
		roundTrip(service, readService);
		// The expected text leaves out n=3 because toString lists only the string properties; the
		// next lines show the IntProperty was still read back, in second place.
		assertEquals("name=x;host=h;", readService.toString());
		assertEquals(3, readService.getProperties().size());
		assertTrue(readService.getProperties().elementAt(1) instanceof IntProperty);
	}
}
