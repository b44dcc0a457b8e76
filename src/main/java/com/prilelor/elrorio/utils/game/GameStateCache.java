/*
 * Static in-memory caches shared across the app. One holds dice games by hash id with a size
 * bound, and the other holds invite states by inviting room id. updateInviteStates merges a fresh
 * list into the invite cache and reports whether anything changed. The getters return the live
 * maps, so callers see later updates and can modify the caches directly.
 */
package com.prilelor.elrorio.utils.game;

import android.text.TextUtils;

import com.prilelor.elrorio.model.game.pk.FloatInviteState;
import com.prilelor.elrorio.net.message.RmDiceGame;
import com.prilelor.elrorio.utils.LogUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class GameStateCache {

  // Keeps at most 100 entries, dropping the oldest first.
  private static LinkedHashMap diceGameCache = new LinkedHashMap() {
    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
      // The check runs after each put. With insertion order, the 101st distinct key evicts the
      // earliest inserted one, and re-putting an existing key does not move it.
      return size() > 100;
    }
  };

  private static HashMap inviteStateCache = new HashMap<>();

  public static boolean updateInviteStates(List states) {
    if (states == null) return false;
    boolean isHaveChange = false;
    List<FloatInviteState> changedList = new ArrayList<>();
    long curTimeMills = System.currentTimeMillis();
    for (Object object : states) {
      FloatInviteState newState = (FloatInviteState) object;
      // States without a room id are skipped and never cached.
      if (TextUtils.isEmpty(newState.getInvitingRoomId()))
        continue;
      FloatInviteState oldState = (FloatInviteState) inviteStateCache.get(newState.getInvitingRoomId());
      if (oldState != null) {
        LogUtils2.logDebug("InviteDebug", "State : " + newState.toString());
        // A state counts as unchanged if its elapsed time equals the cached one, or if the cached
        // one was under 7000 ms and the new one is 0. So cached 3000 then new 0 is ignored, but
        // cached 8000 then new 0 is stored.
        if (oldState.getElapsedMillis() == newState.getElapsedMillis()
            || (oldState.getElapsedMillis() < 7000
            && newState.getElapsedMillis() == 0)) {
          continue;
        }
      }
      // A room id not yet cached always counts as a change.
      changedList.add(newState);
      isHaveChange = true;
    }

    for (FloatInviteState state : changedList) {
      // The start time is derived from one shared timestamp for the whole batch: now 100000 with
      // elapsed 2500 gives 97500. Entries are replaced whole, and rooms missing from the list stay
      // cached.
      state.setRealStartTime(curTimeMills - state.getElapsedMillis());
      inviteStateCache.put(state.getInvitingRoomId(), state);
    }
    LogUtils2.logDebug("InviteDebug", "IsHaveChange : " + isHaveChange);
    return isHaveChange;
  }

  public static void putDiceGame(String hashId, RmDiceGame newGame) {
    diceGameCache.put(hashId, newGame);
  }

  /** Drops the dice games and the invite states. */
  public static void clear() {
    clearDiceGames();
    clearInviteStates();
  }

  public static void clearDiceGames() {
    diceGameCache.clear();
  }

  public static void clearInviteStates() {
    inviteStateCache.clear();
  }

  public static HashMap<String, FloatInviteState> getInviteStates() {
    return inviteStateCache;
  }

  public static LinkedHashMap getDiceGames() {
    return diceGameCache;
  }

}
