/*
 * Checks that entering a level swaps the menu track for the level track and that going back to the
 * levels swaps it back. game.playing() lists the players sounding and copy_ID names the track.
 * game.effect(n) gives the effect player whose played resources are checked after a jump.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.briviro.MIDPTestRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 6: the menu and level tracks through Player, the effects through MySoundPool. */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundTest {
	private Game game;

	@After
	public void tearDown() {
		game.stop();
	}

	@Test
	public void levelTrackReplacesTheMenuTrackInPlayAndAJumpSounds() throws Exception {
		game = Game.start();
		assertEquals(0, GM_Canvas.copy_ID);
		MediaPlayer menuTrack = game.playing().get(0);
		game.toLevelSelect();
		game.play();
		// Level 1 plays player2.mid (level % 4 + 1) in place of player0.mid.
		game.await(() -> game.playing().size() == 1 && GM_Canvas.copy_ID == 2, "the level track");
		// The menu player is released, state END, not just paused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(menuTrack).getState());
		game.jump();
		assertTrue(game.effect(2).wasResourcePlayed(R.raw.winning));

		game.tap(470, 310); // pause
		game.awaitState(15);
		// Pausing stops the level track and leaves nothing playing.
		assertTrue(game.playing().isEmpty());
		game.tap(330, 180); // back to the levels: the menu track again
		game.awaitState(9);
		game.await(() -> game.playing().size() == 1 && GM_Canvas.copy_ID == 0, "the menu track");
	}
}
