/*
 * Wraps the engine's static AudioManager for this game. Creating an instance preloads every clip
 * the play methods use, each play method starts one clip, and the stop and resume methods toggle a
 * global mute.
 */
package com.alrenor.cupcakeslicingmania.handlers;

import com.alrenor.cake.mania.slice.R;
import com.wiyun.engine.sound.AudioManager;

public class SoundsHandler {
	
	public SoundsHandler(){
		preLoadSoundEffects();
	}
	
	/**
	 * Loads each raw resource ahead of time so later playEffect calls find it ready. The
	 * background loop is loaded here as well, although it is played through playBackgroundMusic.
	 */
	public void preLoadSoundEffects(){
		AudioManager.preloadEffect(R.raw.background_loop_cupcake_slice, 2);
		
		AudioManager.preloadEffect(R.raw.cupcake_boss_gunshot, 1);
		
		AudioManager.preloadEffect(R.raw.go_away_sound, 1);
		AudioManager.preloadEffect(R.raw.hey_sound, 1);
		AudioManager.preloadEffect(R.raw.no_sound, 1);
		AudioManager.preloadEffect(R.raw.oops_sound, 1);
		AudioManager.preloadEffect(R.raw.ouchh_sound, 1);
		AudioManager.preloadEffect(R.raw.wait_sound, 1);
		
		AudioManager.preloadEffect(R.raw.cupcake_1_life_lost, 1);
		AudioManager.preloadEffect(R.raw.flour_bag_explode, 1);
		AudioManager.preloadEffect(R.raw.oops_2_sound, 1);
		AudioManager.preloadEffect(R.raw.ouchh_2_sound, 1);
		AudioManager.preloadEffect(R.raw.well_done, 1);
		
		AudioManager.preloadEffect(R.raw.cool, 2);
		AudioManager.preloadEffect(R.raw.excellent, 2);
		AudioManager.preloadEffect(R.raw.good_job, 2);
	}
	
	public void playBackgroundFinalSound(){
		// Stopping first keeps an earlier track from overlapping the loop.
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.background_loop_cupcake_slice);
	}
	
	public void playGunShotSound(){
		AudioManager.playEffect(R.raw.cupcake_boss_gunshot);
	}
	
	public void playCoolSound(){
		AudioManager.playEffect(R.raw.cool);
	}

	public void playExellentSound() {
		AudioManager.playEffect(R.raw.excellent);
	}
	
	public void playGoodJobSound(){
		AudioManager.playEffect(R.raw.good_job);
	}
	
	public void playWellDoneSound(){
		AudioManager.playEffect(R.raw.well_done);
	}
	
	/**
	 * Only sets the global mute flag and stops nothing; resumeAllSounds clears the same flag.
	 */
	public void stopAllSounds(){
		AudioManager.setMute(true);
	}
	
	public void resumeAllSounds(){
		AudioManager.setMute(false);
	}
	
	public void playFlourBagExplodeSound(){
		AudioManager.playEffect(R.raw.flour_bag_explode);
	}
	
	public void playLifeLostSound(){
		AudioManager.playEffect(R.raw.cupcake_1_life_lost);
	}
	
	/**
	 * Values 1 to 8 map to eight different cut clips, and any other value plays nothing; for
	 * example, 5 plays the ouchh clip. The caller chooses the value.
	 */
	public void playCutSoundSequentially(int value){
		switch (value) {
		case 1:
			AudioManager.playEffect(R.raw.go_away_sound);		
			break;
		case 2:
			AudioManager.playEffect(R.raw.hey_sound);
			break;
		case 3:
			AudioManager.playEffect(R.raw.no_sound);
			break;
		case 4:
			AudioManager.playEffect(R.raw.oops_sound);
			break;
		case 5:
			AudioManager.playEffect(R.raw.ouchh_sound);
			break;
		case 6:
			AudioManager.playEffect(R.raw.wait_sound);
			break;
		case 7:
			AudioManager.playEffect(R.raw.ouchh_2_sound);
			break;
		case 8:
			AudioManager.playEffect(R.raw.oops_2_sound);
			break;
		default:
			break;
		}
	}

}
