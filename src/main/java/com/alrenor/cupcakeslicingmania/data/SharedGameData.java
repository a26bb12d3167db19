/*
 * Holds game-wide state in one lazily created object: the saved player, the three cupcake
 * catalogues from DataProvider, a sound handler, the sprite-sheet textures and a few shared
 * counters. The first getInstance call runs the constructor, which reads the player back from a
 * private file through the Director's Android context, so the Director must have a context before
 * that first call. savePlayerState and loadPlayerState use the same file name and Gson, so
 * whatever one writes the other reads back. loadTextures and clearZwoptex register and remove
 * sheets under the same three names.
 */
package com.alrenor.cupcakeslicingmania.data;

import android.content.Context;

import com.google.gson.Gson;
import com.alrenor.cake.mania.slice.R;
import com.alrenor.cupcakeslicingmania.handlers.SoundsHandler;
import com.alrenor.cupcakeslicingmania.model.Cupcake;
import com.alrenor.cupcakeslicingmania.model.Player;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.ZwoptexManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SharedGameData
{
	public static SharedGameData instance;
	public int adsCounter;
	public Texture2D tex1, tex2, tex3;
	public Player player;
	public int creamyLifeLost, lifeLost;
	public ArrayList <Cupcake> cupcakeList, bossCupcakeList, halloweenCupcakeList;
	public SoundsHandler soundHandler;
	public boolean isSoundOn;
	public final int MAX_TIME_TO_PLAY = 120;
	
	public static SharedGameData getInstance()
	{
		// Creates the object on first use only. Later calls return the same one, so constructor
		// work such as reading the save file happens once.
		if(instance== null)	{	instance= new SharedGameData();}
		return instance;
	}
	
	private SharedGameData()
	{
		// Player state is loaded before anything else; when no save file exists it becomes a fresh
		// Player(0, 0).
		loadPlayerState();
		cupcakeList = DataProvider.getCupcakeData();
		bossCupcakeList = DataProvider.getBossCupcakeData();
		halloweenCupcakeList = DataProvider.getHalloweenCupcakeData();
		soundHandler = new SoundsHandler();
		isSoundOn = true;
	}
	
	/**
	 * Each texture is registered with ZwoptexManager under a name that clearZwoptex later removes
	 * by the same string, so the two methods' names must stay in step. autoRelease is called only
	 * after registration.
	 */
	public void loadTextures()
	{
		tex1 = Texture2D.makePNG(R.drawable.cupcake_gameplay);
		tex2 = Texture2D.makePNG(R.drawable.cupcake_main);
		tex3 = Texture2D.makePNG(R.drawable.cupcake_scoreboard);
		
		ZwoptexManager.addZwoptex("cupcake_gameplay", R.raw.cupcake_gameplay, tex1);
		ZwoptexManager.addZwoptex("cupcake_main", R.raw.cupcake_main, tex2);
		ZwoptexManager.addZwoptex("cupcake_scoreboard", R.raw.cupcake_scoreboard, tex3);
		
		tex1.autoRelease();
		tex2.autoRelease();
		tex3.autoRelease();
	}
	
	public void clearZwoptex()
	{
		ZwoptexManager.removeZwoptex("cupcake_gameplay");
		ZwoptexManager.removeZwoptex("cupcake_main");
		ZwoptexManager.removeZwoptex("cupcake_scoreboard");
	}
	
	public void savePlayerState() 
    {
		Gson gson = new Gson();
        final String playerState = gson.toJson(player);
        
        // MODE_PRIVATE writes the file from the start, so each save replaces the earlier one, and
        // try-with-resources closes the stream. Errors are printed and not passed to the caller.
        try (FileOutputStream FOS = Director.getInstance().getContext().openFileOutput("userPlayerState", Context.MODE_PRIVATE))
        {
			FOS.write(playerState.getBytes());
		} 
        catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}
        catch (IOException e)
		{
			e.printStackTrace();
		}
        
    }
	
	public void loadPlayerState() 
    {
        File playerStateFile = Director.getInstance().getContext().getFileStreamPath("userPlayerState");

        // With no save yet, this starts from Player(0, 0) and skips reading.
        if(!playerStateFile.exists()) 
        {
        	player = new Player(0, 0);
        	return;
        }
        
        InputStream inputStream = null;
        try 
        {
            try 
            {
                inputStream = new BufferedInputStream(new FileInputStream(playerStateFile));
                final DataInputStream dataInputStream = new DataInputStream(inputStream);
                String playerState = "";
                // Lines are joined without their line breaks. Gson's default output is a single
                // line of JSON, so files written by savePlayerState lose nothing.
                while (dataInputStream.available() != 0) 
                {
                	playerState += dataInputStream.readLine();
                }

                dataInputStream.close();
                
                Gson gson = new Gson();
                // Replaces player with the decoded object. On an I/O error below, the stack trace
                // is printed and player keeps its previous value.
                player = gson.fromJson(playerState, Player.class);
            } 
            finally 
            {
                if (inputStream != null) 
                {
                    inputStream.close();
                }
            }
        } 
        catch (final FileNotFoundException e) 
        {
            e.printStackTrace();
        } 
        catch (final IOException e) 
        {
            e.printStackTrace();
        }
    }
}
