/*
 * A menu scene where the player picks one of four game modes by tapping a cake button or flinging
 * across one. Choosing a mode disables the scene, hides that button and drops its cake 350 units
 * down. When the drop ends, onButtonClickActionEnded puts the cake and button back, stops the
 * fireworks, writes the mode to Util.gameModeCurrent and pushes a new GamePlayScene. Because this
 * menu stays on the scene stack under gameplay, onEnter resets the fireworks when it shows again.
 * The back button pops this scene after moving the ad view to the right.
 */
package com.alrenor.cupcakeslicingmania.scenes;

import android.view.Gravity;
import android.view.MotionEvent;

import com.apsalar.sdk.Apsalar;
import com.alrenor.cake.mania.slice.MainActivity;
import com.alrenor.cake.mania.slice.R;
import com.alrenor.cupcakeslicingmania.modeldrawable.ParticleFireworks;
import com.alrenor.cupcakeslicingmania.util.Util;
import com.tkxel.support.scenes.BaseScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.FlipYTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

public class GameChoiceScene extends BaseScene {
    private Sprite timezoneCakeSprite;
    private Sprite classicCakeSprite;
    private Sprite creamyCakeSprite;
    private Sprite halloweenCakeSprite;
    private Button timezoneButton;
    private Button classicButton;
    private Button creamyButton;
    private Button halloweenButton;
    /**
     * Kept as a field so onEnter and onButtonClickActionEnded reset and stop the same particle
     * system.
     */
    private ParticleFireworks fireworks;
    
    /**
     * Builds every sprite and button once; touch and gesture input are both enabled so onFling
     * receives swipes as well as button taps.
     */
    public GameChoiceScene() {
        super();
        setTouchEnabled(true);
        setGestureEnabled(true);
        autoRelease(true);
        setContents();
    }
    
    @Override
    protected boolean onBackButton() {
        ((MainActivity)Director.getInstance().getContext()).getAdHandlerReference().setGravity(Gravity.RIGHT);
        Director.getInstance().popScene();
        // Returning true marks the back press as handled.
        return true;
    }
    
    @Override
    protected void onEnter() {
        super.onEnter();
        // Restarts the fireworks that onButtonClickActionEnded stopped when the game is popped.
        fireworks.resetSystem();
    }
    
    /**
     * A fling counts as a choice if it starts or ends inside a button's world-space box. Buttons
     * are tested in the order classic, time zone, creamy, halloween, and only the first match
     * fires.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
        // Converts the touch points from view coordinates into the engine's GL coordinates so they
        // can be compared with the bounding boxes.
        WYPoint startPoint = Director.getInstance().convertToGL(e1.getX(), e1.getY());
        WYPoint endPoint = Director.getInstance().convertToGL(e2.getX(), e2.getY());
        
        if(classicButton.getBoundingBoxRelativeToWorld().containsPoint(startPoint) || (classicButton.getBoundingBoxRelativeToWorld().containsPoint(endPoint))) {
            onClassicButtonClicked();
        } else if(timezoneButton.getBoundingBoxRelativeToWorld().containsPoint(startPoint) || (timezoneButton.getBoundingBoxRelativeToWorld().containsPoint(endPoint))) {
            onTimeZoneButtonClicked();
        } else if(creamyButton.getBoundingBoxRelativeToWorld().containsPoint(startPoint) || (creamyButton.getBoundingBoxRelativeToWorld().containsPoint(endPoint))) {
            onCreamyButtonClicked();
        } else if(halloweenButton.getBoundingBoxRelativeToWorld().containsPoint(startPoint) || (halloweenButton.getBoundingBoxRelativeToWorld().containsPoint(endPoint))) {
            onHalloweenButtonClicked();
        }
        // Returns true even when no button matched, so every fling is consumed.
        return true;
    }

    /**
     * Lays out the background, title, fireworks and four cake/button pairs, with each button
     * placed on its cake's position. onButtonClickActionEnded repeats these same position formulas
     * to restore a cake after its drop, so any change here must be mirrored there.
     */
    private void setContents() {
        Sprite backgroundSprite = Sprite.make(R.drawable.main_background);
        backgroundSprite.setPosition(wySize.width/2f, wySize.height/2f);
        // Sizes the background to fill the whole window.
        backgroundSprite.setContentSize(wySize.width, wySize.height);
        backgroundSprite.setAutoFit(true);
        this.addChild(backgroundSprite);
        backgroundSprite.autoRelease(true);
        
        Sprite titleSprite = ZwoptexManager.makeSprite("game_choice_title.png");
        titleSprite.setPosition(wySize.width/2f, wySize.height - titleSprite.getHeight()/1.5f);
        this.addChild(titleSprite);
        titleSprite.autoRelease(true);
        
        fireworks = (ParticleFireworks) ParticleFireworks.make();
        // Placed just below the bottom edge so the upward-aimed fireworks rise into view.
        fireworks.setPosition(wySize.width/2f, -10f);
        this.addChild(fireworks);
        fireworks.autoRelease(true);
        
        timezoneCakeSprite = Sprite.make(R.drawable.timezone_cake);
        // With an 800-wide window and equal 100-wide cakes, a quarter of the width is 200. The
        // time zone cake is centered at 200 + 50 + 10 = 260 and the classic cake at 200 - 50 =
        // 150, so they sit side by side around the quarter mark with a 10-unit gap.
        timezoneCakeSprite.setPosition(wySize.width/2f/2f + timezoneCakeSprite.getWidth()/2f + 10f, wySize.height/2f);
        this.addChild(timezoneCakeSprite);
        timezoneCakeSprite.autoRelease(true);
        
        // The final argument names the method the button calls on this scene, so renaming
        // onTimeZoneButtonClicked would disconnect the button.
        timezoneButton = Button.make(Sprite.make(R.drawable.button_timezone_default), Sprite.make(R.drawable.button_timezone_pressed), null, null, this, "onTimeZoneButtonClicked");
        timezoneButton.setPosition(wySize.width/2f/2f + timezoneCakeSprite.getWidth()/2f + 10f, wySize.height/2f);
        this.addChild(timezoneButton);
        timezoneButton.autoRelease(true);
        
        classicCakeSprite = Sprite.make(R.drawable.classic_cake);
        classicCakeSprite.setPosition(wySize.width/2f/2f - classicCakeSprite.getWidth()/2f, wySize.height/2f);
        this.addChild(classicCakeSprite);
        classicCakeSprite.autoRelease(true);
        
        classicButton = Button.make(Sprite.make(R.drawable.button_classic_default), Sprite.make(R.drawable.button_classic_pressed), null, null, this, "onClassicButtonClicked");
        classicButton.setPosition(wySize.width/2f/2f - classicCakeSprite.getWidth()/2f, wySize.height/2f);
        this.addChild(classicButton);
        classicButton.autoRelease(true);
        
        creamyCakeSprite = Sprite.make(R.drawable.creamy_cake);
        // Mirrors the left pair around three quarters of the width: with the same numbers, creamy
        // is centered at 800 - 200 - 50 - 10 = 540 and halloween at 800 - 200 + 50 = 650, leaving
        // a 10-unit gap.
        creamyCakeSprite.setPosition(wySize.width - wySize.width/2f/2f - creamyCakeSprite.getWidth()/2f - 10f, wySize.height/2f);
        this.addChild(creamyCakeSprite);
        creamyCakeSprite.autoRelease(true);
        
        creamyButton = Button.make(Sprite.make(R.drawable.button_creamy_default), Sprite.make(R.drawable.button_creamy_pressed), null, null, this, "onCreamyButtonClicked");
        creamyButton.setPosition(wySize.width - wySize.width/2f/2f - creamyCakeSprite.getWidth()/2f - 10f, wySize.height/2f);
        this.addChild(creamyButton);
        creamyButton.autoRelease(true);
        
        halloweenCakeSprite = Sprite.make(R.drawable.halloween_cake);
        halloweenCakeSprite.setPosition(wySize.width - wySize.width/2f/2f + halloweenCakeSprite.getWidth()/2f, wySize.height/2f);
        this.addChild(halloweenCakeSprite);
        halloweenCakeSprite.autoRelease(true);
        
        halloweenButton = Button.make(Sprite.make(R.drawable.button_halloween_default), Sprite.make(R.drawable.button_halloween_pressed), null, null, this, "onHalloweenButtonClicked");
        halloweenButton.setPosition(wySize.width - wySize.width/2f/2f + halloweenCakeSprite.getWidth()/2f, wySize.height/2f);
        this.addChild(halloweenButton);
        halloweenButton.autoRelease(true);
    }
    
    /**
     * Builds a sequence that moves the cake horizontally by its anchor X value and down by 350
     * over duration seconds. It then calls onButtonClickActionEnded with that same cake, which is
     * how the callback knows which mode was chosen.
     */
    private Action getButtonClickAction(float duration, Sprite selectedCake) {
        IntervalAction moveToAction = (IntervalAction) MoveBy.make(duration, selectedCake.getAnchorX(), -350).autoRelease();
        // The selector string must match onButtonClickActionEnded's name and its single Object
        // parameter.
        CallFunc moveCallback = (CallFunc) CallFunc.make(new TargetSelector(this, "onButtonClickActionEnded(Object)", new Object[] {selectedCake})).autoRelease();
        return (Action) Sequence.make(moveToAction, moveCallback).autoRelease();
    } 
    
    public void onClassicButtonClicked() {
        // The scene stays disabled until onButtonClickActionEnded re-enables it once the drop has
        // finished.
        this.setEnabled(false);
        // Hiding the button leaves only the cake sprite visible while it falls.
        classicButton.setVisible(false);
        classicCakeSprite.runAction(getButtonClickAction(0.6f, classicCakeSprite));
    }
    
    public void onTimeZoneButtonClicked() {
        this.setEnabled(false);
        timezoneButton.setVisible(false);
        timezoneCakeSprite.runAction(getButtonClickAction(0.6f, timezoneCakeSprite));
    }
    
    public void onCreamyButtonClicked() {
        this.setEnabled(false);
        creamyButton.setVisible(false);
        creamyCakeSprite.runAction(getButtonClickAction(0.6f, creamyCakeSprite));
    }
    
    /**
     * Follows the same steps as the other three handlers; this cake leads to mode 3.
     */
    public void onHalloweenButtonClicked() {
        this.setEnabled(false);
        halloweenButton.setVisible(false);
        halloweenCakeSprite.runAction(getButtonClickAction(0.6f, halloweenCakeSprite));
    }
    
    /**
     * Called when the drop ends. It puts the cake and button back in place, so the menu is whole
     * again when GamePlayScene is popped. The fireworks are stopped here and restart in onEnter.
     */
    public void onButtonClickActionEnded(Object cake) {
        fireworks.stopSystem();
        // Re-enabled now so the menu responds at once when gameplay is popped back to it.
        this.setEnabled(true);
        // An identity comparison against the four cake fields decides the mode. Any other object
        // matches no branch, so nothing is pushed, although the fireworks stay stopped and the
        // scene stays enabled.
        Sprite clickedCake = (Sprite)cake;
        // game modes: 0 classic, 1 time zone, 2 creamy, 3 halloween
        if(clickedCake == classicCakeSprite) {
            classicCakeSprite.setPosition(wySize.width/2f/2f - classicCakeSprite.getWidth()/2f, wySize.height/2f);
            classicButton.setVisible(true);
            // Set before the GamePlayScene is constructed on the next line, so that scene and
            // anything built afterward see the chosen mode.
            Util.gameModeCurrent = 0;
            // A new GamePlayScene is built for each choice and pushed rather than replacing this
            // scene, so popping it returns here after a 0.75-second flip transition.
            Director.getInstance().pushScene( (TransitionScene) FlipYTransition.make(0.75f, new GamePlayScene(), false).autoRelease());
            // Records an analytics event naming the chosen mode once the push has been requested.
            Apsalar.event("Modes_Menu>Click>Classic_mode");
        } else if(clickedCake == timezoneCakeSprite) {
            timezoneCakeSprite.setPosition(wySize.width/2f/2f + timezoneCakeSprite.getWidth()/2f + 10f, wySize.height/2f);
            timezoneButton.setVisible(true);
            Util.gameModeCurrent = 1;
            Director.getInstance().pushScene( (TransitionScene) FlipYTransition.make(0.75f, new GamePlayScene(), false).autoRelease());
            Apsalar.event("Modes_Menu>Click>Time_mode");
        } else if(clickedCake == creamyCakeSprite) {
            creamyCakeSprite.setPosition(wySize.width - wySize.width/2f/2f - creamyCakeSprite.getWidth()/2f - 10f, wySize.height/2f);
            creamyButton.setVisible(true);
            Util.gameModeCurrent = 2;
            Director.getInstance().pushScene( (TransitionScene) FlipYTransition.make(0.75f, new GamePlayScene(), false).autoRelease());
            Apsalar.event("Modes_Menu>Click>Creamy_mode");
        } else if(clickedCake == halloweenCakeSprite) {
            halloweenCakeSprite.setPosition(wySize.width - wySize.width/2f/2f + halloweenCakeSprite.getWidth()/2f, wySize.height/2f);
            halloweenButton.setVisible(true);
            // Mode 3 is the value DrawableCupcake checks to load sprites from drawable resources
            // instead of the atlas.
            Util.gameModeCurrent = 3;
            Director.getInstance().pushScene( (TransitionScene) FlipYTransition.make(0.75f, new GamePlayScene(), false).autoRelease());
            Apsalar.event("Modes_Menu>Click>Halloween_mode");
        }
    }
    
    /**
     * Both background-loading hooks are left empty, so all content is built synchronously in the
     * constructor.
     */
    @Override
    public void loadInBackground() {

    }

    @Override
    public void loadPostExecute() {

    }

}
