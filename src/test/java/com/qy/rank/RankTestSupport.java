/*
 * Tests for the ranking module share this base, which starts a ranking server before every test
 * and points the module at it through a system property. It also resets the module's static login
 * and home state, so each test starts logged out and uninitialized. The helpers then drive the
 * module the way a user would: they register players, open the home screen from the game, press
 * dialog buttons and read view text. Work the module does off the main thread is awaited with
 * waitFor, which keeps advancing the main looper until a condition holds.
 */
package com.qy.rank;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.qy.rank.api.RankingApi;
import com.qy.rank.api.UserInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rankingserver.RankingServer;

/** Starts a fresh ranking server stand-in for each test and clears the module's static state. */
public abstract class RankTestSupport {
	/**
	 * Game name written into AppState.gameName before each test.
	 */
	static final String GAME = "一起来玩战斗鸡";
	RankingServer server;
	/** A server that gives one fixed answer, when a test needs a reply the stand-in never gives. */
	HttpServer fixedServer;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take any free port, so tests never clash over a fixed one; the
		// real address comes back through server.url().
		server = RankingServer.start(0);
		// RankingApi reads its service address from this property, so setting it here sends every
		// call from the module to this test's server.
		System.setProperty(RankingApi.SERVICE_URL_PROPERTY, server.url());
		AppState.gameName = GAME;
		// These statics would otherwise carry one test's login, points manager or open home screen
		// into the next test.
		logOut();
		AppState.loggedInUser = null;
		AppState.pointsManager = null;
		AppState.initialized = false;
		HomeActivity.instance = null;
	}

	/** The property stays at the stopped server, so a task still running fails on loopback. */
	@After
	public void stopServer() {
		server.stop();
		if (fixedServer != null) {
			fixedServer.stop(0);
		}
	}

	/** Points the module at a server that answers every call with this JSON in a SOAP response. */
	void answerEveryCallWith(String json) throws IOException {
		// The JSON is pasted into the return element unescaped, so it must not contain '<' or '&',
		// or the reply stops being well-formed XML.
		byte[] response = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope xmlns:soapenv=\""
				+ "http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body><ns:callResponse xmlns:ns=\"x\">"
				+ "<ns:return>" + json + "</ns:return></ns:callResponse></soapenv:Body></soapenv:Envelope>")
				.getBytes("UTF-8");
		// Binding to loopback on port 0 keeps the server local on a free port; a backlog of 0 lets
		// the system pick its default.
		fixedServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		fixedServer.createContext("/", exchange -> {
			// The request body is read fully before answering, so the client has finished sending
			// when the reply arrives.
			exchange.getRequestBody().readAllBytes();
			// Sending the exact length lets the client read the body without waiting for the
			// connection to close.
			exchange.sendResponseHeaders(200, response.length);
			OutputStream out = exchange.getResponseBody();
			out.write(response);
			out.close();
		});
		fixedServer.start();
		// The port is only known after start, so the property is set last.
		System.setProperty(RankingApi.SERVICE_URL_PROPERTY, "http://127.0.0.1:" + fixedServer.getAddress().getPort() + "/");
	}

	static void logOut() {
		AppState.currentUser = null;
		AppState.loggedIn = false;
	}

	/** Registers a player on the server with a best score, then logs out and forgets the saved user. */
	void addPlayer(String username, String password, String nickName, int score) {
		Context context = RuntimeEnvironment.getApplication();
		UserInfo user = new UserInfo();
		user.setUsername(username);
		user.setPassword(password);
		user.setNickName(nickName);
		assertTrue(RankingApi.registerUser(context, user));
		user.setScores(score);
		assertTrue(RankingApi.uploadScores(context, user));
		logOut();
		AppState.loggedInUser = null;
		// Clearing the saved user data stops the module from restoring this player's login in the
		// test that follows.
		context.getSharedPreferences("qyRankInfo", 0).edit().clear().commit();
	}

	/** Runs the main looper, its clock included, until the condition holds (at most 10 s). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The deadline is measured in real time because uploads run on other threads and the
		// looper's clock does not move them.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Each pass moves the main looper's clock 50 ms ahead and runs whatever falls due,
			// including delayed posts.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			// The condition is checked at least once before the deadline can fail the test.
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The short real sleep gives background threads time to post their results to the main
			// looper.
			Thread.sleep(5);
		}
	}

	static void idle() {
		// Advances the main looper 600 ms, which runs everything posted so far along with anything
		// delayed by up to that long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/** Presses a dialog button and lets the dialog handle it. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	/** Opens the home as the game's ranking buttons do. */
	static HomeActivity openHome() {
		DemoActivity game = Robolectric.buildActivity(DemoActivity.class).setup().get();
		AppState.openHome(game);
		// The home activity is built from the intent the game actually started, so it gets the
		// same extras the module put there.
		return Robolectric.buildActivity(HomeActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static EditText type(AlertDialog dialog, int id, String text) {
		EditText field = (EditText) dialog.findViewById(id);
		field.setText(text);
		return field;
	}
}
