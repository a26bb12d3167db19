/*
 * Runs the main menu behind a loading screen: the base class shows a loading image and label while
 * loadInBackground loads shared textures, starts ads and builds the nodes, then loadPostExecute
 * shows a welcome dialog and starts music. Input stays off until that dialog has faded out over
 * two seconds. A button click disables the scene and slides the button down; when that slide ends,
 * onButtonClickActionEnded stops the fireworks, enables input again and, by comparing the button's
 * identity, pushes the game choice scene or the help scene, or opens a store search. Flings that
 * start or end on the play or more-fun buttons act as clicks, and the back key opens a quit
 * dialog.
 */
package com.alrenor.cupcakeslicingmania.scenes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.Toast;

import com.apsalar.sdk.Apsalar;
import com.alrenor.cake.mania.slice.MainActivity;
import com.alrenor.cake.mania.slice.R;
import com.alrenor.cupcakeslicingmania.data.SharedGameData;
import com.alrenor.cupcakeslicingmania.handlers.AdsHandler;
import com.alrenor.cupcakeslicingmania.modeldrawable.ParticleFireworks;
import com.tkxel.support.scenes.BaseMainScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

/**
 *  Main Scene to set game options for playing game,
 *  more fun, help and store.
 */
public class MainScene extends BaseMainScene
{
	/**
	 * Kept as a field so onEnter can restart it and the end of a click slide can stop it.
	 */
	private ParticleFireworks fireworks;

	private Button playGameButton, moreFunButton, helpButton;

	private Dialog welcomeDialog;

	public MainScene()
	{
		super(R.drawable.loading_background, R.drawable.loading_animating_icon, "Loading...");

		// Input is off until removeWelcomeDialog enables it, so the menu can't be used during
		// loading or while the welcome dialog shows.
		setEnabled(false);
		setTouchEnabled(false);
		setGestureEnabled(false);


		autoRelease(true);
	}

	@Override
	public void loadInBackground()
	{
		// Textures are loaded first, then ads start, then the nodes are built; loadPostExecute
		// relies on fireworks and buttons already existing.
		SharedGameData.getInstance().loadTextures();
		startAdsServices();
		setContents();
	}

	@Override
	protected void onEnter()
	{
		super.onEnter();
		// Restarts the fireworks that a button stopped when the player comes back from its scene.
		fireworks.resetSystem();
	}

	@Override
	public void loadPostExecute()
	{

		showWelcomeDialog();


		SharedGameData.getInstance().soundHandler.playBackgroundFinalSound();

		((MainActivity)Director.getInstance().getContext())
									.adsHandler.startNuttyAdsServices();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// Both ends of the fling are converted into the scene's coordinate space so they can be
		// tested against the buttons' world bounding boxes.
		WYPoint point1 = Director.getInstance().convertToGL(e1.getX(), e1.getY());
		WYPoint point2 = Director.getInstance().convertToGL(e2.getX(), e2.getY());

		// The play button is tested first, so a fling running from one button to the other counts
		// as play; a fling over neither does nothing but is still consumed.
		if (playGameButton.getBoundingBoxRelativeToWorld().containsPoint(point1)
				|| playGameButton.getBoundingBoxRelativeToWorld().containsPoint(
																			point2))
		{
			onPlayGameButtonClicked();
		}
        else if (moreFunButton.getBoundingBoxRelativeToWorld().containsPoint(point1)
        		|| moreFunButton.getBoundingBoxRelativeToWorld().containsPoint(
																			point2))
        {
        	onMoreFunButtonClicked();
        }

		return true;
	}

	@Override
	protected boolean onBackButton()
	{
		// Returning true consumes the key so the quit dialog shows instead of the default back
		// handling.
		backButtonDialog();
		
		return true;
	}
	
	@Override
	public void startAdsServices()
	{
		AdsHandler adsHandler = ((MainActivity)Director.getInstance()
												   .getContext()).adsHandler;

        adsHandler.showAdMobBannerAd();

        adsHandler.startAirPushSmartAds();
	}

	private void setContents()
	{

		Sprite backgroundSprite = Sprite.make(R.drawable.main_background);
		backgroundSprite.setPosition(wySize.width / 2, wySize.height / 2);
		backgroundSprite.setContentSize(wySize.width, wySize.height);
		backgroundSprite.setAutoFit(true);

		addChild(backgroundSprite);
		backgroundSprite.autoRelease(true);

		Sprite gameTitle = Sprite.make(R.drawable.main_title);
		// The title's center sits height / 1.8 below the top edge, e.g. 800 high with a 180 tall
		// title gives y = 700 and a top edge at 790.
		gameTitle.setPosition(wySize.width / 2, wySize.height - (gameTitle.getHeight() / 1.8f));

		addChild(gameTitle);
		gameTitle.autoRelease(true);

		fireworks = (ParticleFireworks) ParticleFireworks.make();
		// y = -10 puts the emitter just below the bottom edge so the fireworks rise into view.
		fireworks.setPosition(wySize.width / 2, -10);

		addChild(fireworks);
		fireworks.autoRelease(true);

		moreFunButton = Button.make(
				R.drawable.button_morefun_default,
				R.drawable.button_morefun_pressed,
				this, "onMoreFunButtonClicked"
				);

		// x = width / 2 - 10 puts the button's left edge 10 units left of the screen edge; y is 10
		// above the middle.
		moreFunButton.setPosition(moreFunButton.getWidth() / 2 - 10,
											wySize.height / 2 + 10);

		addChild(moreFunButton);
		moreFunButton.autoRelease(true);

		// The bounce runs 2.3 seconds per direction with jumps 15 high, 4 per pass.
		Action moreFunAction =
				getButtonFrequentAction(2.3f,
										moreFunButton.getPositionX(),
										moreFunButton.getPositionY(),
										15, 4);

		moreFunButton.runAction(moreFunAction);

		playGameButton = Button.make(
									R.drawable.button_playgame_default,
									R.drawable.button_playgame_pressed,
									this, "onPlayGameButtonClicked");

		// On an 800 by 480 screen this gives x = 670 and y = 120.
		playGameButton.setPosition(wySize.width / 1.25f + 30, wySize.height / 4);

		addChild(playGameButton);
		playGameButton.autoRelease(true);
	}

	/**
	 * JumpTo starts and ends at the same point, so the button hops in place; joining it with its
	 * reverse and repeating forever makes a cycle of two passes, e.g. 8 hops every 4.6 seconds for
	 * the more-fun button.
	 */
	private Action getButtonFrequentAction(float duration,
											float posX, float posY,
											int height, int jumps)
	{
		Action action =
				(Action)JumpTo.make(duration,
									posX, posY, posX, posY,
									height, jumps).autoRelease();

		Action actionReverse = (Action)((IntervalAction)action).reverse().autoRelease();
            
		Action sequence = (Action)Sequence.make(
									(IntervalAction)action,
									(IntervalAction)actionReverse).autoRelease();
            
		return (Action)RepeatForever.make((IntervalAction)sequence).autoRelease();
	}

	/**
	 * After the move, the CallFunc calls onButtonClickActionEnded with the button as its argument;
	 * the selector names the method by its signature string, so renaming that method means
	 * changing this string too.
	 */
	private Action getButtonClickAction(float duration, final Button selectedButton)
	{
		IntervalAction buttonAction =
				(IntervalAction)MoveBy.make(duration, selectedButton.getAnchorX(),
									-350).autoRelease();
	   
		CallFunc buttonSelector =
				(CallFunc)CallFunc.make(
									  new TargetSelector(this,
									"onButtonClickActionEnded(Object)",
									  new Object[] { selectedButton })
									  ).autoRelease();
		
		Action sequenceAction = (Action)Sequence.make(buttonAction,
												buttonSelector).autoRelease();
		
		return sequenceAction;
	}

	/**
	 * OnClick method for Play button
	 */
	@Override
	public void onPlayGameButtonClicked()
	{
        ((MainActivity)Director.getInstance().getContext())
			.getAdHandlerReference().setGravity(AdsHandler.GRAVITY_BOTTOM_CENTER);
	    
		// Disabling the scene keeps a second click from starting another slide until
		// onButtonClickActionEnded enables it again.
		setEnabled(false);
                
		playGameButton.runAction(getButtonClickAction(0.3f, playGameButton));
	}

	@Override
	public void onMoreFunButtonClicked()
	{

		setEnabled(false);

		moreFunButton.runAction(getButtonClickAction(0.3f, moreFunButton));
	}

	@Override
	public void onStoreButtonClicked()
	{

		setEnabled(false);
                
		storeButton.runAction(getButtonClickAction(0.3f, storeButton));
	}

	public void onHelpButtonClicked()
	{

		setEnabled(false);
                
		helpButton.runAction(getButtonClickAction(0.3f, helpButton));
	}

	public void onButtonClickActionEnded(Object selectedButton)
	{
		fireworks.stopSystem();
                
		// Input comes back on before a scene is pushed, so the menu responds when the player
		// returns.
		setEnabled(true);

		Button clickedButton = (Button) selectedButton;
                
		// Buttons are matched by reference against the fields set in setContents.
		if (clickedButton == playGameButton)
		{
			// Only the play button is moved back, to width / 1.25 plus 30 and at the original
			// height, because the click action moved it down.
			playGameButton.setPosition(wySize.width / 1.25f + 30, wySize.height / 4);

			// pushScene keeps this menu on the stack so popping the new scene returns here; a new
			// GameChoiceScene is made on each click.
			Director.getInstance().pushScene(
					(TransitionScene) RightPushInTransition.make_2(
							0.5f, new GameChoiceScene()).autoRelease());

    		Apsalar.event("Main_Menu>Click>Play");

		}
        else if (clickedButton == helpButton)
        {
        	Director.getInstance().pushScene(
        							(TransitionScene) RightPushInTransition.make_2(
        							0.5f, new HelpScene()).autoRelease());
        }
        else if (clickedButton == moreFunButton)
        {

    		Apsalar.event("Main_Menu>Click>MoreFun");


            // A VIEW intent opens a store search; when no activity can handle it the exception is
            // caught and a short toast is shown instead.
            try
            {
                ((Activity)Director.getInstance().getContext()).startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:Sample Studio")));
            }
            catch (ActivityNotFoundException e)
            {
                ((Activity)Director.getInstance().getContext()).runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(Director.getInstance().getContext(), "Google Store App not found!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
	}

	/**
	 * The board and both labels sit on a color layer with alpha 0, so only the board and text
	 * show.
	 */
	private void showWelcomeDialog()
	{

		Sprite welcomeBoardSprite = Sprite.make(R.drawable.welcome_note);
		welcomeBoardSprite.setPosition(wySize.width / 2, wySize.height / 2);
		welcomeBoardSprite.autoRelease(true);

		Label welcomeDialogTitleLabel = Label.make("Welcome !", 20f, "itckrist.ttf", false, 0);
		welcomeDialogTitleLabel.setPosition(wySize.width / 2, wySize.height / 2 + 80);
		welcomeDialogTitleLabel.setColor(WYColor3B.make(0, 0, 0));
		welcomeDialogTitleLabel.autoRelease(true);


		Label welcomeDialogTextLabel = Label.make("ENJOY\nYour\nSlicing with Us.", 20f, "itckrist.ttf", false, 0);
		welcomeDialogTextLabel.setPosition(wySize.width / 2, wySize.height / 2 - 20);
		welcomeDialogTextLabel.setColor(WYColor3B.make(0, 0, 0));
		welcomeDialogTextLabel.setAlignment(1);
		welcomeDialogTextLabel.autoRelease(true);




		welcomeDialog = Dialog.make_3();
		ColorLayer bg = ColorLayer.make(new WYColor4B(0, 0, 0, 0));
		bg.autoRelease(true);
		welcomeDialog.setBackground(bg);
		welcomeDialog.addChild(welcomeBoardSprite);
        welcomeDialog.addChild(welcomeDialogTitleLabel);
        welcomeDialog.addChild(welcomeDialogTextLabel);
            
		welcomeDialog.show(true);
		welcomeDialog.autoRelease(true);

		// The dialog fades from 255 to 0 over 2 seconds, then removeWelcomeDialog dismisses it and
		// enables input, the only place input is turned on after construction.
		FadeTo fadeDialog = FadeTo.make(2f, 255, 0);
		CallFunc closeDialog = (CallFunc) CallFunc.make(this, "removeWelcomeDialog").autoRelease();
		IntervalAction sequence = (IntervalAction) Sequence.make(fadeDialog, closeDialog).autoRelease();

		welcomeDialog.runAction(sequence);
	}

	public void removeWelcomeDialog()
	{

		welcomeDialog.dismiss(true);
		setEnabled(true);
		setTouchEnabled(true);
		setGestureEnabled(true);
	}

	private void backButtonDialog()
	{

		// Touch and gestures stay off while the dialog is open; the yes and no callbacks turn them
		// back on.
		setTouchEnabled(false);
		setGestureEnabled(false);

		Label dialogTitle = Label.make("Do you want to Quit?", 50f, "handsean.ttf", false, 0);
		dialogTitle.setColor(new WYColor3B(96, 56, 19));
		dialogTitle.setAlignment(1);
		dialogTitle.autoRelease(true);


		Sprite yesButton = Sprite.make(R.drawable.dialog_btn);
		yesButton.autoRelease(true);


		Label yesButtonLabel = Label.make("Yes", 30f, "coopbl.ttf", false, 0);
		yesButtonLabel.setColor(new WYColor3B(0, 0, 0));
		yesButtonLabel.setAlignment(1);
		// The labels sit width / 8 either side of center and 40 below the middle, e.g. x = 300 and
		// 500 on an 800 wide screen.
		yesButtonLabel.setPosition(wySize.width / 2 - wySize.width / 8, wySize.height / 2 - 40);
		yesButtonLabel.autoRelease(true);


		Sprite noButton = Sprite.make(R.drawable.dialog_btn);
		noButton.autoRelease(true);


		Label noButtonLabel = Label.make("No!", 30f, "coopbl.ttf", false, 0);
		noButtonLabel.setColor(new WYColor3B(0, 0, 0));
		noButtonLabel.setAlignment(1);
		noButtonLabel.setPosition(wySize.width / 2 + wySize.width / 8, wySize.height / 2 - 40);
		noButtonLabel.autoRelease(true);

		Dialog dialog = Dialog.make_3();
		dialog.setTitle(dialogTitle);
		dialog.setBackgroundPadding(200, 40, 0, 40);
		// Each selector passes 0 and the dialog itself, so the callback can dismiss that dialog;
		// the signature strings must match onYESButton and onNOButton.
		dialog.addTwoColumnsButton(
								   yesButton, yesButtonLabel, new TargetSelector(this, "onYESButton(float,Object)", new Object[]{ 0f, dialog }),
								   noButton, noButtonLabel, new TargetSelector(this, "onNOButton(float,Object)", new Object[]{ 0f, dialog }));
				      
		dialog.setTransition(DialogPopupTransition.make());
		// Index 1 is the second button, No, so the back key inside the dialog acts like No.
		dialog.setBackKeyEquivalentButtonIndex(1);
		dialog.show(true);
		dialog.autoRelease();
	}
	
	@Override
	public void onYESButton(float delta, Object d)
	{
		Dialog dialog = (Dialog) d;
		// Input is enabled again before popping so it isn't left off if this scene is shown again.
		dialog.dismiss(true);
		setTouchEnabled(true);
		setGestureEnabled(true);
		
		// Popping leaves the main menu and returns to whatever lies below it on the director's
		// stack.
		Director.getInstance().popScene();
	}

	@Override
	public void onNOButton(float delta, Object d)
	{
		// No only closes the dialog and restores touch and gestures; the menu stays.
		Dialog dialog = (Dialog) d;
		dialog.dismiss(true);
		setTouchEnabled(true);
		setGestureEnabled(true);
	}
}
