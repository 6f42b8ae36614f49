/*
 * Loads a whole store into a sorted map on open and rewrites the whole file on each add or set.
 * The file holds nextId and the record count, then each record's id, length and bytes, all ints
 * big-endian as DataOutputStream writes them. Ids only ever grow, since nothing lowers nextId.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.briviro.core123.JavaApplicationManager;

/**
 * A MIDP record store, kept as one file under the RMS root. Records are numbered from 1, and every
 * change is written to the file at once.
 */
public class RecordStore {

	private final File file;
	/**
	 * Maps id to bytes, kept sorted so records are written in id order.
	 */
	private final TreeMap records = new TreeMap();
	/**
	 * Saved with the records, so ids keep counting after a reopen.
	 */
	private int nextId = 1;

	private RecordStore(File file) {
		this.file = file;
	}

	/** Any name is allowed, the empty one too. */
	private static File fileOf(String name) throws IOException {
		// URL-encoding turns any name into a single file name, e.g. "a b/c" becomes "rsa+b%2Fc".
		return new File(JavaApplicationManager.getInstance().getRMSRoot(), "rs"
				+ URLEncoder.encode(name, "UTF-8"));
	}

	/** A store that doesn't exist is made only when create is set; else FileNotFoundException. */
	public static RecordStore openRecordStore(String name, boolean create)
			throws IOException {
		RecordStore rs = new RecordStore(fileOf(name));
		// Each open reads its own copy; two opens of one name share no state, and the file holds
		// whichever saved last.
		if (rs.file.exists()) {
			DataInputStream in = new DataInputStream(new FileInputStream(rs.file));
			try {
				rs.nextId = in.readInt();
				for (int n = in.readInt(); n > 0; n--) {
					int id = in.readInt();
					// A file that ends early makes readInt or readFully throw EOFException; the
					// finally still closes the stream.
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					rs.records.put(id, data);
				}
			} finally {
				in.close();
			}
		} else if (create) {
			// A new store is written at once, as nextId 1 and no records, so the next open finds
			// it.
			rs.save();
		} else {
			throw new FileNotFoundException("No record store " + name);
		}
		return rs;
	}

	public static void deleteRecordStore(String name) throws IOException {
		// File.delete returns false when there was no file, which is reported just as in
		// openRecordStore.
		if (!fileOf(name).delete()) {
			throw new FileNotFoundException("No record store " + name);
		}
	}

	private void save() throws IOException {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		try {
			// The write order must match the reading order in openRecordStore.
			out.writeInt(nextId);
			out.writeInt(records.size());
			for (Iterator it = records.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				byte[] data = (byte[]) e.getValue();
				out.writeInt((Integer) e.getKey());
				out.writeInt(data.length);
				out.write(data);
			}
		} finally {
			out.close();
		}
	}

	/** Changes are already written. */
	public void closeRecordStore() {
	}

	public int getNumRecords() {
		return records.size();
	}

	public int getNextRecordID() {
		return nextId;
	}

	public byte[] getRecord(int recordId) throws IOException {
		// A clone, so the caller can't change the stored bytes.
		return record(recordId).clone();
	}

	private byte[] record(int recordId) throws IOException {
		byte[] data = (byte[]) records.get(recordId);
		// Unknown ids, 0 among them, throw IOException.
		if (data == null) {
			throw new IOException("Invalid record id " + recordId);
		}
		return data;
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws IOException {
		// The id is taken before save; if save throws, the record stays in memory and the id stays
		// used.
		int id = nextId++;
		records.put(id, copy(data, offset, numBytes));
		save();
		return id;
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes)
			throws IOException {
		// Called only for its check: setRecord never creates a record.
		record(recordId);
		records.put(recordId, copy(newData, offset, numBytes));
		save();
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		// numBytes 0 gives an empty record; a range past the end, e.g. offset 2 and numBytes 4 on
		// 5 bytes, throws an IndexOutOfBoundsException.
		byte[] r = new byte[numBytes];
		System.arraycopy(data, offset, r, 0, numBytes);
		return r;
	}
}
