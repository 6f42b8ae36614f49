/*
 * Base for displayables that supply a whole Android view instead of being painted.
 */
package javax.microedition.lcdui;

import android.view.View;

public abstract class Screen extends Displayable {

	public abstract View getView();
}
