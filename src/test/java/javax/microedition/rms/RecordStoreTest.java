/*
 * Tests RecordStore on top of the runtime's RMS root. Records are added and changed, the store is
 * closed and reopened from disk, and finally it is deleted. IDs, contents and the absence of other
 * store names are checked along the way.
 */
package javax.microedition.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.FileNotFoundException;

import org.briviro.MIDPTestRunner;
import org.briviro.core123.JavaApplicationManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(MIDPTestRunner.class)
public class RecordStoreTest {

	/**
	 * Opening with createIfNecessary false is expected to throw FileNotFoundException when the
	 * store does not exist.
	 */
	private static void assertMissing(String name) throws Exception {
		try {
			RecordStore.openRecordStore(name, false);
			fail(name + " exists");
		} catch (FileNotFoundException expected) {
		}
	}

	@Test
	public void recordsPersistUnderTheRmsRootPerStoreName() throws Exception {
		// The RMS root has to be set from the application before any store can be opened.
		JavaApplicationManager.getInstance().initRMS(RuntimeEnvironment.getApplication());
		assertMissing("");
		RecordStore rs = RecordStore.openRecordStore("", true);
		assertEquals(1, rs.getNextRecordID());
		// Record IDs start at 1; with offset 1 and length 3 only the bytes 1, 2, 3 are stored.
		assertEquals(1, rs.addRecord(new byte[] { 9, 1, 2, 3 }, 1, 3));
		assertEquals(2, rs.addRecord(new byte[] { 4 }, 0, 1));
		// Replacing record 1 with a shorter array keeps its ID.
		rs.setRecord(1, new byte[] { 7, 8 }, 0, 2);
		rs.closeRecordStore();
		// Each name maps to its own store, so creating one name does not make another appear.
		assertMissing("XJKPPAY");

		rs = RecordStore.openRecordStore("", false);
		assertEquals(2, rs.getNumRecords());
		// The next ID is still 3 after reopening, so it is read back from disk rather than counted
		// from zero.
		assertEquals(3, rs.getNextRecordID());
		assertArrayEquals(new byte[] { 7, 8 }, rs.getRecord(1));
		assertArrayEquals(new byte[] { 4 }, rs.getRecord(2));
		// Changing the returned array must not touch the stored bytes.
		rs.getRecord(1)[0] = 0;
		assertArrayEquals("a copy is handed out", new byte[] { 7, 8 }, rs.getRecord(1));

		RecordStore.deleteRecordStore("");
		assertMissing("");
	}
}
