/*
 * Marker type for a volume control; it declares no methods.
 */
package javax.microedition.media.control;

public interface VolumeControl {
}
