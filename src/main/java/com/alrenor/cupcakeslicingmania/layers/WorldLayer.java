/*
 * Runs the gameplay layer of a slicing game. A one-second scheduler timer calls onBounceTick,
 * which spawns cupcakes, flour bags and boss cupcakes according to Util.gameModeCurrent. Touch
 * moves draw a blade trail and hit-test the live objects. Engine action sequences end in
 * TargetSelector callbacks that are looked up by method signature string, so those public methods
 * must keep their names and parameters. The live objects sit in two lists, while life counters and
 * score sit in the SharedGameData singleton and are mirrored to the HudLayer. A round ends through
 * loadGameOver, which fades in a game-over layer and then calls gameOver to report stats and swap
 * scenes.
 */
package com.alrenor.cupcakeslicingmania.layers;

import android.view.MotionEvent;

import com.apsalar.sdk.Apsalar;
import com.alrenor.cake.mania.slice.MainActivity;
import com.alrenor.cake.mania.slice.R;
import com.alrenor.cupcakeslicingmania.data.SharedGameData;
import com.alrenor.cupcakeslicingmania.handlers.AdsHandler;
import com.alrenor.cupcakeslicingmania.handlers.NodeActionHandler;
import com.alrenor.cupcakeslicingmania.modeldrawable.DrawableCupcake;
import com.alrenor.cupcakeslicingmania.modeldrawable.DrawableFlour;
import com.alrenor.cupcakeslicingmania.modeldrawable.ParticleMeteor;
import com.alrenor.cupcakeslicingmania.scenes.ScoreBoardScene;
import com.alrenor.cupcakeslicingmania.util.Util;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Shake;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Set up by the constructor through setContents, addViews and setDefaultValues, which between them
 * build the nodes and schedule the tick timer.
 */
public class WorldLayer extends Layer {

	/**
	 * Built once from bounceSelector and reused on restart; setDefaultValues unschedules it before
	 * scheduling it again, so it never fires twice per second.
	 */
	private Timer bounceTimer;
	/**
	 * Names onBounceTick(float) by string, so renaming that method or changing its parameter
	 * breaks the tick without any compile error.
	 */
	private TargetSelector bounceSelector;
	/**
	 * Holds every cupcake, including boss cupcakes, that can still be sliced; entries leave when
	 * sliced in wyTouchesMoved or when their movement ends.
	 */
	private ArrayList<DrawableCupcake> drawableCupcakeList;
	private MotionStreak bladeStreak;
	private NodeActionHandler nodeActionHandler;
	/**
	 * Counts ticks since the last reset; with the 1.0 second timer interval it equals elapsed
	 * seconds, which the timed mode uses as its clock.
	 */
	private int tickCounter;
	/**
	 * Cupcakes spawned on each even tick; it starts at 1 and grows by one every 20 ticks until
	 * MAX_GENERATED_CUPCAKES_SINGLE_TICK.
	 */
	private int maxCupcakeToGenerate;
	private final int MAX_GENERATED_CUPCAKES_SINGLE_TICK=3;
	/**
	 * Both counters give each spawned object a unique id for this run; onProjectileMovementEnded
	 * matches list entries by these ids.
	 */
	private int dynamicCupcakeIdCounter;
	private int dynamicFlourIdCounter;
	/**
	 * Only counted here and reported in the end-of-round stats.
	 */
	private int cupcakesCut;
	/**
	 * Threshold compared against random draws to decide enemy spawns; it starts at a value set per
	 * mode and rises by one every MAX_ENEMY_CHANCE_INTERVAL ticks up to MAX_ENEMY_CHANCE.
	 */
	private int enemyChance;
	private final int MAX_ENEMY_CHANCE=50;
	private final int MAX_ENEMY_CHANCE_INTERVAL=10;
	private final int MAX_LIFE_LOST=3;
	/**
	 * Limit checked against creamyLifeLost in mode 2, in place of MAX_LIFE_LOST.
	 */
	private final int MAX_CREAMY_LIFE_LOST=8;
	private ArrayList<DrawableFlour> drawableFlourList;
	private HudLayer hudLayer;
	/**
	 * Cycles from 1 to 8 to choose the next cut sound in playSoundEffect.
	 */
	private int soundTrackIndex;
	/**
	 * Created only in mode 2, where boss cupcakes fire splats onto it.
	 */
	private SplaterLayer splaterLayer;
	private WYSize wySize;


	/**
	 * Touch and gesture input are switched on so that wyTouchesMoved receives strokes; hudLayer is
	 * used on every tick and every slice.
	 */
	public WorldLayer(HudLayer hudLayer) {
		this.hudLayer = hudLayer;
		setTouchEnabled(true);
		setGestureEnabled(true);
		setContents();
	}


	private void setContents() {
		// Cached window size; it sizes the background and sets how far a boss cupcake slides off
		// screen.
		wySize = Director.getInstance().getWindowSize();

		drawableCupcakeList = new ArrayList<DrawableCupcake>();
		nodeActionHandler = new NodeActionHandler();
		addViews();

	}

	private void addViews() {
		Sprite backgroundSprite = null;
		// Mode 3 takes its background from a drawable resource, while the other modes take theirs
		// from a sprite-sheet frame.
		if(Util.gameModeCurrent == 3){
			backgroundSprite = Sprite.make(R.drawable.h_gameplay_background);
		}else {
			backgroundSprite = ZwoptexManager.makeSprite("gameplay_background.png");
		}
		// Centered and stretched to the window so the background fills the screen whatever its
		// size.
		backgroundSprite.setPosition(wySize.width / 2, wySize.height / 2);
		backgroundSprite.setContentSize(wySize.width, wySize.height);
		backgroundSprite.setAutoFit(true);
		addChild(backgroundSprite);
		backgroundSprite.autoRelease();


		// The trail follows the points that wyTouchesMoved adds for each touch move.
		bladeStreak = MotionStreak.make(0.01f,
				Texture2D.makePNG(R.drawable.katana_steak_3), WYColor4B.make(
						255, 255, 255, 255), 2);
		bladeStreak.autoRelease();
		bladeStreak.setSegmentThreshold(0.01f);
		addChild(bladeStreak);

		// The splat layer sits at z order 20; loadGameOver later puts the game-over layer one step
		// above it.
		if (Util.gameModeCurrent == 2) {
			splaterLayer = new SplaterLayer();
			addChild(splaterLayer);
			splaterLayer.autoRelease(true);
			splaterLayer.setZOrder(20);
		}

		// Must exist before setDefaultValues runs, because on its first call that method builds
		// bounceTimer from this selector.
		bounceSelector=new TargetSelector(this, "onBounceTick(float)", new Object[]{0.0f});// delta value just for validation
		setDefaultValues();
	}

	/**
	 * Resets per-round state. It runs from addViews on first build and again on restart, so each
	 * step must work whether or not the objects already exist.
	 */
	private void setDefaultValues() {
		soundTrackIndex=1;
		tickCounter=0;
		maxCupcakeToGenerate=1;
		dynamicCupcakeIdCounter=0;
		dynamicFlourIdCounter=0;
		cupcakesCut=0;
		// The life counters live on the shared singleton, so the HUD and end-of-round stats read
		// the same values that are reset here.
		SharedGameData.getInstance().lifeLost=0;
		SharedGameData.getInstance().creamyLifeLost=0;
		drawableCupcakeList.clear();
		// Starting enemy chance per mode: 10 for modes 0 and 3, 20 for mode 2 and 30 for mode 1.
		// Each listed mode also makes sure drawableFlourList exists and is empty.
		switch (Util.gameModeCurrent) {
		case 0:
			enemyChance=MAX_ENEMY_CHANCE_INTERVAL;
			if (drawableFlourList==null) {
				drawableFlourList=new ArrayList<DrawableFlour>();
			}else {
				drawableFlourList.clear();
			}
			break;

		case 1:
			enemyChance=MAX_ENEMY_CHANCE_INTERVAL*3;
			if (drawableFlourList==null) {
				drawableFlourList=new ArrayList<DrawableFlour>();
			}else {
				drawableFlourList.clear();
			}
			break;

		case 2:
			enemyChance=MAX_ENEMY_CHANCE_INTERVAL*2;
			if (drawableFlourList==null) {
				drawableFlourList=new ArrayList<DrawableFlour>();
			}else {
				drawableFlourList.clear();
			}
			break;

		case 3:
			enemyChance=MAX_ENEMY_CHANCE_INTERVAL;
			if (drawableFlourList==null) {
				drawableFlourList=new ArrayList<DrawableFlour>();
			}else {
				drawableFlourList.clear();
			}
			break;
		default:
			break;
		}

		// On the first call the timer is created; on later calls the running timer is unscheduled
		// first so that scheduling it again does not double the tick rate.
		if (bounceTimer == null) {
			bounceTimer = new Timer(bounceSelector, 1.0f);
		}else {
			Scheduler.getInstance().unschedule(bounceTimer);
		}
		Scheduler.getInstance().schedule(bounceTimer);
		bounceTimer.autoRelease();
	}



	/**
	 * Runs each second. The order matters: the counter moves first, then the enemy chance updates,
	 * then one motion type is chosen for this tick, then the mode's enemies spawn, then the
	 * cupcakes.
	 */
	public void onBounceTick(float delta) {

		tickCounter++;

		updateEnemyChance();

		boolean moveProjectile=false;
		// One random draw picks the path for the whole tick; flour bags get the opposite path to
		// the cupcakes spawned in the same tick.
		if (Util.getRandomIntWithRange(1, 2)==1) {
			moveProjectile=true;
		}


		switch (Util.gameModeCurrent) {
		case 0:
			//Flour bag
			if (Util.getRandomIntWithRange(1, 100)<=enemyChance) {
				generateFlourBag(moveProjectile?false:true);
			}

			break;


		case 1:
			// Timed mode counts down MAX_TIME_TO_PLAY minus elapsed ticks and ends the round on
			// the tick where the two are equal; no enemies spawn in this mode.
			hudLayer.updateTimeLabel(SharedGameData.getInstance().MAX_TIME_TO_PLAY-tickCounter);
			if (tickCounter==SharedGameData.getInstance().MAX_TIME_TO_PLAY) {
				loadGameOver(false);
			}
			break;


		case 2:
			//Creamy
			if ((Util.getRandomIntWithRange(1, 100))<=enemyChance) {
				generateBossCupcake();
			}
			if ((Util.getRandomIntWithRange(5, 125))<=enemyChance) {
				generateFlourBag(moveProjectile?false:true);
			}

			break;


		case 3:
			//Flour bag
			if (Util.getRandomIntWithRange(1, 100)<=enemyChance) {
				generateFlourBag(moveProjectile?false:true);
			}

			break;
		}


		// Spawn ramp: tick 20 raises the count to 2 and tick 40 raises it to 3, where it stays.
		if(maxCupcakeToGenerate<MAX_GENERATED_CUPCAKES_SINGLE_TICK){
			if (tickCounter%20==0) {
				maxCupcakeToGenerate++;
			}
		}

		// Cupcakes spawn only on even ticks, so every two seconds, with maxCupcakeToGenerate of
		// them sharing the tick's motion type.
		if (tickCounter%2==0) {
			for (int i = 0; i <maxCupcakeToGenerate; i++) {
				//Cupcake
				if (Util.gameModeCurrent == 3) {
					generateHalloweenCupcake(moveProjectile);
				}else{
					generateCupcake(moveProjectile);
				}

			}
		}

	}


	/**
	 * Wraps a randomly chosen template from the shared cupcake list, takes the next id, and hands
	 * the sprite, this layer and the drawable to NodeActionHandler for its path.
	 */
	private void generateCupcake(boolean moveProjectile) {
		DrawableCupcake drawableCupcake = new DrawableCupcake(SharedGameData.getInstance().cupcakeList.get(Util.getRandom(SharedGameData.getInstance().cupcakeList.size())));
		drawableCupcake.id=dynamicCupcakeIdCounter++;

		if(moveProjectile){
			nodeActionHandler.moveLagrangeProjectile(
					drawableCupcake.fullSprite, WorldLayer.this,drawableCupcake);
		}else{//verticle
			nodeActionHandler.moveLagrangeVerticle(
					drawableCupcake.fullSprite, WorldLayer.this,drawableCupcake);
		}

		// The sprite is added to the scene and the drawable is tracked in the list; wyTouchesMoved
		// hit-tests only what is in that list.
		addChild(drawableCupcake.fullSprite);
		drawableCupcake.fullSprite.autoRelease();
		drawableCupcakeList.add(drawableCupcake);
	}

	/**
	 * Same steps as generateCupcake, but drawing from the Halloween template list used in mode 3.
	 */
	private void generateHalloweenCupcake(boolean moveProjectile) {
		DrawableCupcake drawableCupcake = new DrawableCupcake(SharedGameData.getInstance().halloweenCupcakeList.get(Util.getRandom(SharedGameData.getInstance().halloweenCupcakeList.size())));
		drawableCupcake.id=dynamicCupcakeIdCounter++;

		if(moveProjectile){
			nodeActionHandler.moveLagrangeProjectile(
					drawableCupcake.fullSprite, WorldLayer.this,drawableCupcake);
		}else{//verticle
			nodeActionHandler.moveLagrangeVerticle(
					drawableCupcake.fullSprite, WorldLayer.this,drawableCupcake);
		}

		addChild(drawableCupcake.fullSprite);
		drawableCupcake.fullSprite.autoRelease();
		drawableCupcakeList.add(drawableCupcake);
	}


	/**
	 * Flour bags have their own id sequence in dynamicId and their own list, which wyTouchesMoved
	 * checks before any cupcake.
	 */
	private void generateFlourBag(boolean moveProjectile) {
		DrawableFlour drawableFlour = new DrawableFlour();
		drawableFlour.dynamicId=dynamicFlourIdCounter++;

		if(moveProjectile){
			nodeActionHandler.moveLagrangeProjectile(
					drawableFlour.fullSprite, WorldLayer.this,drawableFlour);
		}else{//verticle
			nodeActionHandler.moveLagrangeVerticle(
					drawableFlour.fullSprite, WorldLayer.this,drawableFlour);
		}

		addChild(drawableFlour.fullSprite);
		drawableFlour.fullSprite.autoRelease();
		drawableFlourList.add(drawableFlour);
	}


	/**
	 * Boss cupcakes never take the projectile path. A random option from 1 to 4 picks the initial
	 * move, and the same option goes to onCreamyInitialMoveActionEnded so the final move matches
	 * it.
	 */
	private void generateBossCupcake() {
		DrawableCupcake drawableBossCupcake = new DrawableCupcake(SharedGameData.getInstance().bossCupcakeList.get(Util.getRandom(SharedGameData.getInstance().bossCupcakeList.size())));
		drawableBossCupcake.id=dynamicCupcakeIdCounter++;
		//dont move in projectile motion 
		int moveOption=Util.getRandomIntWithRange(1, 4); //move option 1 to 4

		IntervalAction moveAction =nodeActionHandler.getCreamyInitialMoveAction(moveOption);

		//callback when the initial move ends
		TargetSelector callableSelector=new TargetSelector(this, "onCreamyInitialMoveActionEnded(Object,int)", new Object[]{drawableBossCupcake,moveOption});
		CallFunc cupcakeComesBack = (CallFunc) CallFunc.make(callableSelector).autoRelease();

		IntervalAction sequenceJumpAction = (IntervalAction) Sequence.make(moveAction, cupcakeComesBack).autoRelease();
		drawableBossCupcake.fullSprite.runAction(sequenceJumpAction);

		addChild(drawableBossCupcake.fullSprite);
		drawableBossCupcake.fullSprite.autoRelease();
		drawableCupcakeList.add(drawableBossCupcake);
	}


	/**
	 * Fires a splat, then slides the boss one window width away on the side it is already on. With
	 * an 800-wide window, x=300 gives endX=-500 and x=500 gives endX=1300. After 1.5 seconds it
	 * calls onCupcakeMovementEnded with the id.
	 */
	public void onCupcakeLagrangeActionEnded(Object bossObject,int dynamicId) {
		Sprite fullBossSprite=((DrawableCupcake) bossObject).fullSprite;
		float endX=0.0f;
		if (fullBossSprite.getPositionX()<(wySize.width/2)) {
			endX=fullBossSprite.getPositionX()-wySize.width;
		}else {
			endX=fullBossSprite.getPositionX()+wySize.width;
		}
		// Uses splaterLayer, which addViews creates only in mode 2.
		splaterLayer.fireSplater(((DrawableCupcake) bossObject).cupcake.getSplaterImageId(),fullBossSprite.getPositionX(),fullBossSprite.getPositionY());

		MoveTo moveAction = (MoveTo) MoveTo.make(1.5f, fullBossSprite.getPositionX(), fullBossSprite.getPositionY(),endX,fullBossSprite.getPositionY()).autoRelease();

		TargetSelector callableSelector = new TargetSelector(this,"onCupcakeMovementEnded(int)",new Object[]{dynamicId});
		CallFunc cupcakeComesBack = (CallFunc) CallFunc.make(callableSelector).autoRelease();

		IntervalAction sequenceMoveAction = (IntervalAction) Sequence.make(moveAction, cupcakeComesBack).autoRelease();
		fullBossSprite.runAction(sequenceMoveAction);
	}


	/**
	 * Fires a splat, pulses the boss up in scale and back, then jumps it 800 to the right and down
	 * to y -200 over one second. onProjectileMovementEnded then removes it.
	 */
	public void onProjectileHalfMovementEnded(Object bossObject) {
		Sprite fullBossSprite=((DrawableCupcake) bossObject).fullSprite;
		splaterLayer.fireSplater(((DrawableCupcake) bossObject).cupcake.getSplaterImageId(),fullBossSprite.getPositionX(),fullBossSprite.getPositionY());

		IntervalAction scaleAction = (IntervalAction) ScaleTo.make(0.5f, 1.0f, 1.3f).autoRelease();
		IntervalAction reverseAction = (IntervalAction) scaleAction.reverse().autoRelease();
		IntervalAction jumpAction = (IntervalAction) JumpTo.make(1.0f, fullBossSprite.getPositionX(), fullBossSprite.getPositionY(), fullBossSprite.getPositionX()+800, -200, 20, 1).autoRelease();


		TargetSelector callableSelector = new TargetSelector(this,"onProjectileMovementEnded(Object)",new Object[]{bossObject});
		CallFunc cupcakeComesBack = (CallFunc) CallFunc.make(callableSelector).autoRelease();

		IntervalAction seq  = (IntervalAction) Sequence.make(scaleAction,reverseAction,jumpAction, cupcakeComesBack).autoRelease();
		fullBossSprite.runAction(seq);
	}


	/**
	 * Runs when a boss's initial move ends. It fires a splat, refreshes the HUD life grid in mode
	 * 2, shrinks and restores the sprite, plays the final move for the same option, and then
	 * removes it through onProjectileMovementEnded.
	 */
	public void onCreamyInitialMoveActionEnded(Object bossObject,int moveOption) {
		Sprite fullBossSprite=((DrawableCupcake) bossObject).fullSprite;
		splaterLayer.fireSplater(((DrawableCupcake) bossObject).cupcake.getSplaterImageId(),fullBossSprite.getPositionX(),fullBossSprite.getPositionY());

		//SHOW LIFE LOST
		if (Util.gameModeCurrent == 2) {
			hudLayer.showLifeGrid(SharedGameData.getInstance().creamyLifeLost);
			//GAMEOVER IF CONDITIONS MATCHED
			if (SharedGameData.getInstance().creamyLifeLost==MAX_CREAMY_LIFE_LOST) {
				loadGameOver(false);
			}
		}

		IntervalAction scaleToAction = (IntervalAction) ScaleTo.make(0.5f, 1.0f, 0.5f).autoRelease();
		IntervalAction reverseAction = (IntervalAction) scaleToAction.reverse().autoRelease();

		IntervalAction jumpAction=nodeActionHandler.getCreamyFinalMoveAction(fullBossSprite.getPositionX(), fullBossSprite.getPositionY(), moveOption);

		TargetSelector callableSelector = new TargetSelector(this,"onProjectileMovementEnded(Object)",new Object[]{bossObject});
		CallFunc cupcakeComesBack = (CallFunc) CallFunc.make(callableSelector).autoRelease();

		IntervalAction sequence  = (IntervalAction) Sequence.make(scaleToAction,reverseAction,jumpAction, cupcakeComesBack).autoRelease();
		fullBossSprite.runAction(sequence);
	}



	/**
	 * Handles an object whose path finished without being sliced. It finds the entry by id, stops
	 * its actions, removes its sprite and drops it from the list. A cupcake already sliced is no
	 * longer listed, so no life is charged for it.
	 */
	public void onProjectileMovementEnded(Object object) {
		if(object instanceof DrawableCupcake){
			for (int i = 0; i < drawableCupcakeList.size(); i++) {
				if (drawableCupcakeList.get(i).id==((DrawableCupcake) object).id) {
					drawableCupcakeList.get(i).fullSprite.stopAllActions(true);
					removeChild(drawableCupcakeList.get(i).fullSprite, true);
					drawableCupcakeList.remove(i);

					//SHOW LIFE LOST
					if (Util.gameModeCurrent == 0 || Util.gameModeCurrent == 3) {
						// The pre-increment passes the new count to the HUD: the first miss shows
						// 1, and the third reaches MAX_LIFE_LOST and ends the round. Only modes 0
						// and 3 charge lives here.
						hudLayer.addLifeEmptySprite(++SharedGameData.getInstance().lifeLost);
					}
					//GAMEOVER IF CONDITIONS MATCHED
					if (SharedGameData.getInstance().lifeLost == MAX_LIFE_LOST && (Util.gameModeCurrent == 0|| Util.gameModeCurrent == 3)) {
						loadGameOver(false);
					}
					return;
				}
			}		
		}else if (object instanceof DrawableFlour) {
			for (int i = 0; i <drawableFlourList.size(); i++) {
				if (drawableFlourList.get(i).dynamicId==((DrawableFlour) object).dynamicId) {
					// Flour bags that leave the screen cost nothing; they are only cleaned up.
					drawableFlourList.get(i).fullSprite.stopAllActions(true);
					removeChild(drawableFlourList.get(i).fullSprite, true);
					drawableFlourList.remove(i);
					return;
				}
			}
		}
	}


	/**
	 * Runs after tickCounter is incremented, so the first raise happens on tick 10. Mode 0 starts
	 * at 10 and reaches the cap of 50 on tick 400, after 40 raises.
	 */
	private void updateEnemyChance() {
		if (tickCounter%MAX_ENEMY_CHANCE_INTERVAL==0) {
			if(enemyChance<MAX_ENEMY_CHANCE)
				enemyChance++;
		}		
	}



	/**
	 * The three callbacks run as one sequence on this layer, not on the cupcake sprite.
	 * removeFullSprite stops the sprite's actions, which would cut off a sequence running on it.
	 * Positions are read from the full sprite before it is removed, and the pieces are added
	 * after.
	 */
	public void startSlicingTask(DrawableCupcake slicedCupcake) {

		//1st call with full cupcake 
		TargetSelector callableSelector1 = new TargetSelector(this,"setDrawanbleObjectSubChildsPositions(Object)",new Object[]{slicedCupcake});
		CallFunc call1 = (CallFunc) CallFunc.make(callableSelector1).autoRelease();

		//2nd call with full cupcake
		// remove full cupcake
		TargetSelector callableSelector2 = new TargetSelector(this,"removeFullSprite(Object)",new Object[]{slicedCupcake});
		CallFunc call2 = (CallFunc) CallFunc.make(callableSelector2).autoRelease();

		//3rd call
		//add new childs to the parentnode
		TargetSelector callableSelector3 = new TargetSelector(this,"addDrawanbleObjectSubChilds(Object)",new Object[]{slicedCupcake});
		CallFunc call3 = (CallFunc) CallFunc.make(callableSelector3).autoRelease();

		IntervalAction sequenceCallFunc = (IntervalAction) Sequence.make(call1,call2,call3).autoRelease();

		runAction(sequenceCallFunc);
	}


	// assign positions to slices and other childs
	public void setDrawanbleObjectSubChildsPositions(Object slicedObject) {
		// Halves go 25 to each side and 30 above the full sprite, the splat goes at its center and
		// the label 50 above. The cut sound plays here, once per slice.
		DrawableCupcake slicedCupcake=(DrawableCupcake) slicedObject;

		slicedCupcake.leftSprite.setPosition(slicedCupcake.fullSprite.getPositionX()-25, slicedCupcake.fullSprite.getPositionY()+30);
		slicedCupcake.rightSprite.setPosition(slicedCupcake.fullSprite.getPositionX()+25, slicedCupcake.fullSprite.getPositionY()+30);
		slicedCupcake.splaterSprite.setPosition(slicedCupcake.fullSprite.getPositionX(), slicedCupcake.fullSprite.getPositionY());
		slicedCupcake.rewardLabel.setPosition(slicedCupcake.fullSprite.getPositionX(), slicedCupcake.fullSprite.getPositionY()+50);

		playSoundEffect();
	}


	/**
	 * Stopping the sprite's actions before removal keeps its movement sequence from reaching a
	 * later callback.
	 */
	public void removeFullSprite(Object slicedObject) {
		DrawableCupcake slicedCupcake=(DrawableCupcake) slicedObject;
		slicedCupcake.fullSprite.stopAllActions();
		slicedCupcake.fullSprite.autoRelease();
		removeChild(slicedCupcake.fullSprite,true);
	}


	/**
	 * Adds the two halves, the splat and the reward label, and gives each an animation that ends
	 * in removeSubChildNode.
	 */
	public void addDrawanbleObjectSubChilds(Object slicedObject) {
		DrawableCupcake slicedCupcake=(DrawableCupcake) slicedObject;

		addChild(slicedCupcake.leftSprite);
		slicedCupcake.leftSprite.autoRelease();
		addChild(slicedCupcake.rightSprite);
		slicedCupcake.rightSprite.autoRelease();


		// The random whole-number duration of 1 to 3 seconds carries the left half 300 to the left
		// and down to y -200, below the screen.
		MoveTo moveLeft = (MoveTo) MoveTo.make(Util.getRandomIntWithRange(1, 3), slicedCupcake.leftSprite.getPositionX(),slicedCupcake.leftSprite.getPositionY(), (slicedCupcake.leftSprite.getPositionX()- 300), -200).autoRelease();

		TargetSelector callbackMoveLeft = new TargetSelector(this, "removeSubChildNode(Object)", new Object[]{slicedCupcake.leftSprite});

		CallFunc callFuncMoveLeft = (CallFunc) CallFunc.make(callbackMoveLeft).autoRelease();

		IntervalAction sequenceLeftAction = (IntervalAction) Sequence.make(moveLeft, callFuncMoveLeft).autoRelease();

		Action repeatRotation = (Action) RepeatForever.make((IntervalAction) RotateTo.make(1.0f, 0.0f, 360.0f).autoRelease()).autoRelease();

		// Spin and move are separate actions so they run at the same time; the endless spin ends
		// only when removeSubChildNode stops all actions.
		slicedCupcake.leftSprite.runAction(repeatRotation);

		slicedCupcake.leftSprite.runAction(sequenceLeftAction);

		MoveTo moveRight = (MoveTo) MoveTo.make(Util.getRandomIntWithRange(1, 3), slicedCupcake.rightSprite.getPositionX(), slicedCupcake.rightSprite.getPositionY(), (slicedCupcake.rightSprite.getPositionX()+ 300), -200).autoRelease();

		TargetSelector callbackMoveRight = new TargetSelector(this,"removeSubChildNode(Object)",new Object[]{slicedCupcake.rightSprite});
		CallFunc callFuncMoveRight = (CallFunc) CallFunc.make(callbackMoveRight).autoRelease();

		IntervalAction sequenceRightAction = (IntervalAction) Sequence.make(moveRight, callFuncMoveRight).autoRelease();

		Action repeatRotation1 = (Action) RepeatForever.make((IntervalAction) RotateTo.make(1.0f, 0.0f, 360.0f).autoRelease()).autoRelease();

		slicedCupcake.rightSprite.runAction(repeatRotation1);

		slicedCupcake.rightSprite.runAction(sequenceRightAction);

		//Add splater
		addChild(slicedCupcake.splaterSprite);
		slicedCupcake.splaterSprite.autoRelease();

		// The splat fades over 1.5 seconds and is then removed.
		IntervalAction fadeAction = (IntervalAction) FadeOut.make(1.5f).autoRelease();

		TargetSelector callbackFadeSplater = new TargetSelector(this, "removeSubChildNode(Object)", new Object[]{slicedCupcake.splaterSprite});
		CallFunc callFuncFadeSplater = (CallFunc) CallFunc.make(callbackFadeSplater).autoRelease();

		IntervalAction sequenceSplaterAction = (IntervalAction) Sequence.make(fadeAction, callFuncFadeSplater).autoRelease();

		slicedCupcake.splaterSprite.runAction(sequenceSplaterAction);

		//reward text
		addChild(slicedCupcake.rewardLabel);
		// For example, a cupcake worth 5 shows "+5".
		slicedCupcake.rewardLabel.setText("+"+slicedCupcake.cupcake.getValueScore());
		slicedCupcake.rewardLabel.autoRelease();

		// The label grows to twice its size over one second, then fades over one second before
		// removal.
		IntervalAction scaleLabelAction = (IntervalAction) ScaleTo.make(1.0f, 1.0f, 2.0f).autoRelease();
		IntervalAction fadeLabelAction = (IntervalAction) FadeOut.make(1.0f).autoRelease();

		TargetSelector callbackRewardLabel = new TargetSelector(this, "removeSubChildNode(Object)", new Object[]{slicedCupcake.rewardLabel});
		CallFunc callFuncRewardLabel = (CallFunc) CallFunc.make(callbackRewardLabel).autoRelease();

		IntervalAction sequenceRewardAction = (IntervalAction) Sequence.make(scaleLabelAction,fadeLabelAction, callFuncRewardLabel).autoRelease();
		slicedCupcake.rewardLabel.runAction(sequenceRewardAction);
	}


	/**
	 * Shared end step for halves, splats and labels; stopping actions first also ends the endless
	 * spin on the halves.
	 */
	public void removeSubChildNode(Object drawableSubChildObject) {
		Node drawableSubChildSprite = (Node) drawableSubChildObject;
		drawableSubChildSprite.stopAllActions();
		drawableSubChildSprite.autoRelease();
		removeChild(drawableSubChildSprite, true);
	}



	/**
	 * Ends the round when a flour bag is hit. Spawning stops, the HUD and sound react, and input
	 * is disabled on both layers. An explosion then appears at the bag and the screen shakes for
	 * 1.5 seconds before onBlastFlourEnd runs.
	 */
	private void executeBlastFlour(DrawableFlour drawableFlour) {
		//pause all actions
		Scheduler.getInstance().unschedule(bounceTimer);
		hudLayer.executeGameOver(true);
		SharedGameData.getInstance().soundHandler.playFlourBagExplodeSound();
		hudLayer.setEnabled(false);
		setEnabled(false);
		// Comes before the shake sequence is started, so only older actions are stopped and the
		// shake still runs.
		stopAllActions(true);
		//spawn explosion and shake screen
		ParticleMeteor explosion=(ParticleMeteor)ParticleMeteor.make();
		explosion.setPosition(drawableFlour.fullSprite.getPositionX(),drawableFlour.fullSprite.getPositionY());
		addChild(explosion);
		explosion.autoRelease(true);

		IntervalAction shakeAction = (IntervalAction) Shake.make(1.5f, 10).autoRelease();

		TargetSelector shakeSelector = new TargetSelector(this,"onBlastFlourEnd(boolean)",new Object[]{true});
		CallFunc shakeCallback = (CallFunc) CallFunc.make(shakeSelector).autoRelease();

		Sequence sequence = (Sequence) Sequence.make(shakeAction,shakeCallback).autoRelease();
		runAction(sequence);
		// Removed last because the explosion position above was read from this sprite; the caller
		// drops the list entry.
		removeChild(drawableFlour.fullSprite, true);
	}


	/**
	 * Passing true makes loadGameOver skip the unschedule and HUD steps that executeBlastFlour has
	 * already done.
	 */
	public void onBlastFlourEnd(boolean isBlast) {
		loadGameOver(isBlast);
	}


	/**
	 * Removing all children also drops the background, blade trail and splat layer, so addViews
	 * rebuilds them before the HUD and score are reset.
	 */
	public void restartGame() {
		//remove all actions and childs
		stopAllActions(true);
		removeAllChildren(true);
		setDefaultValues();
		addViews();
		// reset 
		hudLayer.setDefaultValues();
		SharedGameData.getInstance().player.setCurrentScore(0);
	}

	//go to main menu
	public void endGameToMenu() {
		//remove all actions and childs
		stopAllActions(true);
		// Nothing is rebuilt here, unlike restartGame; unscheduling the timer stops onBounceTick,
		// and the score returns to zero.
		removeAllChildren(true);
		//remove schedular
		Scheduler.getInstance().unschedule(bounceTimer);
		SharedGameData.getInstance().player.setCurrentScore(0);


	}


	/**
	 * isBlast is true when called after a flour blast, which has already unscheduled the timer and
	 * told the HUD. Life counters stay for gameOver() to read; setDefaultValues zeroes them.
	 */
	public void loadGameOver(boolean isBlast) {
		// Only the non-blast path needs these two steps.
		if (!isBlast) {
			Scheduler.getInstance().unschedule(bounceTimer);
			hudLayer.executeGameOver(true);
		}
		GameOverLayer gameOverLayer = new GameOverLayer();
		addChild(gameOverLayer);
		bringToFront(gameOverLayer);
		gameOverLayer.autoRelease(true);

		if (Util.gameModeCurrent == 2) {
			// Sets z order 21, one above the splat layer's 20.
			gameOverLayer.setZOrder(splaterLayer.getZOrder()+1);
		}

		// Stops this layer's actions and slicing, but the fade runs on gameOverLayer, so it keeps
		// going.
		stopAllActions(true);
		setTouchEnabled(false);

		// After a two-second fade the callback runs gameOver, with 0.0 filling its float
		// parameter.
		IntervalAction fadeOutAction= (IntervalAction) FadeOut.make(2).autoRelease();

		TargetSelector gameOverSelector = new TargetSelector(this,"gameOver(float)",new Object[]{0.0f});
		CallFunc gameOverCallback = (CallFunc) CallFunc.make(gameOverSelector).autoRelease();

		Sequence sequence = (Sequence) Sequence.make(fadeOutAction,gameOverCallback).autoRelease();
		gameOverLayer.runAction(sequence);

	}


	/**
	 * Sends each stat as its own analytics event with one key. Mode 1 reports no lives lost. The
	 * final else covers mode 2 and any other value, reporting creamyLifeLost. A JSONException from
	 * put is thrown to the caller before the scene changes.
	 */
	public void gameOver(float delta) throws JSONException {
		if(Util.gameModeCurrent ==0){
			JSONObject classicModeScore = new JSONObject();
			classicModeScore.put("Classic_mode_score", SharedGameData.getInstance().player.getCurrentScore());
			Apsalar.event("InGame_Stats>",classicModeScore);

			JSONObject classicModeCoins = new JSONObject();
			classicModeCoins.put("Classic_mode_coins", SharedGameData.getInstance().player.getCurrentCoins());
			Apsalar.event("InGame_Stats>",classicModeCoins);
			
			JSONObject classicModeCupcakeCut = new JSONObject();
			classicModeCupcakeCut.put("Classic_mode_cupcakes_cut", cupcakesCut);
			Apsalar.event("InGame_Stats>",classicModeCupcakeCut);

			JSONObject classicModeLivesLost = new JSONObject();
			classicModeLivesLost.put("Classic_mode_lives_lost", SharedGameData.getInstance().lifeLost);
			Apsalar.event("InGame_Stats>",classicModeLivesLost);
		}else if (Util.gameModeCurrent==3) {
			JSONObject halloweenModeScore = new JSONObject();
			halloweenModeScore.put("Halloween_mode_score", SharedGameData.getInstance().player.getCurrentScore());
			Apsalar.event("InGame_Stats>",halloweenModeScore);

			JSONObject halloweenModeCoins = new JSONObject();
			halloweenModeCoins.put("Halloween_mode_coins", SharedGameData.getInstance().player.getCurrentCoins());
			Apsalar.event("InGame_Stats>",halloweenModeCoins);
			
			JSONObject halloweenModeCupcakeCut = new JSONObject();
			halloweenModeCupcakeCut.put("Halloween_mode_cupcakes_cut", cupcakesCut);
			Apsalar.event("InGame_Stats>",halloweenModeCupcakeCut);

			JSONObject halloweenModeLivesLost = new JSONObject();
			halloweenModeLivesLost.put("Halloween_mode_lives_lost", SharedGameData.getInstance().lifeLost);
			Apsalar.event("InGame_Stats>",halloweenModeLivesLost);
		} else if (Util.gameModeCurrent==1) {
			JSONObject timeModeScore = new JSONObject();
			timeModeScore.put("time_mode_score", SharedGameData.getInstance().player.getCurrentScore());
			Apsalar.event("InGame_Stats>",timeModeScore);

			JSONObject timeModeCoins = new JSONObject();
			timeModeCoins.put("time_mode_coins", SharedGameData.getInstance().player.getCurrentCoins());
			Apsalar.event("InGame_Stats>",timeModeCoins);
			
			JSONObject timeModeCupcakeCut = new JSONObject();
			timeModeCupcakeCut.put("time_mode_cupcakes_cut", cupcakesCut);
			Apsalar.event("InGame_Stats>",timeModeCupcakeCut);
		} else {
			JSONObject creamyModeScore = new JSONObject();
			creamyModeScore.put("Creamy_mode_score", SharedGameData.getInstance().player.getCurrentScore());
			Apsalar.event("InGame_Stats>",creamyModeScore);

			JSONObject creamyModeCoins = new JSONObject();
			creamyModeCoins.put("Creamy_mode_coins", SharedGameData.getInstance().player.getCurrentCoins());
			Apsalar.event("InGame_Stats>",creamyModeCoins);
			
			JSONObject creamyModeCupcakeCut = new JSONObject();
			creamyModeCupcakeCut.put("Creamy_mode_cupcakes_cut", cupcakesCut);
			Apsalar.event("InGame_Stats>",creamyModeCupcakeCut);

			JSONObject creamyModeCupcakeLiveLost = new JSONObject();
			creamyModeCupcakeLiveLost.put("Creamy_mode_lives_lost", SharedGameData.getInstance().creamyLifeLost);
			Apsalar.event("InGame_Stats>",creamyModeCupcakeLiveLost);
		}

		// The score board resets the current score, so it is built after the stats have read it.
		((MainActivity) Director.getInstance().getContext()).getAdHandlerReference().setGravity(AdsHandler.GRAVITY_TOP_RIGHT);
		// One-second transition to the score board scene.
		Director.getInstance().replaceScene(TransitionScene.make(1.0f, new ScoreBoardScene()));
	}



	private void playSoundEffect() {
		//play when slices are set
		if (soundTrackIndex%9==0) {
			soundTrackIndex=1;
		}
		SharedGameData.getInstance().soundHandler.playCutSoundSequentially(soundTrackIndex);
		soundTrackIndex++;
	}



	/**
	 * Returns true and does nothing else with flings.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return true;
	}


	/**
	 * Returns true and does no work when a touch starts.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		return true;
	}


	@Override
	public boolean wyTouchesMoved(MotionEvent event) {

		// Converts view coordinates to the GL coordinates used by the node bounding boxes.
		WYPoint locPoint=Director.getInstance().convertToGL(event.getX(), event.getY());
		bladeStreak.addPoint(locPoint.x,locPoint.y);

		// Flour bags are checked first, and only in the modes that spawn them. Hitting a bag
		// returns at once, so that event slices no cupcake.
		if (Util.gameModeCurrent == 0 || Util.gameModeCurrent == 3 || Util.gameModeCurrent == 2) {
			//set collision detection for flour bag here
			boolean isFlour=false;
			for (int i = 0; i < drawableFlourList.size(); i++) {
				if (drawableFlourList.get(i).fullSprite.getBoundingBoxRelativeToWorld().containsPoint(locPoint)) {
					executeBlastFlour(drawableFlourList.get(i));
					// Removing the entry here matters because executeBlastFlour removes only the
					// sprite.
					drawableFlourList.remove(i);
					isFlour=true;
					break;
				}
			}
			if (isFlour) {
				return true;
			}
		}

		// Every cupcake under the point is sliced, so one move over overlapping cupcakes slices
		// them all.
		for (int i = 0; i < drawableCupcakeList.size();i++) {
			DrawableCupcake slicedCupcake=drawableCupcakeList.get(i);

			if(slicedCupcake.fullSprite.getBoundingBoxRelativeToWorld().containsPoint(locPoint)){
				SharedGameData.getInstance().player.setCurrentScore(SharedGameData.getInstance().player.getCurrentScore() + slicedCupcake.cupcake.getValueScore());
				hudLayer.updateScore(SharedGameData.getInstance().player.getCurrentScore());
				cupcakesCut++;
				startSlicingTask(slicedCupcake);
				// The post-decrement offsets the loop's increment after removal. Removing index 2
				// shifts the next cupcake into index 2, which is checked next.
				drawableCupcakeList.remove(i--);
			}
		}	
		return true;
	}


	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		return true;
	}

}
