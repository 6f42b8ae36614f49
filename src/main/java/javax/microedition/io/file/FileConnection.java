/*
 * Declares a connection to one file or directory. It offers queries for existence, attributes and
 * sizes, listing, creation, deletion and renaming, and streams for reading and writing. One of
 * those streams starts at a byte offset.
 */
package javax.microedition.io.file;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.microedition.io.Connection;

public interface FileConnection extends Connection {

	/**
	 * availableSize, totalSize and usedSize describe the file system the file is on, not the file
	 * itself.
	 */
	long availableSize();

	boolean canRead();

	boolean canWrite();

	void create() throws IOException;

	void delete();

	/**
	 * includeSubDirs decides whether the sizes of nested folders count too.
	 */
	long directorySize(boolean includeSubDirs);

	boolean exists();

	long fileSize();

	String getName();

	String getPath();

	String getURL();

	boolean isDirectory();

	boolean isHidden();

	boolean isOpen();

	long lastModified();

	Enumeration list();

	/**
	 * Lists only names that match filter, and hidden ones only when includeHidden is true.
	 */
	Enumeration list(String filter, boolean includeHidden);

	void mkdir();

	DataInputStream openDataInputStream() throws IOException;

	DataOutputStream openDataOutputStream() throws IOException;

	InputStream openInputStream() throws IOException;

	OutputStream openOutputStream() throws IOException;

	/**
	 * Writing starts at byteOffset rather than at the start of the file.
	 */
	OutputStream openOutputStream(long byteOffset) throws IOException;

	void rename(String newName);

	void setFileConnection(String fileName);

	void setHidden(boolean hidden);

	void setReadable(boolean readable);

	void setWritable(boolean writable);

	long totalSize();

	/**
	 * Cuts the file down to byteOffset bytes.
	 */
	void truncate(long byteOffset);

	long usedSize();
}
