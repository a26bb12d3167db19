/*
 * Holds one player's running score and coins and a separate best score for each of the classic,
 * time zone and creamy modes. The constructor sets only score and coins, so the three bests stay
 * at 0 until their setters run. Coins have a getter but no setter, so they change only through a
 * new Player.
 */
package com.alrenor.cupcakeslicingmania.model;

/**
 * The saved player: the running score and coins, and the best score of each mode that keeps one.
 */
public class Player {
	private int currentScore;
	private int currentCoins;
	private int classicHighScores;
	private int timezoneHighScores;
	private int creamyHighScores;

	/**
	 * The three best-score fields are not set here and keep the int default of 0.
	 */
	public Player(int currentScore, int currentCoins) {
		this.currentScore = currentScore;
		this.currentCoins = currentCoins;
	}

	public int getCurrentScore() {
		return currentScore;
	}

	public void setCurrentScore(int currentScore) {
		this.currentScore = currentScore;
	}

	public int getCurrentCoins() {
		return currentCoins;
	}

	public int getClassicHighScores() {
		return classicHighScores;
	}

	public void setClassicHighScores(int classicHighScores) {
		this.classicHighScores = classicHighScores;
	}

	public int getTimezoneHighScores() {
		return timezoneHighScores;
	}

	public void setTimezoneHighScores(int timezoneHighScores) {
		this.timezoneHighScores = timezoneHighScores;
	}

	public int getCreamyHighScores() {
		return creamyHighScores;
	}

	public void setCreamyHighScores(int creamyHighScores) {
		this.creamyHighScores = creamyHighScores;
	}
}
