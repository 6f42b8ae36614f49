/*
 * Stand-in for the game's ranking server, the SOAP service that com.qy.rank.api.RankingApi calls.
 * It is not that server: a plain HTTP server on loopback (the JDK's com.sun.net.httpserver) that
 * answers the actions getMacDimension, Regist, login, modify, uploadIntegral1, findGameranking1 and
 * findAll1 with the JSON RankingApi parses, inside a SOAP 1.1 response. Accounts, the best score of
 * each player in each game and the device records it was sent live in memory only.
 *
 * Start: RankingServer.start(port) (0 takes a free port), or its main with an optional port
 * (default 8089). Then set the system property qy.rank.serviceUrl to url() for the app.
 */
package rankingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class RankingServer implements HttpHandler {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String PATH = "/gameranking/services/gameranking";
	/** How many players findAll1 and findGameranking1 list. */
	static final int LISTED = 20;

	static final class Account {
		int id;
		String username, password, name, sex;
	}

	/** Each device record sent by getMacDimension, as "mac,longitude,latitude". */
	public final List<String> devices = Collections.synchronizedList(new ArrayList<String>());
	private final List<Account> accounts = new ArrayList<Account>();
	/** Game name to player id to best score. */
	private final Map<String, Map<Integer, Integer>> scores = new HashMap<String, Map<Integer, Integer>>();
	private final HttpServer server;

	private RankingServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this);
		server.start();
	}

	public static RankingServer start(int port) throws IOException {
		return new RankingServer(port);
	}

	/** The service address to give the app. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		RankingServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Ranking server stand-in at " + server.url());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element soapBody = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
					.getElementsByTagNameNS(ENV, "Body").item(0);
			Element call = firstElement(soapBody);
			Map<String, String> parameters = new HashMap<String, String>();
			for (Element p = firstElement(call); p != null; p = nextElement(p)) {
				parameters.put(p.getLocalName(), p.getTextContent());
			}
			String json = answer(call.getLocalName(), parameters);
			body = "<ns:" + call.getLocalName() + "Response xmlns:ns=\"" + escape(call.getNamespaceURI())
					+ "\"><ns:return>" + escape(json) + "</ns:return></ns:" + call.getLocalName() + "Response>";
		} catch (Exception e) {
			status = 500;
			body = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + escape(String.valueOf(e))
					+ "</faultstring></soapenv:Fault>";
		}
		byte[] response = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope xmlns:soapenv=\"" + ENV
				+ "\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
		exchange.sendResponseHeaders(status, response.length);
		OutputStream out = exchange.getResponseBody();
		out.write(response);
		out.close();
	}

	private synchronized String answer(String action, Map<String, String> p) {
		String game = p.get("gamename");
		Account account;
		switch (action) {
		case "getMacDimension":
			devices.add(p.get("mac") + "," + p.get("Longitude") + "," + p.get("Latitude"));
			return "{\"state\":\"1\"}";
		case "Regist":
			if (find(p.get("username")) != null) {
				return failure("该账号已被注册");
			}
			account = new Account();
			account.id = accounts.size() + 1;
			account.username = p.get("username");
			account.password = p.get("password");
			account.name = p.get("name");
			account.sex = p.get("sex");
			accounts.add(account);
			return "{\"state\":\"1\",\"pid\":" + account.id + ",\"my_gameranking\":" + myRanking(account, game) + "}";
		case "login":
			account = find(p.get("username"));
			if (account == null || !account.password.equals(p.get("password"))) {
				return failure("账号或密码错误");
			}
			return "{\"state\":\"1\",\"usermess\":{\"id\":" + account.id + ",\"name\":" + quote(account.name)
					+ "},\"my_gameranking\":" + myRanking(account, game) + "}";
		case "modify":
			account = byId(p.get("id"));
			if (account == null) {
				return failure("用户不存在");
			}
			account.password = p.get("password");
			account.name = p.get("name");
			account.sex = p.get("sex");
			return "{\"state\":\"1\"}";
		case "uploadIntegral1":
			// RankingApi sends the player's id under "username".
			account = byId(p.get("username"));
			if (account == null) {
				return failure("用户不存在");
			}
			Integer best = gameScores(game).get(account.id);
			gameScores(game).put(account.id, Math.max(best == null ? 0 : best, Integer.parseInt(p.get("scroes"))));
			return "{\"state\":\"1\",\"my_gameranking\":" + myRanking(account, game) + "}";
		case "findGameranking1":
			account = byId(p.get("id"));
			if (account == null) {
				return failure("用户不存在");
			}
			String mine = myRanking(account, game);
			return mine.substring(0, mine.length() - 1) + ",\"other_ranking\":" + rankingList(game) + "}";
		case "findAll1":
			return "{\"other_ranking\":" + rankingList(game) + "}";
		default:
			throw new IllegalArgumentException("no action " + action);
		}
	}

	private Account find(String username) {
		for (Account account : accounts) {
			if (account.username.equals(username)) {
				return account;
			}
		}
		return null;
	}

	private Account byId(String id) {
		for (Account account : accounts) {
			if (String.valueOf(account.id).equals(id)) {
				return account;
			}
		}
		return null;
	}

	private Map<Integer, Integer> gameScores(String game) {
		Map<Integer, Integer> map = scores.get(game);
		if (map == null) {
			map = new HashMap<Integer, Integer>();
			scores.put(game, map);
		}
		return map;
	}

	/** The players of a game, best score first (ties by id). */
	private List<Integer> ranked(String game) {
		final Map<Integer, Integer> map = gameScores(game);
		List<Integer> ids = new ArrayList<Integer>(map.keySet());
		Collections.sort(ids, (x, y) -> map.get(x).equals(map.get(y)) ? x - y : map.get(y) - map.get(x));
		return ids;
	}

	/** {"me_ranking":{...}}; a player without a score in the game joins it with 0. */
	private String myRanking(Account account, String game) {
		Map<Integer, Integer> map = gameScores(game);
		if (!map.containsKey(account.id)) {
			map.put(account.id, 0);
		}
		return "{\"me_ranking\":" + row(ranked(game).indexOf(account.id) + 1, account, map.get(account.id)) + "}";
	}

	private String rankingList(String game) {
		List<Integer> ids = ranked(game);
		StringBuilder out = new StringBuilder("[");
		for (int i = 0; i < ids.size() && i < LISTED; i++) {
			out.append(i == 0 ? "" : ",").append(row(i + 1, byId(ids.get(i) + ""), gameScores(game).get(ids.get(i))));
		}
		return out.append(']').toString();
	}

	private static String row(int ranking, Account account, int score) {
		return "{\"ranking\":" + ranking + ",\"name\":" + quote(account.name) + ",\"Iintegral\":\"" + score + "\"}";
	}

	private static String failure(String message) {
		return "{\"state\":\"0\",\"result_mess\":" + quote(message) + "}";
	}

	private static String quote(String text) {
		StringBuilder out = new StringBuilder("\"");
		for (char ch : String.valueOf(text).toCharArray()) {
			if (ch == '"' || ch == '\\') {
				out.append('\\').append(ch);
			} else if (ch < 0x20) {
				out.append(String.format("\\u%04x", (int) ch));
			} else {
				out.append(ch);
			}
		}
		return out.append('"').toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static Element firstElement(Node parent) {
		Node n = parent.getFirstChild();
		while (n != null && !(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static Element nextElement(Node node) {
		Node n = node.getNextSibling();
		while (n != null && !(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}
}
