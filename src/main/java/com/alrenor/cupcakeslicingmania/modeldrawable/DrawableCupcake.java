/*
 * Wraps a Cupcake with sprites for drawing it whole, as left and right halves and as a splatter,
 * plus a reward label. The constructor chooses the image source from the global
 * Util.gameModeCurrent. Mode 3 builds sprites from Android drawable ids, and every other mode
 * builds them from atlas frame names. The mode is read only at construction, so a later mode
 * change does not affect existing instances.
 */
package com.alrenor.cupcakeslicingmania.modeldrawable;

import com.alrenor.cupcakeslicingmania.model.Cupcake;
import com.alrenor.cupcakeslicingmania.util.Util;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.ZwoptexManager;

public class DrawableCupcake extends DrawableBase {
    public Sprite leftSprite;
    public Sprite rightSprite;
    public Sprite splaterSprite;
    public Cupcake cupcake;
    public Label rewardLabel;
    
    public DrawableCupcake(Cupcake cupcake) {
        super();
        this.cupcake = cupcake;
        // halloween mode uses drawable resources instead of the sprite atlas
        if(Util.gameModeCurrent == 3) {
            this.fullSprite = Sprite.make(cupcake.getFullResourceId());
            this.leftSprite = Sprite.make(cupcake.getHalfResourceId(true));
            this.rightSprite = Sprite.make(cupcake.getHalfResourceId(false));
            this.splaterSprite = Sprite.make(cupcake.getSplaterResourceId());
        } else {
            this.fullSprite = ZwoptexManager.makeSprite(cupcake.getFullImageId());
            this.leftSprite = ZwoptexManager.makeSprite(cupcake.getHalfImageId(true));
            this.rightSprite = ZwoptexManager.makeSprite(cupcake.getHalfImageId(false));
            this.splaterSprite = ZwoptexManager.makeSprite(cupcake.getSplaterImageId());
        }
        // The label starts with the text "+ " at size 40 and is recolored on the next line.
        this.rewardLabel = Label.make("+ ", 40f, "handsean.ttf", false, 0f);
        this.rewardLabel.setColor(WYColor3B.make(186, 20, 102));
    }
}
