/*
 * Tracks the signed-in chat user's profile and a list of connection listeners. init sets up
 * ChatService and creates the listener list, and it must run before the listener methods are used.
 * getCurrentUserInfo builds a cached EaseUser once, from the client's current user and saved
 * preferences. updateNickname, uploadAvatar and refreshCurrentUser write changes into both that
 * cache and PreferencesUtils, and logout clears both. fetchUsers allows only one member fetch at a
 * time by checking the fetching flag.
 */
package com.dalvilin.store.user;

import android.content.Context;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.dalvilin.store.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class UserProfileManager {

	/**
	 * Stays null until init runs.
	 */
	private List<com.dalvilin.store.UserManager.ConnectionListener> listeners;
	/**
	 * True while a fetchUsers request is in flight; both callbacks and logout clear it.
	 */
	private boolean fetching;
	private boolean initialized;
	private EaseUser currentUser;
	protected Context context = null;

	public UserProfileManager() {
		fetching = false;
		initialized = false;
	}

	public synchronized boolean init(Context context) {
		// Repeat calls return at once, so ChatService setup and list creation happen only once.
		if (initialized) {
			return true;
		}

		ChatService.getInstance().init(context);
		listeners = new ArrayList<>();

		initialized = true;
		return true;
	}

	public void addListener(com.dalvilin.store.UserManager.ConnectionListener listener) {
		if (listener == null) {
			return;
		}

		// Duplicates are ignored, so each listener is notified once per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(com.dalvilin.store.UserManager.ConnectionListener listener) {
		if (listener == null) {
			return;
		}

		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	public void fetchUsers(List<String> members,
						   final EMValueCallBack<List<EaseUser>> callback) {
		// A call made while another fetch is running returns without ever invoking its callback.
		if (fetching) {
			return;
		}

		fetching = true;

		ChatService.getInstance().fetchUsers(members, new EMValueCallBack<List<EaseUser>>() {
			@Override
			public void onSuccess(List<EaseUser> value) {
				handleUsers(value);
			}

			public void handleUsers(List<EaseUser> users) {
				fetching = false;

				// Results that arrive after sign-out are dropped without calling the callback,
				// though the flag has already been cleared.
				if (!com.dalvilin.store.UserManager.getInstance().isLoggedIn()) {
					return;
				}

				if (callback != null) {
					callback.onSuccess(users);
				}
			}

			@Override
			public void onError(int error, String errorMsg) {
				fetching = false;
				if (callback != null) {
					callback.onError(error, errorMsg);
				}
			}
		});
	}

	public void notifyConnectionChanged(boolean connected) {
		// Runs on the caller's thread and notifies listeners in the order they were added.
		for (com.dalvilin.store.UserManager.ConnectionListener listener : listeners) {
			listener.onConnectionChanged(connected);
		}
	}

	public boolean isFetching() {
		return fetching;
	}

	public synchronized void logout() {
		// Listeners stay registered; because the cache is set to null, the next getCurrentUserInfo
		// call rebuilds the user from the client and preferences.
		fetching = false;
		currentUser = null;
		PreferencesUtils.getInstance().clear();
	}

	public synchronized EaseUser getCurrentUserInfo() {

		// The user is built on first use only, and the nickname falls back to the user id when
		// none is saved; for example, id "alice" with no saved nickname gets the nick "alice".
		if (currentUser == null) {
			String hxId = EMClient.getInstance().getCurrentUser();
			currentUser = new EaseUser(hxId);
			String nickname = getCurrentUserNickname();
			currentUser.setNick((nickname != null) ? nickname : hxId);
			currentUser.setAvatar(getCurrentUserAvatar());
		}

		return currentUser;
	}

	public boolean updateNickname(String nickname) {
		// The nickname is saved locally only when the remote update reports success.
		boolean updatenick = ChatService.getInstance().updateNickname(nickname);
		if (updatenick) {
			saveNickname(nickname);
		}
		return updatenick;
	}

	public String uploadAvatar(byte[] data) {
		String avatarUrl = ChatService.getInstance().uploadAvatar(data);
		// A null URL saves nothing and is returned as is.
		if (avatarUrl != null) {
			saveAvatar(avatarUrl);
		}
		return avatarUrl;
	}

	public void refreshCurrentUser() {
		ChatService.getInstance().fetchCurrentUser(new EMValueCallBack<EaseUser>() {
			@Override
			public void onSuccess(EaseUser value) {
				handleCurrentUser(value);
			}

			public void handleCurrentUser(EaseUser user) {
				// A null user leaves the saved values unchanged, and the empty onError below means
				// failures change nothing either.
				if (user != null) {
					saveNickname(user.getNick());
					saveAvatar(user.getAvatar());
				}
			}

			@Override
			public void onError(int error, String errorMsg) {

			}
		});
	}

	public void fetchUserInfo(String username, final EMValueCallBack<EaseUser> callBack) {
		// Passes the request straight through, with no caching.
		ChatService.getInstance().fetchUserInfo(username, callBack);
	}

	private void saveNickname(String nickname) {
		// Calling getCurrentUserInfo first builds the cached user if needed, so the cache and
		// preferences stay in step.
		getCurrentUserInfo().setNick(nickname);
		PreferencesUtils.getInstance().saveNickname(nickname);
	}

	private void saveAvatar(String avatarUrl) {
		getCurrentUserInfo().setAvatar(avatarUrl);
		PreferencesUtils.getInstance().saveAvatar(avatarUrl);
	}

	private String getCurrentUserNickname() {
		return PreferencesUtils.getInstance().getNickname();
	}

	private String getCurrentUserAvatar() {
		return PreferencesUtils.getInstance().getAvatar();
	}

}
