// Stand-in for an OpenFeint score: submitting keeps it on its leaderboard for the current player,
// unless that player already holds a better one there.
package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;

import java.util.ArrayList;
import java.util.List;

public class Score {
	public long score;
	public String displayText;
	public int rank;
	public User user;

	public Score(long score, String displayText) {
		this.score = score;
		this.displayText = displayText;
	}

	public abstract static class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		user = OpenFeint.getCurrentUser();
		List<Score> scores = Leaderboard.boards.computeIfAbsent(leaderboard.id, k -> new ArrayList<Score>());
		Score old = null;
		for (Score s : scores) {
			if (s.user.name.equals(user.name)) {
				old = s;
			}
		}
		boolean best = old == null || old.score < score;
		if (best) {
			scores.remove(old);
			scores.add(this);
		}
		// Answers at once on the caller's thread; the real submission answers after a network
		// request.
		if (cb != null) {
			cb.onSuccess(best);
		}
	}
}
