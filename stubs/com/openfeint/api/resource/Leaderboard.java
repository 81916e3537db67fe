// Stand-in for an OpenFeint leaderboard: scores are kept in memory, one best score per player,
// and callbacks are answered at once on the caller's thread.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Leaderboard {
	static final Map<String, List<Score>> boards = new LinkedHashMap<String, List<Score>>();

	public String id;
	public String name;

	public Leaderboard(String id) {
		this.id = id;
		this.name = id;
	}

	public abstract static class ListCB {
		public abstract void onSuccess(List<Leaderboard> leaderboards);

		public void onFailure(String exceptionMessage) {
		}
	}

	public abstract static class GetScoresCB {
		public abstract void onSuccess(List<Score> scores);

		public void onFailure(String exceptionMessage) {
		}
	}

	/**
	 * Lists only boards that have received a score, unlike the real service, which lists its
	 * configured boards.
	 */
	public static void list(ListCB cb) {
		List<Leaderboard> leaderboards = new ArrayList<Leaderboard>();
		for (String id : boards.keySet()) {
			leaderboards.add(new Leaderboard(id));
		}
		cb.onSuccess(leaderboards);
	}

	public void getScores(GetScoresCB cb) {
		List<Score> scores = new ArrayList<Score>();
		if (boards.containsKey(id)) {
			scores.addAll(boards.get(id));
		}
		scores.sort((a, b) -> Long.compare(b.score, a.score));
		for (int i = 0; i < scores.size(); i++) {
			scores.get(i).rank = i + 1;
		}
		cb.onSuccess(scores);
	}
}
