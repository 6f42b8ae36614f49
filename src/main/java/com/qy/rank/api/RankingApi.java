/*
 * Client for the ranking web service. Every public call goes through callService, which returns
 * null on any failure; the first child of the reply is read as a JSON string. Registration, login,
 * profile update and score upload all end in saveUserInfo, which writes the user to the qyRankInfo
 * preferences and puts a copy in AppState.loggedInUser. Registration and login also set
 * AppState.currentUser and loggedIn. Ranking queries choose the personal or the anonymous endpoint
 * from that login state, refill the home adapter's list in place and pad it to 20 rows.
 */
package com.qy.rank.api;

import android.content.Context;
import android.util.Log;

import com.qy.rank.AppState;
import com.qy.rank.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.a.b.e;
import org.a.b.h;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RankingApi {
	/**
	 * Default transport endpoint; callService reads SERVICE_URL_PROPERTY on every call, so setting
	 * it redirects requests while the namespace and action strings stay fixed.
	 */
	private static String serviceUrl = "https://203.0.113.12:8089/gameranking/services/gameranking";
	/** The system property that, when set, replaces serviceUrl (e.g. a local ranking server). */
	public static final String SERVICE_URL_PROPERTY = "qy.rank.serviceUrl";
	
	/*
	 *  上传本机信息
	 */
	public static boolean uploadDeviceInfo(String macAddress, double longitude, double latitude) {
		Log.i("UserData", "getMacDimension 上传本机信息" + macAddress + "<>"
				+ longitude + "_" + latitude);
		try {
			e peer = callService("getMacDimension",
					new String[] { "mac", "Longitude", "Latitude" },
					new Object[] { macAddress, longitude + "", latitude + "" });
			if (peer == null) {
				return false;
			}
			h result1 = (h) peer.a(0);
			String result = result1.toString();
			Log.i("上传本机信息", result1.a() + "<result1:" + result);
			JSONObject jsonRootObj = new JSONObject(result);
			// Any state other than "0" counts as success; a reply without a state key throws and
			// ends in false.
			if (jsonRootObj.getString("state").equals("0")) {
				return false;
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
	
	/*
	 *  创建游戏用户
	 */
	public static Boolean registerUser(Context context, UserInfo user) {
		Log.i("UserData", "Regist 注册" + user.getUsername() + "<>"
				+ user.getNickName());
		try {
			e peer = callService("Regist",
					new String[]{ "username", "password", "sex","name","gamename"},
					new Object[]{ user.getUsername(), user.getPassword(), user.getSex(), user.getNickName(), AppState.gameName});
			if (peer == null) {
				return false;
			}
			h result1 = (h) peer.a(0);
			String result = result1.toString();
			Log.i("注册", result1.a() + "<result1:" + result);
			JSONObject jsonRootObj = new JSONObject(result);
			// Registration needs state exactly "1", a stricter test than uploadDeviceInfo uses.
			if (!jsonRootObj.getString("state").equals("1")) {
				return false;
			}

			// 用户id
			int rId = jsonRootObj.getInt("pid");

			JSONObject mRankObj = new JSONObject(result)
					.getJSONObject("my_gameranking");
			JSONObject meRankObj = mRankObj.getJSONObject("me_ranking");
			//  我的排名
			int ranking = meRankObj.getInt("ranking");
			// Iintegral is parsed from a string; a missing or non-numeric value leaves the score
			// at 0 instead of failing the registration.
			int scores = 0;
			try{
				scores = Integer.parseInt(meRankObj.getString("Iintegral"));
			}
			catch (Exception e) {}
			
			// 设置新数据
			user.setId(rId);
			user.setRanking(ranking);
			user.setScores(scores);
			//  保存应用信息
			saveUserInfo(context, user);
			
			// Registration also logs the user in: currentUser becomes the passed object itself,
			// while saveUserInfo has stored a separate copy in loggedInUser.
			AppState.currentUser = user; 
			AppState.loggedIn = true;

			return true;
		} catch (Exception e) {
			return false;
		}
	}	
	//  公共方法 调用Web Service
	private static e callService(String action,
			String[] parameterNames, Object[] parametersValues) {
		// Builds an e for the action and adds parameters pairwise by index, so parameterNames must
		// be at least as long as parametersValues. It wraps the e in an org.a.b.c and sends it
		// through an org.a.a.c built from the service URL. Any exception, including the final
		// cast, is printed and becomes null.
		try {
			e rpc = new e(
					"http://203.0.113.12:8089/gameranking/", action);
			for(int i = 0; i < parametersValues.length; i++){
				rpc.b(parameterNames[i], parametersValues[i]);
			}

			org.a.b.c envelope = new org.a.b.c();
			envelope.b = rpc;
			org.a.a.c androidHttpTransport = new org.a.a.c(
					System.getProperty(SERVICE_URL_PROPERTY, serviceUrl));

			androidHttpTransport.d = true;
			androidHttpTransport.a(
					"http://203.0.113.12:8089/gameranking/" + action, envelope);
			Log.i("getResponse()", envelope.a().getClass() + "");
			Log.i("bodyIn", envelope.a.getClass() + "");
			e result = (e) envelope.a;
			Log.i("result", result.toString());
			return result;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/*
	 *  查询游戏玩家排名
	 */
	public static boolean queryMyRanking(int userId,
			String gameName) {
		// Needs AppState.currentUser set, as queryRankings ensures. Here Iintegral is read with
		// getInt; a failure only skips the user update.
		Log.i("UserData", "findGameranking1 查询" + userId + "//" + gameName);
		boolean result = false;
		e peer = callService("findGameranking1",
				new String[]{ "id", "gamename"},
				new Object[]{ userId, gameName });
		if (peer != null) {
			h result1 = (h) peer.a(0);
			String content = result1.toString();
			try {
				JSONObject meObj = new JSONObject(content)
						.getJSONObject("me_ranking");
				Log.i("me", "ranking:" + meObj.getInt("ranking"));
				// 更新用户当前排名和积分信息
				int ranking = meObj.getInt("ranking");
				int scores = meObj.getInt("Iintegral");
				AppState.currentUser.setRanking(ranking);
				AppState.currentUser.setScores(scores);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The same reply carries other_ranking, which refills the adapter's list; that parse
			// alone decides the return value.
			result = parseRankingList(content, HomeActivity.rankingView.rankingAdapter.getRankingData());
		}

		return result;
	}

	/*
	 *  查询排名列表
	 */
	public static boolean queryRankings(String gameName) {
		//  已登录
		if (AppState.currentUser != null && AppState.loggedIn) {
			//  查询个人排名
			return queryMyRanking(AppState.currentUser.getId(), gameName);
		} else {
			// Without a logged-in user the anonymous findAll1 endpoint is used, so only the list
			// is refreshed.
			Log.i("UserData", "findAll1 查询 " + gameName);
			//  调用WebService  
			try {
				e peer = callService("findAll1",
						new String[]{ "gamename" },
						new Object[]{ gameName });
				if (peer == null) {
					return false;
				}

				h result1 = (h) peer.a(0);
				String result = result1.toString();
				//  更新列表数据
				return parseRankingList(
						result, HomeActivity.rankingView.rankingAdapter.getRankingData());
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}
	
	private static boolean parseRankingList(String rankingContent,
			ArrayList listData) {
		try {
			// The list is emptied before parsing, so a parse failure leaves only placeholder rows.
			listData.clear();
			listData.removeAll(listData);
			//  解析JSON数据
			JSONObject jsonRootObj = new JSONObject(rankingContent);
			
			JSONArray jsonDataArray = jsonRootObj
					.getJSONArray("other_ranking");

			JSONObject jsonObj;
			// Each other_ranking entry becomes a map with rankId, nickName and scores; a missing
			// Iintegral gives 0 through optInt.
			for (int i = 0; i < jsonDataArray.length(); i++) {
				jsonObj = (JSONObject) jsonDataArray.opt(i);
				//  排名
				int rankId = jsonObj.getInt("ranking");
				String nickName = jsonObj.getString("name");
				//  积分
				int scores = jsonObj.optInt("Iintegral");
				//存放在hashmap里
				Map item = new HashMap();
				item.put("rankId", rankId);
				item.put("nickName", nickName);
				item.put("scores", scores);
				listData.add(item);
			}
			return true;
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
			return false;
		} finally {
			// 不足20条时用占位数据补齐
			if (listData.size() < 20) {
				for (Integer i = listData.size(); i < 20; i++) {
					Map item = new HashMap();
					item.put("rankId", i + 1);
					item.put("nickName", "-");
					item.put("scores", 0);
					listData.add(item);
				}
			}
		}
	}
	
	/*
	 *  用户登录
	 */
	public static String[] login(Context context, String username,
			String password) {
		Log.i("UserData", "login 登录" + username);
		// resp[0] is "1" on success and "0" otherwise, and resp[1] holds a message for the user;
		// this default covers a null reply.
		String[] resp = { "0", "连接出错！" };
		try {
			e peer = callService("login",
					new String[]{ "username", "password", "gamename"},
					new Object[]{ username, password, AppState.gameName });
			if (peer != null) {
				h result1 = (h) peer.a(0);
				String result = result1.toString();
				Log.i("login", result1.a() + "<result1:" + result);
				JSONObject jsonRootObj = new JSONObject(result);
				// On state "0" the server's result_mess is passed through; any other state counts
				// as a login.
				if (jsonRootObj.getString("state").equals("0")) {
					// 用户登录失败后，显现错误信息，保存
					resp[1] = jsonRootObj.getString("result_mess");
				} else {
					// loggedIn is set before the profile is parsed; if parsing throws, the catch
					// rewrites resp to failure but leaves this flag unchanged.
					AppState.loggedIn = true;
					resp[0] = "1";
					resp[1] = "登录成功！";

					JSONObject usermess = new JSONObject(result)
							.getJSONObject("usermess");

					int id = usermess.getInt("id");
					String nickname = usermess.getString("name");

					JSONObject mRankObj = new JSONObject(result)
							.getJSONObject("my_gameranking");
					JSONObject meRankObj = mRankObj.getJSONObject("me_ranking");

					int ranking = meRankObj.getInt("ranking");
					int scores = 0;
					try{
						scores = Integer.parseInt(meRankObj.getString("Iintegral"));
					}
					catch (Exception e) {}

					// 创建用户信息
					AppState.currentUser = new UserInfo();
					// A fresh UserInfo replaces currentUser; the username and password come from
					// the arguments, not from the reply.
					AppState.currentUser.setId(id);
					AppState.currentUser.setUsername(username);
					AppState.currentUser.setPassword(password);
					AppState.currentUser.setNickName(nickname);
					AppState.currentUser.setRanking(ranking);
					AppState.currentUser.setScores(scores);

					//  保存用户信息
					saveUserInfo(context, AppState.currentUser);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			resp[0] = "0";
			resp[1] = "登录失败!";
		}
		return resp;
	}
	
	/*
	 *  更新用户信息
	 */
	public static boolean updateUserInfo(Context context, UserInfo user) {
		Log.e("UserData", "update 更新" + user.getId() + "/"
				+ user.getNickName() + "/"
				+ user.getSex());
		try {
			e peer = callService("modify",
					new String[]{"id", "password", "name","sex","gamename"},
					new Object[]{  user.getId(), user.getPassword(), user.getNickName(), user.getSex(), AppState.gameName });
			if (peer == null) {
				return false;
			}

			h result1 = (h) peer.a(0);
			Log.i("更新", result1.toString());

			JSONObject jsonRootObj = new JSONObject(result1.toString());
			// Only on state "1" is the user saved locally; ranking and score are not read from
			// this reply.
			if (jsonRootObj.getString("state").equals("1")) {
				//  存储用户信息
				saveUserInfo(context, user);
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();

			return false;
		}
	}
	
	/*
	 *  上传积分
	 */
	public static boolean uploadScores(Context context, UserInfo user) {
		Log.e("UserData", "UpLoading 上传积分//" + user.getId()
				+ "//" + AppState.gameName + "//"
				+ user.getScores());
		try {
			boolean result = false;
			// Parameter names are sent exactly as written, so the id goes out as username and the
			// score as scroes.
			e peer = callService("uploadIntegral1",
					new String[]{ "username", "gamename","scroes" },
					new Object[]{ user.getId(),
							AppState.gameName, user.getScores() });
			if (peer == null) {
				return result;
			}

			h result1 = (h) peer.a(0);
			String result2 = result1.toString();
			Log.i("上传", result1.a() + "<result1:" + result2);
			JSONObject jsonRootObj = new JSONObject(result2);
			if (!jsonRootObj.getString("state").equals("1")) {
				return false;
			}

			JSONObject mRankObj = new JSONObject(result2)
					.getJSONObject("my_gameranking");
			JSONObject meRankObj = mRankObj.getJSONObject("me_ranking");
			
			//  用户排名
			int ranking = meRankObj.getInt("ranking");
			int scores = 0;
			try{
				scores = Integer.parseInt(meRankObj.getString("Iintegral"));
			}
			catch (Exception e) {}
			
			//  设置用户信息
			user.setRanking(ranking);
			// Ranking and score are overwritten from the reply, so the saved score is the server's
			// value, not the uploaded one.
			user.setScores(scores);
			
			//  存储用户信息
			saveUserInfo(context, user);
			result = true;
			
			return result;
		} catch (Exception e) {
			return false;
		}
	}
	
	/*
	 *  存储用户信息
	 */
	private static void saveUserInfo(Context context, UserInfo user) {
		// Writes every field except ranking as a string and commits once. The copy goes to
		// loggedInUser after the commit call, and any exception is silently dropped.
		try {
			Log.i("我", context + "《SaveUserInfo ID:" + user.getUsername());
			PrefsStore store = new PrefsStore(context, "qyRankInfo");
			store.putValue(UserInfo.keyId, user.getId() + "");
			store.putValue(UserInfo.keyUserId, user.getUsername());
			store.putValue(UserInfo.keyPassword, user.getPassword());
			store.putValue(UserInfo.keyNiceName, user.getNickName());
			store.putValue(UserInfo.keySex, "" + user.getSex());
			store.putValue(UserInfo.keyScores, "" + user.getScores());
			store.editor.commit();

			AppState.loggedInUser = user.copy();
		} catch (Exception e) {
		}
	}
	
	/*
	 *  加载用户信息
	 */
	public static UserInfo loadUserInfo(Context context) {
		Log.i("我", context + "《LoadUserInfo ID:");
		try {
			UserInfo result = new UserInfo();
			PrefsStore store = new PrefsStore(context, "qyRankInfo");
			// ID is optional: a missing or non-numeric value leaves id at 0.
			try {
				result.setId(Integer.parseInt(store
						.getValue(UserInfo.keyId)));
			} catch (Exception e) {
			}
			result.setUsername(store.getValue(UserInfo.keyUserId));
			Log.w("我", "LoadUserInfo ID:" + result.getUsername());
			result.setPassword(store.getValue(
					UserInfo.keyPassword));
			result.setNickName(store.getValue(
					UserInfo.keyNiceName));
			result.setSex(store
					.getValue(UserInfo.keySex));
			// Scores is not optional: parseInt of a missing value throws, and the outer catch
			// returns null.
			result.setScores(Integer.parseInt(store
					.getValue(UserInfo.keyScores)));
			// A null username or password throws here and also yields null, so only a saved user
			// with non-empty credentials comes back.
			if (result.getUsername().equals("")
					|| result.getPassword().equals("")) {
				return null;
			}
			return result;
		} catch (Exception e) {
			return null;
		}
	}
}
