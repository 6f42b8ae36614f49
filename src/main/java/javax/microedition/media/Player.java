/*
 * A media player made by the device: realize prepares it and start plays it.
 */
package javax.microedition.media;

public interface Player {

	void realize() throws MediaException;

	void start() throws MediaException;

	/** Pauses; start goes on from there. */
	void stop();

	void close();

	/** -1 loops for ever. */
	void setLoopCount(int count);

	Object getControl(String controlType);
}
