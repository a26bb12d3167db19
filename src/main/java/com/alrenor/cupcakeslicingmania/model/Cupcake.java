/*
 * Holds one cupcake kind's type code, score and coin values, display name and image prefix, and
 * builds image names from that prefix. There are two naming paths. The ...ImageId methods return
 * PNG frame names for the sprite atlas. The ...ResourceId methods resolve Android drawable ids
 * through the engine Director's context and package name. DrawableCupcake picks the atlas path or
 * the drawable path based on the current game mode.
 */
package com.alrenor.cupcakeslicingmania.model;

import android.content.res.Resources;

import com.tkxel.ads.R;
import com.wiyun.engine.nodes.Director;

public class Cupcake {
    /**
     * Type code read by the image-name methods; getHalfImageId only tells 2 (boss) apart from
     * every other value.
     */
    private int type;
    private int valueScore;
    private int valueCoins;
    private String name;
    private String imagePrefix;
    
    public Cupcake(int type, int valueScore, int valueCoins, String name, String imagePrefix) {
        super();
        this.type = type;
        this.valueScore = valueScore;
        this.valueCoins = valueCoins;
        this.name = name;
        this.imagePrefix = imagePrefix;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValueScore() {
        return valueScore;
    }

    public void setValueScore(int valueScore) {
        this.valueScore = valueScore;
    }

    public int getValueCoins() {
        return valueCoins;
    }

    public void setValueCoins(int valueCoins) {
        this.valueCoins = valueCoins;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }
    
    public String getFullImageId() {
        // Starts empty, so a type outside 0 to 2 matches no branch and the method returns just
        // ".png".
        String name = "";
        // type: 0 happy, 1 sad, 2 boss
        if(type == 0) {
            // For example, prefix "vanilla" with type 0 becomes "vanilla_happy", and ".png" is
            // appended below to give "vanilla_happy.png".
            name = imagePrefix + "_happy";
        } else if(type == 1) {
            name = imagePrefix + "_sad";
        } else if(type == 2) {
            name = imagePrefix + "_boss";
        }
        try {
            name += ".png";
        } catch (Resources.NotFoundException e) {
            name = "ic_launcher.png";
        }
        return name;
    }
    
    /**
     * For type 2 the "_boss" part goes before the side suffix: prefix "vanilla", type 2, isLeft
     * true gives "vanilla_boss_left.png", while type 0 or 1 gives "vanilla_left.png".
     */
    public String getHalfImageId(boolean isLeft) {
        String name = "";
        if(type == 2) {
            if(isLeft) {
                name = imagePrefix + "_boss" + "_left";
            } else {
                name = imagePrefix + "_boss" + "_right";
            }
        } else {
            if(isLeft) {
                name = imagePrefix + "_left";
            } else {
                name = imagePrefix + "_right";
            }
        }
        try {
            name += ".png";
        } catch (Resources.NotFoundException e) {
            name = "ic_launcher.png";
        }
        return name;
    }
    
    public String getSplaterImageId() {
        String name = "";

        // The splatter name ignores type, so every kind sharing a prefix shares one splatter
        // frame.
        name = imagePrefix + "_splater";
        
        try {
            name += ".png";
        } catch (Resources.NotFoundException e) {
            name = "ic_launcher.png";
        }
        return name;
    }
    
    /**
     * Resolves the bare prefix as a drawable name, with no type suffix, unlike getFullImageId,
     * which always adds one for types 0 to 2.
     */
    public int getFullResourceId() {
        String name = imagePrefix;
        // Starts as ic_launcher and is set back to it if the lookup throws
        // Resources.NotFoundException.
        int resource = R.drawable.ic_launcher;
        try {
            resource = Director.getInstance().getContext().getResources().getIdentifier("drawable/" + name, "drawable", Director.getInstance().getContext().getPackageName());
        } catch (Resources.NotFoundException e) {
            resource = R.drawable.ic_launcher;
        }
        return resource;
    }
    
    /**
     * Same lookup as getFullResourceId, on the prefix plus "_left" or "_right"; the type, boss
     * included, plays no part here.
     */
    public int getHalfResourceId(boolean isLeft) {
        String name = "";
        if(isLeft) {
            name = imagePrefix + "_left";
        } else {
            name = imagePrefix + "_right";
        }
        int resource = R.drawable.ic_launcher;
        try {
            resource = Director.getInstance().getContext().getResources().getIdentifier("drawable/" + name, "drawable", Director.getInstance().getContext().getPackageName());
        } catch (Resources.NotFoundException e) {
            resource = R.drawable.ic_launcher;
        }
        return resource;
    }
    
    /**
     * Looks up prefix plus "_splater", the same name getSplaterImageId gives without ".png".
     */
    public int getSplaterResourceId() {
        int resource = R.drawable.ic_launcher;
        try {
            resource = Director.getInstance().getContext().getResources().getIdentifier("drawable/" + imagePrefix + "_splater", "drawable", Director.getInstance().getContext().getPackageName());
        } catch (Resources.NotFoundException e) {
            resource = R.drawable.ic_launcher;
        }
        return resource;
    }
    
}
