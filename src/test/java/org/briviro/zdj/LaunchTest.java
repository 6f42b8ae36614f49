/*
 * Covers the launch and the first inputs. One test starts the app without waiting, checks that
 * GM_MIDlet is the current MIDlet with its canvas as GM_Canvas.instanse, and then samples screen
 * colours to see both logos and then the title. The other test taps the help item, which leads to
 * state 5, and then checks that Back returns to the title, state 1.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import org.briviro.MIDPTestRunner;
import org.briviro.core123.JavaApplicationManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
	private Game game;

	@After
	public void tearDown() {
		game.stop();
	}

	@Test
	public void launchShowsBothLogosThenTheTitle() {
		// launch, unlike start, does not wait for the title, so the logos can still be observed.
		game = Game.launch();
		// The MIDlet is already current right after setup(), before any frame is awaited.
		assertSame(GM_MIDlet.midlet, JavaApplicationManager.getInstance().getCurrentMIDlet());
		assertSame(GM_Canvas.instanse, game.canvas);
		// logo0 (blue frame) then logo1 (green frame), each centred on white.
		game.await(() -> game.shows(150, 160, 0x2980B9), "the first logo");
		game.await(() -> game.shows(150, 160, 0x27AE60), "the second logo");
		game.awaitState(1);
		// The title: the cover's sky and the START item at (325,210).
		game.frames(2);
		assertTrue(game.shows(200, 100, 0x87CEEB));
		assertTrue(game.shows(330, 215, 0xD25300));
	}

	@Test
	public void touchesAndBackReachTheCanvasThroughBriviroView() {
		game = Game.start();
		game.tap(100, 300); // the help item, right of the sound item
		game.awaitState(5);
		game.back();
		game.awaitState(1);
	}
}
