package javax.microedition.media;

import java.io.IOException;

/**
 * A player could not be made or run. It is an IOException here, because Device.createPlayer throws
 * it among its I/O errors.
 */
public class MediaException extends IOException {
}
