/*
 * Builds the fixed cupcake catalogues that SharedGameData loads once in its constructor: a regular
 * list, a boss list and a Halloween list. Each method creates a fresh ArrayList on every call, so
 * a caller can change the list it gets without affecting later calls. Every entry is built with
 * the same second and third arguments, 1 and 10. Only the first argument, the display name and the
 * resource-style key differ between groups.
 */
package com.alrenor.cupcakeslicingmania.data;

import com.alrenor.cupcakeslicingmania.model.Cupcake;

import java.util.ArrayList;

public class DataProvider {

	public static ArrayList <Cupcake> getCupcakeData()
	{
		// The sixteen entries reuse the same eight names and keys in two blocks. Only the first
		// constructor argument, 0 or 1, tells the blocks apart, so the list is twice as long as
		// the set of distinct cupcakes.
		ArrayList <Cupcake> cupcakeList = new ArrayList <Cupcake> ();
		//World 1
		cupcakeList.add(new Cupcake(0, 1, 10, "Strawberry Passion","cupcake_1"));		
		cupcakeList.add(new Cupcake(0, 1, 10, "Apple Caramel","cupcake_2"));		
		cupcakeList.add(new Cupcake(0, 1, 10, "Butter Scotch Deluxe","cupcake_3"));		
		cupcakeList.add(new Cupcake(0, 1, 10, "Choc o Chip","cupcake_4"));		
		cupcakeList.add(new Cupcake(0, 1, 10, "Cherry Sauce","cupcake_5"));
		cupcakeList.add(new Cupcake(0, 1, 10, "Choco Lava Fudge","cupcake_6"));		
		cupcakeList.add(new Cupcake(0, 1, 10, "Cherry Cream Cheese","cupcake_7"));		
		cupcakeList.add(new Cupcake(0, 1, 10, "Rainbow Storm","cupcake_8"));		
		
		//World 2
		cupcakeList.add(new Cupcake(1, 1, 10, "Strawberry Passion","cupcake_1"));		
		cupcakeList.add(new Cupcake(1, 1, 10, "Apple Caramel","cupcake_2"));		
		cupcakeList.add(new Cupcake(1, 1, 10, "Butter Scotch Deluxe","cupcake_3"));		
		cupcakeList.add(new Cupcake(1, 1, 10, "Choc o Chip","cupcake_4"));		
		cupcakeList.add(new Cupcake(1, 1, 10, "Cherry Sauce","cupcake_5"));
		cupcakeList.add(new Cupcake(1, 1, 10, "Choco Lava Fudge","cupcake_6"));		
		cupcakeList.add(new Cupcake(1, 1, 10, "Cherry Cream Cheese","cupcake_7"));		
		cupcakeList.add(new Cupcake(1, 1, 10, "Rainbow Storm","cupcake_8"));		

		return cupcakeList;
	}
	
	/**
	 * Five entries with the first five names and keys of the regular list, all tagged with 2 as
	 * the first argument.
	 */
	public static ArrayList <Cupcake> getBossCupcakeData()
	{
		ArrayList <Cupcake> cupcakeList = new ArrayList <Cupcake> ();
		cupcakeList.add(new Cupcake(2, 1, 10, "Strawberry Passion","cupcake_1"));
		cupcakeList.add(new Cupcake(2, 1, 10, "Apple Caramel","cupcake_2"));
		cupcakeList.add(new Cupcake(2, 1, 10, "Butter Scotch Deluxe","cupcake_3"));
		cupcakeList.add(new Cupcake(2, 1, 10, "Choc o Chip","cupcake_4"));
		cupcakeList.add(new Cupcake(2, 1, 10, "Cherry Sauce","cupcake_5"));
		return cupcakeList;
	}
	
	public static ArrayList <Cupcake> getHalloweenCupcakeData()
	{
		// Twelve Halloween entries tagged 3, with their own names and keys prefixed h_. The keys
		// run in list order, so index i holds key h_cupcake_(i+1); for example, index 0 holds
		// h_cupcake_1.
		ArrayList <Cupcake> cupcakeList = new ArrayList <Cupcake> ();
		cupcakeList.add(new Cupcake(3, 1, 10, "Dark Strawberry Passion","h_cupcake_1"));		
		cupcakeList.add(new Cupcake(3, 1, 10, "Scary Apple Caramel","h_cupcake_2"));		
		cupcakeList.add(new Cupcake(3, 1, 10, "Zombie Butter Scotch Deluxe","h_cupcake_3"));		
		cupcakeList.add(new Cupcake(3, 1, 10, "Monster Choc o Chip","h_cupcake_4"));		
		cupcakeList.add(new Cupcake(3, 1, 10, "Deadly Cherry Sauce","h_cupcake_5"));
		cupcakeList.add(new Cupcake(3, 1, 10, "Dracula Passion","h_cupcake_6"));		
		cupcakeList.add(new Cupcake(3, 1, 10, "Dungen Caramel","h_cupcake_7"));		
		cupcakeList.add(new Cupcake(3, 1, 10, "Nightmare Deluxe","h_cupcake_8"));		
		cupcakeList.add(new Cupcake(3, 1, 10, "Death Chip Choc","h_cupcake_9"));		
		cupcakeList.add(new Cupcake(3, 1, 10, "Loud Cherry ","h_cupcake_10"));
		cupcakeList.add(new Cupcake(3, 1, 10, "Killer Choc","h_cupcake_11"));		
		cupcakeList.add(new Cupcake(3, 1, 10, "Assasin Sauce","h_cupcake_12"));		
		return cupcakeList;
	}
	
}
