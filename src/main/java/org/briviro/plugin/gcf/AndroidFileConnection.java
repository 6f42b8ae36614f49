package org.briviro.plugin.gcf;

import android.os.StatFs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.file.FileConnection;

import org.briviro.plugin.gcf.util.RandomAccessFileOutputStream;

public class AndroidFileConnection implements FileConnection {

	String url;
	File file;
	InputStream is;
	OutputStream os;
	DataInputStream dis;
	DataOutputStream dos;

	public AndroidFileConnection(String url, int timeouts) {
		this.url = url;
		// skip "file://"
		String fName = url.substring("file://".length());
		this.file = new File(fName);
	}

	@Override
	public long availableSize() {
		// Queries the file system through getPath, the directory part of the path, so the file
		// itself need not exist.
		StatFs sf = new StatFs(getPath());
		// The cast to long comes before the multiply; 1,000,000 blocks of 4096 bytes is
		// 4,096,000,000, which would overflow int arithmetic.
		return (long) sf.getAvailableBlocks() * sf.getBlockSize();
	}

	@Override
	public boolean canRead() {
		return this.file.canRead();
	}

	@Override
	public boolean canWrite() {
		return this.file.canWrite();
	}

	@Override
	public void close() throws IOException {
		// Data wrappers are closed before the raw streams they wrap. Each field is nulled so
		// isOpen turns false and a second close does nothing.
		if (this.dos != null) {
			this.dos.close();
			this.dos = null;
		}

		if (this.dis != null) {
			this.dis.close();
			this.dis = null;
		}

		if (this.os != null) {
			this.os.close();
			this.os = null;
		}

		if (this.is != null) {
			this.is.close();
			this.is = null;
		}
	}

	@Override
	public void create() throws IOException {
		this.file.createNewFile();
	}

	@Override
	public void delete() {
		this.file.delete();
	}

	@Override
	public long directorySize(boolean includeSubdirs) {
		return 0;
	}

	@Override
	public boolean exists() {
		return this.file.exists();
	}

	@Override
	public long fileSize() {
		return this.file.length();
	}

	@Override
	public String getName() {
		String name = this.file.getName();
		int i = name.lastIndexOf('/');
		if (i != -1)
			return name.substring(i);
		return name;
	}

	@Override
	public String getPath() {
		// Keeps everything before the last '/', so "/sdcard/dir/a.txt" gives "/sdcard/dir". A path
		// with no '/' is returned whole.
		String path = this.file.getPath();
		int i = path.lastIndexOf('/');
		if (i != -1)
			return path.substring(0, i);
		return path;
	}

	@Override
	public String getURL() {
		return this.url;
	}

	@Override
	public boolean isDirectory() {
		return this.file.isDirectory();
	}

	@Override
	public boolean isHidden() {

		return this.file.isHidden();
	}

	@Override
	public boolean isOpen() {
		return (dis != null || dos != null || is != null || os != null);
	}

	@Override
	public long lastModified() {
		return this.file.lastModified();
	}

	@Override
	public Enumeration list() {
		// Requires the connection to name a readable directory, because File.list returns null
		// otherwise.
		String[] fileNames = this.file.list();
		Vector vect = new Vector(fileNames.length);
		for (int i = 0; i < fileNames.length; i++) {
			vect.addElement(fileNames[i]);
		}
		return vect.elements();
	}

	@Override
	public Enumeration list(String filter, boolean includeHiddenFiles) {
		// TODO
		return null;
	}

	@Override
	public void mkdir() {
		this.file.mkdir();
	}

	@Override
	public DataInputStream openDataInputStream() throws FileNotFoundException {
		// Goes through openInputStream, so the is field is replaced as well.
		dis = new DataInputStream(openInputStream());
		return dis;
	}

	@Override
	public DataOutputStream openDataOutputStream() throws FileNotFoundException {
		dos = new DataOutputStream(openOutputStream());
		return dos;
	}

	@Override
	public InputStream openInputStream() throws FileNotFoundException {
		is = new FileInputStream(this.file);
		return is;
	}

	@Override
	public OutputStream openOutputStream() throws FileNotFoundException {
		// FileOutputStream truncates an existing file to zero length, or creates it.
		os = new FileOutputStream(this.file);
		return os;
	}

	@Override
	public OutputStream openOutputStream(long byteOffset) throws IOException {
		// "rw" mode creates a missing file and keeps existing content. Seeking past the end lets
		// the next write extend the file.
		RandomAccessFile rf = new RandomAccessFile(file, "rw");
		rf.seek(byteOffset);
		os = new RandomAccessFileOutputStream(rf);
		return os;
	}

	@Override
	public void rename(String newName) {
		// The destination is built from getPath, so the file stays in its current directory under
		// the new name.
		File dest = new File(this.getPath(), newName);
		file.renameTo(dest);

	}

	@Override
	public void setFileConnection(String fileName) {
	}

	@Override
	public void setHidden(boolean hidden) {
	}

	@Override
	public void setReadable(boolean readable) {
	}

	@Override
	public void setWritable(boolean writable) {
	}

	@Override
	public long totalSize() {
		return 0;
	}

	@Override
	public void truncate(long byteOffset) {

	}

	@Override
	public long usedSize() {
		return 0;
	}
}
