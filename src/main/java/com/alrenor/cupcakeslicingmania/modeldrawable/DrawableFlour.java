/*
 * A flour-bag item whose sprite is built from the atlas frame "flour_bag.png" each time one is
 * constructed.
 */
package com.alrenor.cupcakeslicingmania.modeldrawable;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.ZwoptexManager;

public class DrawableFlour extends DrawableBase {
    public Sprite fullSprite;
    public int dynamicId;
    
    public DrawableFlour() {
        setValues();
    }
    
    private void setValues() {
        fullSprite = ZwoptexManager.makeSprite("flour_bag.png");
    }
    
}
